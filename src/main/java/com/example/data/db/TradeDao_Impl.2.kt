/*
 * Maps rows of the states, lgas, wards, roles, products, customers and user tables to and from
 * their entity classes through Room's connection-based API. Each write adapter pairs a fixed SQL
 * string with a bind routine that fills the string's positional placeholders from an entity. Each
 * query method prepares a SELECT on a connection that Room hands over, finds column positions by
 * name, steps through the rows building entities, and closes the statement in a finally block.
 * Methods that return Flow run again whenever Room reports a change to the table they name, while
 * the suspend variants read once inside a read-only call. The only shared state is the
 * RoomDatabase passed to the constructor, and every statement is created and closed within a
 * single call.
 */
package com.example.data.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress", "LocalVariableName",
        "REDUNDANT_NULLABLE")
/**
 * Every adapter below is built once per instance and keeps no row data between calls. All reads
 * and writes go through __db, so an instance works only against the database that holds these
 * tables.
 */
class TradeDao_Impl(
  private val __db: RoomDatabase,
) : TradeDao {
  /**
   * Writes one LocalState as an (id, name) row. The bind order must follow the column list in
   * createQuery, because placeholders are filled by position.
   */
  private val __insertAdapterOfLocalState: EntityInsertAdapter<LocalState> = object :
      EntityInsertAdapter<LocalState>() {
    // With OR REPLACE, a row that clashes on a unique or primary key constraint is deleted and the
    // new row is inserted. Writing the same row twice therefore overwrites it instead of failing.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `local_states` (`id`,`name`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LocalState) {
      // SQLite placeholders are numbered from 1. The Int id is widened to Long because bindLong is
      // the integer binder.
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.name)
    }
  }

  /**
   * Follows the same pattern for lgas. state_id is a non-null Int on the entity, so it is always
   * bound as an integer and never as NULL.
   */
  private val __insertAdapterOfLocalLga: EntityInsertAdapter<LocalLga> = object : EntityInsertAdapter<LocalLga>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `local_lgas` (`id`,`state_id`,`name`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LocalLga) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.state_id.toLong())
      statement.bindText(3, entity.name)
    }
  }

  /**
   * Each ward row stores the lga_id it belongs to, which is the column getWardsByLga later filters
   * on. Every field is non-null and is bound directly.
   */
  private val __insertAdapterOfLocalWard: EntityInsertAdapter<LocalWard> = object : EntityInsertAdapter<LocalWard>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `local_wards` (`id`,`lga_id`,`name`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LocalWard) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.lga_id.toLong())
      statement.bindText(3, entity.name)
    }
  }

  /**
   * Role rows store the name under role_name, which is also the sort key used by the role queries
   * further down.
   */
  private val __insertAdapterOfLocalRole: EntityInsertAdapter<LocalRole> = object : EntityInsertAdapter<LocalRole>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `local_roles` (`id`,`role_name`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LocalRole) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.role_name)
    }
  }

  /**
   * Writes the six product columns in their declared order. unit_price goes through bindDouble, so
   * it is stored as a floating-point value.
   */
  private val __insertAdapterOfLocalProduct: EntityInsertAdapter<LocalProduct> = object : EntityInsertAdapter<LocalProduct>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `local_products` (`id`,`name`,`type`,`status`,`unit_price`,`created_at`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LocalProduct) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.type)
      statement.bindText(4, entity.status)
      statement.bindDouble(5, entity.unit_price)
      // Copying the nullable property into a local lets the null check and the bind see the same
      // value. A null created_at becomes SQL NULL rather than text.
      val _tmpCreated_at: String? = entity.created_at
      if (_tmpCreated_at == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpCreated_at)
      }
    }
  }

  /**
   * Customer writes bind thirteen placeholders. The three location ids and created_at are
   * optional, while the text fields and last_synced are always bound as values.
   */
  private val __insertAdapterOfLocalCustomer: EntityInsertAdapter<LocalCustomer> = object :
      EntityInsertAdapter<LocalCustomer>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `local_customers` (`id`,`firstname`,`lastname`,`email`,`phone`,`address`,`state_id`,`lga_id`,`ward_id`,`business_name`,`customer_type`,`created_at`,`last_synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LocalCustomer) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.firstname)
      statement.bindText(3, entity.lastname)
      statement.bindText(4, entity.email)
      statement.bindText(5, entity.phone)
      statement.bindText(6, entity.address)
      // Each optional location id takes the same branch: null binds SQL NULL at its slot,
      // otherwise the Int is widened to Long. For example, state_id = 12 and lga_id = null give
      // placeholder 7 the value 12 and placeholder 8 NULL.
      val _tmpState_id: Int? = entity.state_id
      if (_tmpState_id == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpState_id.toLong())
      }
      val _tmpLga_id: Int? = entity.lga_id
      if (_tmpLga_id == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpLga_id.toLong())
      }
      val _tmpWard_id: Int? = entity.ward_id
      if (_tmpWard_id == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpWard_id.toLong())
      }
      statement.bindText(10, entity.business_name)
      statement.bindText(11, entity.customer_type)
      val _tmpCreated_at: String? = entity.created_at
      if (_tmpCreated_at == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpCreated_at)
      }
      // last_synced is a non-null Long, so it is bound as it is, with no conversion.
      statement.bindLong(13, entity.last_synced)
    }
  }

  /**
   * Writes the user record. picture and token are bound as NULL when absent, as are the three
   * location ids, while fullname, phone, email and role are always bound as text.
   */
  private val __insertAdapterOfLocalUser: EntityInsertAdapter<LocalUser> = object : EntityInsertAdapter<LocalUser>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `local_user` (`id`,`fullname`,`phone`,`email`,`role`,`state_id`,`lga_id`,`ward_id`,`picture`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LocalUser) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.fullname)
      statement.bindText(3, entity.phone)
      statement.bindText(4, entity.email)
      statement.bindText(5, entity.role)
      val _tmpState_id: Int? = entity.state_id
      if (_tmpState_id == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpState_id.toLong())
      }
      val _tmpLga_id: Int? = entity.lga_id
      if (_tmpLga_id == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpLga_id.toLong())
      }
      val _tmpWard_id: Int? = entity.ward_id
      if (_tmpWard_id == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpWard_id.toLong())
      }
      val _tmpPicture: String? = entity.picture
      if (_tmpPicture == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpPicture)
      }
      val _tmpToken: String? = entity.token
      if (_tmpToken == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpToken)
      }
    }
  }

  /**
   * Deletes by id alone. Only entity.id is bound, so the other fields of the passed object have no
   * effect on which row is removed.
   */
  private val __deleteAdapterOfLocalCustomer: EntityDeleteOrUpdateAdapter<LocalCustomer> = object :
      EntityDeleteOrUpdateAdapter<LocalCustomer>() {
    protected override fun createQuery(): String = "DELETE FROM `local_customers` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: LocalCustomer) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  /**
   * Combines a plain insert with an update. The insert is tried first, and if it fails on a unique
   * constraint conflict the update runs for the same entity. The existing row is therefore changed
   * in place, unlike OR REPLACE, which deletes the row and inserts it again.
   */
  private val __upsertAdapterOfLocalProduct: EntityUpsertAdapter<LocalProduct, LocalProduct> =
      EntityUpsertAdapter<LocalProduct, LocalProduct>(object : EntityInsertAdapter<LocalProduct>() {
    // Without OR REPLACE, a clash raises a constraint error, and that error is what lets the
    // upsert switch to the update statement below.
    protected override fun createQuery(): String = "INSERT INTO `local_products` (`id`,`name`,`type`,`status`,`unit_price`,`created_at`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LocalProduct) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.type)
      statement.bindText(4, entity.status)
      statement.bindDouble(5, entity.unit_price)
      val _tmpCreated_at: String? = entity.created_at
      if (_tmpCreated_at == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpCreated_at)
      }
    }
  }, object : EntityDeleteOrUpdateAdapter<LocalProduct>() {
    // Sets every column, including id, on the row whose id matches. There are seven placeholders
    // for six columns because id appears in both SET and WHERE.
    protected override fun createQuery(): String = "UPDATE `local_products` SET `id` = ?,`name` = ?,`type` = ?,`status` = ?,`unit_price` = ?,`created_at` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: LocalProduct) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.type)
      statement.bindText(4, entity.status)
      statement.bindDouble(5, entity.unit_price)
      val _tmpCreated_at: String? = entity.created_at
      if (_tmpCreated_at == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpCreated_at)
      }
      // The seventh placeholder is the WHERE key. Binding the same id to slots 1 and 7 keeps the
      // row's identity unchanged: for id 42, row 42 is updated and its id stays 42.
      statement.bindLong(7, entity.id.toLong())
    }
  })

  // Reads the single local user row (or null) on the given connection.
  private fun getLocalUserSync(sql: String, _connection: SQLiteConnection): LocalUser? {
    // The sql passed in is prepared as it is, and no parameters are bound, so it must be a
    // complete query.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      // Columns are looked up by name, so the SELECT may list them in any order. A missing column
      // throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfFullname: Int = getColumnIndexOrThrow(_stmt, "fullname")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
      val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
      val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
      val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
      val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
      val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
      val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
      val _result: LocalUser?
      if (_stmt.step()) {
        val _tmpId: Int
        // getLong returns the integer column as a Long, which is narrowed to the entity's Int
        // field.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFullname: String
        _tmpFullname = _stmt.getText(_columnIndexOfFullname)
        val _tmpPhone: String
        _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        val _tmpEmail: String
        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
        val _tmpRole: String
        _tmpRole = _stmt.getText(_columnIndexOfRole)
        val _tmpState_id: Int?
        if (_stmt.isNull(_columnIndexOfStateId)) {
          _tmpState_id = null
        } else {
          _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
        }
        val _tmpLga_id: Int?
        if (_stmt.isNull(_columnIndexOfLgaId)) {
          _tmpLga_id = null
        } else {
          _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
        }
        val _tmpWard_id: Int?
        if (_stmt.isNull(_columnIndexOfWardId)) {
          _tmpWard_id = null
        } else {
          _tmpWard_id = _stmt.getLong(_columnIndexOfWardId).toInt()
        }
        val _tmpPicture: String?
        if (_stmt.isNull(_columnIndexOfPicture)) {
          _tmpPicture = null
        } else {
          _tmpPicture = _stmt.getText(_columnIndexOfPicture)
        }
        val _tmpToken: String?
        if (_stmt.isNull(_columnIndexOfToken)) {
          _tmpToken = null
        } else {
          _tmpToken = _stmt.getText(_columnIndexOfToken)
        }
        _result = LocalUser(_tmpId,_tmpFullname,_tmpPhone,_tmpEmail,_tmpRole,_tmpState_id,_tmpLga_id,_tmpWard_id,_tmpPicture,_tmpToken)
      } else {
        // Only the first row is read. With no row the result is null, and any further rows are
        // ignored.
        _result = null
      }
      return _result
    } finally {
      // Closing in finally releases the statement even when a column lookup or a read throws.
      _stmt.close()
    }
  }

  /**
   * Emits the states sorted by name, and emits a fresh list each time local_states is changed
   * through this database.
   */
  override fun getAllStates(): Flow<List<LocalState>> {
    val _sql: String = "SELECT * FROM local_states ORDER BY name ASC"
    // false keeps the query outside a transaction. The table array is what Room watches for
    // invalidation, so only writes to local_states trigger a new emission.
    return createFlow(__db, false, arrayOf("local_states")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<LocalState> = mutableListOf()
        // step() returns true while a row is available. An empty table skips the loop and yields
        // an empty list, never null.
        while (_stmt.step()) {
          val _item: LocalState
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _item = LocalState(_tmpId,_tmpName)
          _result.add(_item)
        }
        // The list is the lambda's last expression, which makes it the value the Flow emits.
        _result
      } finally {
        // Each emission prepares its own statement, so the statement is closed on every run,
        // including when mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Reads the same ordered list once, without observing later changes.
   */
  override suspend fun getAllStatesSync(): List<LocalState> {
    val _sql: String = "SELECT * FROM local_states ORDER BY name ASC"
    // The first flag marks the call as read-only and the second keeps it out of a transaction. The
    // lambda's result is returned from the suspend call.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Looking up columns by name makes a missing id or name column fail here with an exception
        // instead of returning misplaced values.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<LocalState> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalState
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _item = LocalState(_tmpId,_tmpName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observes the lgas of one state, sorted by name. Any change to local_lgas runs the query again
   * with the same stateId, including changes to other states' rows.
   */
  override fun getLgasByState(stateId: Int): Flow<List<LocalLga>> {
    val _sql: String = "SELECT * FROM local_lgas WHERE state_id = ? ORDER BY name ASC"
    return createFlow(__db, false, arrayOf("local_lgas")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // stateId fills the single placeholder. For example, getLgasByState(3) runs WHERE state_id
        // = 3, and an id with no rows yields an empty list.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, stateId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<LocalLga> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalLga
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpState_id: Int
          _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _item = LocalLga(_tmpId,_tmpState_id,_tmpName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike getLgasByState, this reads every lga of every state, ordered by name only, so lgas of
   * different states are interleaved.
   */
  override suspend fun getAllLgasSync(): List<LocalLga> {
    val _sql: String = "SELECT * FROM local_lgas ORDER BY name ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<LocalLga> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalLga
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpState_id: Int
          _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _item = LocalLga(_tmpId,_tmpState_id,_tmpName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observes the wards of one lga, and runs the query again on any write to local_wards.
   */
  override fun getWardsByLga(lgaId: Int): Flow<List<LocalWard>> {
    val _sql: String = "SELECT * FROM local_wards WHERE lga_id = ? ORDER BY name ASC"
    return createFlow(__db, false, arrayOf("local_wards")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // lgaId is bound at index 1, the only placeholder in the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, lgaId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<LocalWard> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalWard
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLga_id: Int
          _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _item = LocalWard(_tmpId,_tmpLga_id,_tmpName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all wards across all lgas in one read, ordered by name alone.
   */
  override suspend fun getAllWardsSync(): List<LocalWard> {
    val _sql: String = "SELECT * FROM local_wards ORDER BY name ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<LocalWard> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalWard
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLga_id: Int
          _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _item = LocalWard(_tmpId,_tmpLga_id,_tmpName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observes all roles sorted by role_name, and emits again when local_roles changes.
   */
  override fun getAllRoles(): Flow<List<LocalRole>> {
    val _sql: String = "SELECT * FROM local_roles ORDER BY role_name ASC"
    return createFlow(__db, false, arrayOf("local_roles")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRoleName: Int = getColumnIndexOrThrow(_stmt, "role_name")
        val _result: MutableList<LocalRole> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalRole
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRole_name: String
          _tmpRole_name = _stmt.getText(_columnIndexOfRoleName)
          _item = LocalRole(_tmpId,_tmpRole_name)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the roles once, in the same order as getAllRoles.
   */
  override suspend fun getAllRolesSync(): List<LocalRole> {
    val _sql: String = "SELECT * FROM local_roles ORDER BY role_name ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRoleName: Int = getColumnIndexOrThrow(_stmt, "role_name")
        val _result: MutableList<LocalRole> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalRole
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRole_name: String
          _tmpRole_name = _stmt.getText(_columnIndexOfRoleName)
          _item = LocalRole(_tmpId,_tmpRole_name)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observes products ordered by name. SQLite compares text with its default binary collation, so
   * uppercase names sort before lowercase ones: "Zinc" comes before "apple".
   */
  override fun getAllProducts(): Flow<List<LocalProduct>> {
    val _sql: String = "SELECT * FROM local_products ORDER BY name ASC"
    return createFlow(__db, false, arrayOf("local_products")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUnitPrice: Int = getColumnIndexOrThrow(_stmt, "unit_price")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<LocalProduct> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalProduct
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpUnit_price: Double
          _tmpUnit_price = _stmt.getDouble(_columnIndexOfUnitPrice)
          // created_at is nullable, so isNull is checked before getText. unit_price above has no
          // such check and is read straight as a Double.
          val _tmpCreated_at: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreated_at = null
          } else {
            _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          }
          _item = LocalProduct(_tmpId,_tmpName,_tmpType,_tmpStatus,_tmpUnit_price,_tmpCreated_at)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Applies the same mapping as getAllProducts, run once inside a read-only call.
   */
  override suspend fun getAllProductsSync(): List<LocalProduct> {
    val _sql: String = "SELECT * FROM local_products ORDER BY name ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUnitPrice: Int = getColumnIndexOrThrow(_stmt, "unit_price")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<LocalProduct> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalProduct
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpUnit_price: Double
          _tmpUnit_price = _stmt.getDouble(_columnIndexOfUnitPrice)
          val _tmpCreated_at: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreated_at = null
          } else {
            _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          }
          _item = LocalProduct(_tmpId,_tmpName,_tmpType,_tmpStatus,_tmpUnit_price,_tmpCreated_at)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observes customers newest first by created_at. Because the column holds text, the order
   * follows string comparison. Rows with a NULL created_at come last, since SQLite treats NULL as
   * smaller than any value.
   */
  override fun getAllCustomers(): Flow<List<LocalCustomer>> {
    val _sql: String = "SELECT * FROM local_customers ORDER BY created_at DESC"
    return createFlow(__db, false, arrayOf("local_customers")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFirstname: Int = getColumnIndexOrThrow(_stmt, "firstname")
        val _columnIndexOfLastname: Int = getColumnIndexOrThrow(_stmt, "lastname")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        // Column positions are resolved once before the loop and reused for every row, so each
        // step only reads by index.
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
        val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
        val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
        val _columnIndexOfBusinessName: Int = getColumnIndexOrThrow(_stmt, "business_name")
        val _columnIndexOfCustomerType: Int = getColumnIndexOrThrow(_stmt, "customer_type")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfLastSynced: Int = getColumnIndexOrThrow(_stmt, "last_synced")
        val _result: MutableList<LocalCustomer> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalCustomer
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFirstname: String
          _tmpFirstname = _stmt.getText(_columnIndexOfFirstname)
          val _tmpLastname: String
          _tmpLastname = _stmt.getText(_columnIndexOfLastname)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          // The three location ids are optional on customers. The isNull check maps a NULL column
          // to a null Int, whereas getLong alone would return 0.
          val _tmpState_id: Int?
          if (_stmt.isNull(_columnIndexOfStateId)) {
            _tmpState_id = null
          } else {
            _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
          }
          val _tmpLga_id: Int?
          if (_stmt.isNull(_columnIndexOfLgaId)) {
            _tmpLga_id = null
          } else {
            _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
          }
          val _tmpWard_id: Int?
          if (_stmt.isNull(_columnIndexOfWardId)) {
            _tmpWard_id = null
          } else {
            _tmpWard_id = _stmt.getLong(_columnIndexOfWardId).toInt()
          }
          val _tmpBusiness_name: String
          _tmpBusiness_name = _stmt.getText(_columnIndexOfBusinessName)
          val _tmpCustomer_type: String
          _tmpCustomer_type = _stmt.getText(_columnIndexOfCustomerType)
          val _tmpCreated_at: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreated_at = null
          } else {
            _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          }
          // last_synced is read as a full Long with no narrowing, unlike the id columns, which
          // pass through toInt.
          val _tmpLast_synced: Long
          _tmpLast_synced = _stmt.getLong(_columnIndexOfLastSynced)
          // Constructor arguments are positional, so their order must match LocalCustomer's
          // parameter list, not the column order of the SELECT.
          _item =
              LocalCustomer(_tmpId,_tmpFirstname,_tmpLastname,_tmpEmail,_tmpPhone,_tmpAddress,_tmpState_id,_tmpLga_id,_tmpWard_id,_tmpBusiness_name,_tmpCustomer_type,_tmpCreated_at,_tmpLast_synced)
          _result.add(_item)
        }
        // The list is returned only after every row has been stepped, so each emission is a
        // complete snapshot of the table at query time.
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
