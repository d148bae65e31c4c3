/*
 * Stores and reads the app's locally cached reference and sync data (users, places, roles,
 * products, customers, notifications, requests, settings and logs) in a Room database. Each write
 * method wraps one reusable insert adapter in a suspending write transaction, and every adapter
 * uses INSERT OR REPLACE, so writing an existing key overwrites that row instead of failing. The
 * two reads of the stored user share the same row-to-object mapping: one as a Flow that re-queries
 * whenever local_users changes, the other as a single suspending lookup. All methods go through
 * the one RoomDatabase held at construction.
 */
package com.example.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements TradeDao over the given RoomDatabase; the constructor builds every insert adapter up
 * front, so each DAO call only binds values and runs its statement.
 */
public class TradeDao_Impl(
  __db: RoomDatabase,
) : TradeDao {
  /**
   * Shared by every method, both for the suspending writes and reads and as the source that
   * createFlow watches for table changes.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insertLocalUser; each adapter field below follows the same
   * pattern for its own table and insert method.
   */
  private val __insertAdapterOfLocalUser: EntityInsertAdapter<LocalUser>

  private val __insertAdapterOfLocalState: EntityInsertAdapter<LocalState>

  private val __insertAdapterOfLocalLga: EntityInsertAdapter<LocalLga>

  private val __insertAdapterOfLocalWard: EntityInsertAdapter<LocalWard>

  private val __insertAdapterOfLocalRole: EntityInsertAdapter<LocalRole>

  private val __insertAdapterOfLocalProduct: EntityInsertAdapter<LocalProduct>

  private val __insertAdapterOfLocalCustomer: EntityInsertAdapter<LocalCustomer>

  private val __insertAdapterOfLocalCustomerProductInterest: EntityInsertAdapter<LocalCustomerProductInterest>

  private val __insertAdapterOfLocalNotification: EntityInsertAdapter<LocalNotification>

  private val __insertAdapterOfSyncQueueItem: EntityInsertAdapter<SyncQueueItem>

  private val __insertAdapterOfAppSetting: EntityInsertAdapter<AppSetting>

  private val __insertAdapterOfLocalProductRequest: EntityInsertAdapter<LocalProductRequest>

  private val __insertAdapterOfLocalProductRequestItem: EntityInsertAdapter<LocalProductRequestItem>

  private val __insertAdapterOfCompanySettings: EntityInsertAdapter<CompanySettings>

  private val __insertAdapterOfSyncLog: EntityInsertAdapter<SyncLog>
  /**
   * The database reference is stored first, then each adapter is created once, pairing its SQL
   * text with a bind function whose positions follow that SQL's column list.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfLocalUser = object : EntityInsertAdapter<LocalUser>() {
      // OR REPLACE means a user whose id already exists replaces the stored row; for example,
      // inserting id 7 twice leaves one row holding the second call's values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_users` (`id`,`fullname`,`phone`,`email`,`role`,`state_id`,`lga_id`,`ward_id`,`picture`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Binding positions are 1-based and follow the column order in createQuery: 1 is id and 10
      // is token, so reordering either side requires changing both.
      protected override fun bind(statement: SQLiteStatement, entity: LocalUser) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.fullname)
        statement.bindText(3, entity.phone)
        statement.bindText(4, entity.email)
        statement.bindText(5, entity.role)
        // Nullable fields are checked one by one, and a null is bound as SQL NULL rather than as a
        // default value; this is what lets getLocalUser read them back as null.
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
    this.__insertAdapterOfLocalState = object : EntityInsertAdapter<LocalState>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_states` (`id`,`name`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalState) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
      }
    }
    this.__insertAdapterOfLocalLga = object : EntityInsertAdapter<LocalLga>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_lgas` (`id`,`name`,`state_id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalLga) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        // Unlike the optional place ids on LocalUser, state_id here is non-null and is bound
        // without a null check.
        statement.bindLong(3, entity.state_id.toLong())
      }
    }
    this.__insertAdapterOfLocalWard = object : EntityInsertAdapter<LocalWard>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_wards` (`id`,`name`,`lga_id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalWard) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.lga_id.toLong())
      }
    }
    this.__insertAdapterOfLocalRole = object : EntityInsertAdapter<LocalRole>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_roles` (`id`,`name`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalRole) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
      }
    }
    this.__insertAdapterOfLocalProduct = object : EntityInsertAdapter<LocalProduct>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_products` (`id`,`name`,`is_deleted`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalProduct) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        // SQLite has no boolean type, so the flag is stored as an integer: is_deleted = true is
        // written as 1 and false as 0.
        val _tmp: Int = if (entity.is_deleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
      }
    }
    this.__insertAdapterOfLocalCustomer = object : EntityInsertAdapter<LocalCustomer>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_customers` (`id`,`fullname`,`is_deleted`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalCustomer) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.fullname)
        // Same 1/0 encoding as for products, so a soft-deleted customer is stored as is_deleted =
        // 1.
        val _tmp: Int = if (entity.is_deleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
      }
    }
    this.__insertAdapterOfLocalCustomerProductInterest = object : EntityInsertAdapter<LocalCustomerProductInterest>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_customer_product_interests` (`id`,`customer_id`,`product_id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalCustomerProductInterest) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.customer_id.toLong())
        statement.bindLong(3, entity.product_id.toLong())
      }
    }
    this.__insertAdapterOfLocalNotification = object : EntityInsertAdapter<LocalNotification>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_notifications` (`id`,`created_at`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalNotification) {
        statement.bindLong(1, entity.id.toLong())
        // Notifications store created_at as text, while sync_queue below stores its created_at as
        // a number.
        statement.bindText(2, entity.created_at)
      }
    }
    this.__insertAdapterOfSyncQueueItem = object : EntityInsertAdapter<SyncQueueItem>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `sync_queue` (`id`,`created_at`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SyncQueueItem) {
        statement.bindLong(1, entity.id.toLong())
        // created_at is bound with bindLong directly, without a conversion, unlike the Int ids
        // that go through toLong.
        statement.bindLong(2, entity.created_at)
      }
    }
    this.__insertAdapterOfAppSetting = object : EntityInsertAdapter<AppSetting>() {
      // Rows are keyed by the text key, so writing the same key again replaces its earlier value.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `sync_meta` (`key`,`value`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AppSetting) {
        statement.bindText(1, entity.key)
        // A null value is written as SQL NULL, so the key still has a row but no value.
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpValue)
        }
      }
    }
    this.__insertAdapterOfLocalProductRequest = object : EntityInsertAdapter<LocalProductRequest>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_product_requests` (`id`,`is_dirty`,`updated_at`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalProductRequest) {
        statement.bindLong(1, entity.id.toLong())
        // is_dirty uses the same 1/0 encoding: true is stored as 1.
        val _tmp: Int = if (entity.is_dirty) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        // updated_at may be absent and is then stored as SQL NULL.
        val _tmpUpdated_at: String? = entity.updated_at
        if (_tmpUpdated_at == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUpdated_at)
        }
      }
    }
    this.__insertAdapterOfLocalProductRequestItem = object : EntityInsertAdapter<LocalProductRequestItem>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_product_request_items` (`id`,`request_id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalProductRequestItem) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.request_id.toLong())
      }
    }
    this.__insertAdapterOfCompanySettings = object : EntityInsertAdapter<CompanySettings>() {
      // Only id is written, so this insert stores or replaces a row that holds nothing else.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `company_settings` (`id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: CompanySettings) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__insertAdapterOfSyncLog = object : EntityInsertAdapter<SyncLog>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `sync_logs` (`id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: SyncLog) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  /**
   * performSuspending(db, false, true) runs the block as a write inside a transaction on a
   * connection that Room supplies, suspending the caller until it commits.
   */
  public override suspend fun insertLocalUser(user: LocalUser): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalUser.insert(_connection, user)
  }

  /**
   * The whole list is written inside one transaction, so if one row fails, the rows written before
   * it are rolled back as well; an empty list writes nothing.
   */
  public override suspend fun insertStates(states: List<LocalState>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalState.insert(_connection, states)
  }

  public override suspend fun insertLgas(lgas: List<LocalLga>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalLga.insert(_connection, lgas)
  }

  public override suspend fun insertWards(wards: List<LocalWard>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalWard.insert(_connection, wards)
  }

  public override suspend fun insertRoles(roles: List<LocalRole>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalRole.insert(_connection, roles)
  }

  public override suspend fun insertProducts(products: List<LocalProduct>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalProduct.insert(_connection, products)
  }

  /**
   * Shares its adapter with insertProducts, so a single product follows the same replace-on-id
   * rule as the batch.
   */
  public override suspend fun insertProduct(product: LocalProduct): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalProduct.insert(_connection, product)
  }

  public override suspend fun insertCustomer(customer: LocalCustomer): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalCustomer.insert(_connection, customer)
  }

  /**
   * The customer_id and product_id values are stored exactly as given; this method checks neither
   * against local_customers nor local_products.
   */
  public override suspend fun insertProductInterests(interests: List<LocalCustomerProductInterest>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalCustomerProductInterest.insert(_connection, interests)
  }

  public override suspend fun insertNotifications(notifications: List<LocalNotification>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalNotification.insert(_connection, notifications)
  }

  /**
   * One queue entry is written per call, and an entry whose id is already queued replaces that
   * entry.
   */
  public override suspend fun insertSyncQueueItem(item: SyncQueueItem): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSyncQueueItem.insert(_connection, item)
  }

  public override suspend fun insertSetting(setting: AppSetting): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAppSetting.insert(_connection, setting)
  }

  /**
   * The only insert that returns a value: insertAndReturnId gives back the row id SQLite reports
   * for the row just written, and that id is passed to the caller as the Long result.
   */
  public override suspend fun insertProductRequest(request: LocalProductRequest): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfLocalProductRequest.insertAndReturnId(_connection, request)
    _result
  }

  /**
   * Items are written in one transaction, separate from the request insert, so a caller that needs
   * both saved together must arrange that itself.
   */
  public override suspend fun insertProductRequestItems(items: List<LocalProductRequestItem>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalProductRequestItem.insert(_connection, items)
  }

  public override suspend fun insertCompanySettings(settings: CompanySettings): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCompanySettings.insert(_connection, settings)
  }

  /**
   * A log whose id already exists replaces the earlier entry instead of adding a new one.
   */
  public override suspend fun insertSyncLog(log: SyncLog): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSyncLog.insert(_connection, log)
  }

  /**
   * Returns a Flow that emits the single stored user, or null when local_users is empty, and emits
   * again after each change to that table.
   */
  public override fun getLocalUser(): Flow<LocalUser?> {
    val _sql: String = "SELECT * FROM local_users LIMIT 1"
    // The false argument runs the query outside a transaction; arrayOf("local_users") is the only
    // table watched, so writes to other tables never trigger a new emission.
    return createFlow(__db, false, arrayOf("local_users")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when a column lookup or a read throws.
      try {
        // Column positions are looked up by name, so the column order of SELECT * does not matter,
        // but a missing column throws before any row is read.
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
          // Ids are stored as SQLite integers and narrowed with toInt, which keeps only the low 32
          // bits of values outside the Int range.
          val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
          // These columns are read without an isNull check because LocalUser declares them
          // non-null.
          val _tmpFullname: String = _stmt.getText(_columnIndexOfFullname)
          val _tmpPhone: String = _stmt.getText(_columnIndexOfPhone)
          val _tmpEmail: String = _stmt.getText(_columnIndexOfEmail)
          val _tmpRole: String = _stmt.getText(_columnIndexOfRole)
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
          _result = LocalUser(_tmpId, _tmpFullname, _tmpPhone, _tmpEmail, _tmpRole, _tmpState_id, _tmpLga_id,
              _tmpWard_id, _tmpPicture, _tmpToken)
        } else {
          _result = null
        }
        // Becomes the value the Flow emits for this run of the query.
        _result
      } finally {
        // Closed on every run, because createFlow repeats the whole block on each table change.
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot version of getLocalUser: it suspends, returns the current user or null, and does
   * not watch for later changes. The mapping code is duplicated, so a column change must be made
   * in both methods.
   */
  public override suspend fun getLocalUserSync(): LocalUser? {
    val _sql: String = "SELECT * FROM local_users LIMIT 1"
    // performSuspending(db, true, false) marks the work as read-only and runs it without a
    // transaction, since only one SELECT is issued.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
          val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFullname: String = _stmt.getText(_columnIndexOfFullname)
          val _tmpPhone: String = _stmt.getText(_columnIndexOfPhone)
          val _tmpEmail: String = _stmt.getText(_columnIndexOfEmail)
          val _tmpRole: String = _stmt.getText(_columnIndexOfRole)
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
          _result = LocalUser(_tmpId, _tmpFullname, _tmpPhone, _tmpEmail, _tmpRole, _tmpState_id, _tmpLga_id,
              _tmpWard_id, _tmpPicture, _tmpToken)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement before the connection goes back to Room,
        // whether or not the mapping succeeded.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every field binds directly as a long, text or null value, and
     * the booleans are encoded as 1 or 0 without a converter class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
