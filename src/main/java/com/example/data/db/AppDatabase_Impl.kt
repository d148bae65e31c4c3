/*
 * Describes a fifteen-table SQLite schema to Room and gives out the one TradeDao for it.
 * createOpenDelegate returns an object whose hooks Room calls while opening the file. It builds
 * every table on an empty database and stamps the identity hash into room_master_table. It checks
 * each live table against an expected TableInfo and starts change tracking on every open.
 * createInvalidationTracker, clearAllTables, createAllTables, dropAllTables and onValidateSchema
 * each name the same tables, so those lists must change together. tradeDao hands out a single
 * lazily built DAO that is tied to this instance.
 */
package com.example.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Only hides these warning categories for the class body; it changes nothing that runs.
 */
@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL",
)
/**
 * Concrete AppDatabase that Room opens, clears and observes through the overrides below. The table
 * set is repeated in five places: the create list, the drop list, the validation blocks, the
 * tracker's table names and the clear call. A table added to only some of them leaves these steps
 * disagreeing about what the database holds.
 */
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Holds the single TradeDao for this database. Kotlin's default lazy is synchronized, so the
   * first tradeDao() call builds TradeDao_Impl and every later or concurrent call gets that same
   * object.
   */
  private val _tradeDao: Lazy<TradeDao> = lazy {
    TradeDao_Impl(this)
  }

  /**
   * Builds a new delegate object on each call. Room uses its hooks while opening the file: table
   * creation for an empty database, the pre and post hooks around migrations, schema validation,
   * and onOpen.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The arguments are the schema version, 7, followed by the identity hash and a legacy hash.
    // The first hash is the same literal that createAllTables writes into room_master_table, and
    // that stored value is how an opened file is matched to this schema. Keep the two occurrences
    // equal when editing either.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(7, "be32035b69daa35876c40e172b1024a3", "d013c31fe9e936726c42e22467481728") {
      // Only runs CREATE statements. Each one has IF NOT EXISTS, so on a file that already holds
      // some of these tables, only the missing ones are created and existing rows stay as they
      // are.
      public override fun createAllTables(connection: SQLiteConnection) {
        // local_users is keyed by a caller-supplied INTEGER id with no AUTOINCREMENT. fullname,
        // phone, email and role are required. state_id, lga_id, ward_id, picture and token may all
        // be NULL, so a user row can exist with no location and no token.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_users` (`id` INTEGER NOT NULL, `fullname` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `role` TEXT NOT NULL, `state_id` INTEGER, `lga_id` INTEGER, `ward_id` INTEGER, `picture` TEXT, `token` TEXT, PRIMARY KEY(`id`))")
        // local_states is a plain id-to-name lookup; ids come from the caller, and inserting an id
        // that already exists hits the primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_states` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // local_lgas points to a state only through the plain state_id column. There is no FOREIGN
        // KEY clause, so SQLite accepts a state_id that matches no row in local_states. Removing a
        // state also leaves its rows here untouched.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_lgas` (`id` INTEGER NOT NULL, `state_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // local_wards links to local_lgas through lga_id in the same unenforced way, giving a
        // state, then lga, then ward chain that only application code keeps consistent.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_wards` (`id` INTEGER NOT NULL, `lga_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // local_roles stores role_name against a caller-supplied id. local_users keeps its own
        // role as TEXT rather than an id into this table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_roles` (`id` INTEGER NOT NULL, `role_name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // unit_price is REAL, so prices are stored as floating point. created_at is the only
        // nullable column, which lets a product row be written without a creation time.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_products` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `unit_price` REAL NOT NULL, `created_at` TEXT, PRIMARY KEY(`id`))")
        // local_customers is keyed by a TEXT local_id, so a customer has a stable key before any
        // server id exists, and server_customer_id may stay NULL. sync_status, synced_at,
        // retry_count, last_attempt_day, last_attempt_time and error_message hold per-row sync
        // bookkeeping. The latitude, longitude and location columns are all nullable.
        // product_interests is a required TEXT column, in addition to the separate interest table
        // below.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_customers` (`local_id` TEXT NOT NULL, `server_customer_id` INTEGER, `device_id` TEXT NOT NULL, `fullname` TEXT NOT NULL, `phone` TEXT NOT NULL, `address` TEXT NOT NULL, `business_name` TEXT NOT NULL, `business_type` TEXT NOT NULL, `customer_type` TEXT NOT NULL, `state_id` INTEGER NOT NULL, `lga_id` INTEGER NOT NULL, `ward_id` INTEGER NOT NULL, `product_interests` TEXT NOT NULL, `picture` TEXT, `sync_status` TEXT NOT NULL, `created_at` TEXT NOT NULL, `synced_at` TEXT, `latitude` REAL, `longitude` REAL, `location` TEXT, `retry_count` INTEGER NOT NULL, `last_attempt_day` TEXT NOT NULL, `last_attempt_time` INTEGER NOT NULL, `error_message` TEXT, PRIMARY KEY(`local_id`))")
        // The primary key is the pair (customer_local_id, product_id). For example, ("a", 5) and
        // ("a", 6) can both exist, but a second ("a", 5) conflicts. Nothing ties either column to
        // local_customers or local_products.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_customer_product_interests` (`customer_local_id` TEXT NOT NULL, `product_id` INTEGER NOT NULL, PRIMARY KEY(`customer_local_id`, `product_id`))")
        // target_id may be NULL while target_type is required, so a notification can carry a type
        // without pointing at a row. is_read is a required INTEGER column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_notifications` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `target_type` TEXT NOT NULL, `target_id` INTEGER, `is_read` INTEGER NOT NULL, `created_at` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // sync_queue ids use AUTOINCREMENT, so SQLite never hands out an id again. For example,
        // after ids 1, 2 and 3, deleting 3 and inserting gives 4, not 3. local_id is not unique
        // here, so the same record can be queued more than once.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local_id` TEXT NOT NULL, `status` TEXT NOT NULL, `error_message` TEXT, `updated_at` INTEGER NOT NULL)")
        // app_settings is a string-to-string map keyed by key. Writing a key that already exists
        // conflicts on the primary key unless the insert replaces.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `app_settings` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // Each request copies the customer's name, phone, address, business and location fields
        // into its own row, so later edits to the customer do not change stored requests.
        // customer_id is an INTEGER, the same type as local_customers.server_customer_id rather
        // than its TEXT local_id key. Requested and supplied quantities and totals are stored side
        // by side. The row also carries the same retry and error columns as local_customers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_product_requests` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_request_id` INTEGER, `invoice_no` TEXT NOT NULL, `server_invoice_no` TEXT, `customer_id` INTEGER NOT NULL, `customer_name` TEXT NOT NULL, `customer_phone` TEXT NOT NULL, `customer_address` TEXT NOT NULL, `business_name` TEXT NOT NULL, `business_type` TEXT NOT NULL, `customer_type` TEXT NOT NULL, `state_id` INTEGER NOT NULL, `lga_id` INTEGER NOT NULL, `ward_id` INTEGER NOT NULL, `requested_by` TEXT NOT NULL, `request_status` TEXT NOT NULL, `total_requested_quantity` INTEGER NOT NULL, `total_supplied_quantity` INTEGER NOT NULL, `requested_total_amount` REAL NOT NULL, `supplied_total_amount` REAL NOT NULL, `sync_status` TEXT NOT NULL, `created_at` TEXT NOT NULL, `synced_at` TEXT, `retry_count` INTEGER NOT NULL, `last_attempt_day` TEXT NOT NULL, `last_attempt_time` INTEGER NOT NULL, `error_message` TEXT)")
        // Items refer to their request only through local_request_id, with no FOREIGN KEY, so
        // deleting a request row leaves its items in place. The requested and supplied amounts are
        // stored columns, not computed on read.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_product_request_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local_request_id` INTEGER NOT NULL, `server_item_id` INTEGER, `product_id` INTEGER NOT NULL, `product_name` TEXT NOT NULL, `requested_quantity` INTEGER NOT NULL, `supplied_quantity` INTEGER NOT NULL, `requested_unit_price` REAL NOT NULL, `supplied_unit_price` REAL NOT NULL, `requested_amount` REAL NOT NULL, `supplied_amount` REAL NOT NULL)")
        // request_company_settings has a caller-supplied id. company_name and the three show_
        // flags are required, and every other branding or footer field may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `request_company_settings` (`id` INTEGER NOT NULL, `company_name` TEXT NOT NULL, `company_phone` TEXT, `company_email` TEXT, `company_address` TEXT, `company_logo` TEXT, `company_website` TEXT, `company_whatsapp` TEXT, `company_tagline` TEXT, `company_tin` TEXT, `invoice_footer_note` TEXT, `receipt_footer_note` TEXT, `signature_name` TEXT, `signature_title` TEXT, `show_logo` INTEGER NOT NULL, `show_agent_name` INTEGER NOT NULL, `show_customer_location` INTEGER NOT NULL, `updated_at` TEXT, PRIMARY KEY(`id`))")
        // sync_logs keys rows by AUTOINCREMENT id and names the logged record by the TEXT pair
        // record_id and record_type, so one table can log several kinds of record. timestamp is
        // stored as TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_id` TEXT NOT NULL, `record_type` TEXT NOT NULL, `attempt_number` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `response_message` TEXT, `status_change` TEXT NOT NULL, `timestamp` TEXT NOT NULL)")
        // room_master_table is created here but is not in the drop list, so it outlives
        // dropAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps this table at one row. Running createAllTables
        // again overwrites the stored hash instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be32035b69daa35876c40e172b1024a3')")
      }

      // Drops the same fifteen tables that createAllTables makes, leaving room_master_table alone.
      // IF EXISTS lets it run on a file where some of them are already gone.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `local_users`")
        connection.execSQL("DROP TABLE IF EXISTS `local_states`")
        connection.execSQL("DROP TABLE IF EXISTS `local_lgas`")
        connection.execSQL("DROP TABLE IF EXISTS `local_wards`")
        connection.execSQL("DROP TABLE IF EXISTS `local_roles`")
        connection.execSQL("DROP TABLE IF EXISTS `local_products`")
        connection.execSQL("DROP TABLE IF EXISTS `local_customers`")
        connection.execSQL("DROP TABLE IF EXISTS `local_customer_product_interests`")
        connection.execSQL("DROP TABLE IF EXISTS `local_notifications`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_queue`")
        connection.execSQL("DROP TABLE IF EXISTS `app_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `local_product_requests`")
        connection.execSQL("DROP TABLE IF EXISTS `local_product_request_items`")
        connection.execSQL("DROP TABLE IF EXISTS `request_company_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_logs`")
      }

      // Adds nothing after creation, so every table starts empty and any seed data has to come
      // from elsewhere.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, not only the first creation.
      public override fun onOpen(connection: SQLiteConnection) {
        // Prepares the invalidation tracker on this connection, so writes to the tables named in
        // createInvalidationTracker can be reported to observers.
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step touches the tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears Room's full-text-search sync triggers so migrations do not trip over them. Such
        // triggers belong to FTS tables, and this schema declares none.
        dropFtsSyncTriggers(connection)
      }

      // Does nothing after migrations, so any data fix-up has to live in the migrations
      // themselves.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks each table in the same order as createAllTables. Each check builds the expected
      // TableInfo, reads the live one from the connection and compares them. The method returns at
      // the first mismatch, so the message names only that table and later tables go unchecked.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // TableInfo.Column takes the name, declared type, notNull flag, primary key position (0
        // when not in the key), default value and origin. These values must mirror the CREATE
        // statement for the same table.
        val _columnsLocalUsers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Position 1 marks id as the sole primary key column, matching PRIMARY KEY(`id`) in
        // createAllTables.
        _columnsLocalUsers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalUsers.put("fullname", TableInfo.Column("fullname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalUsers.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalUsers.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalUsers.put("role", TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull is false for state_id, lga_id, ward_id, picture and token, matching the columns
        // declared without NOT NULL.
        _columnsLocalUsers.put("state_id", TableInfo.Column("state_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalUsers.put("lga_id", TableInfo.Column("lga_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalUsers.put("ward_id", TableInfo.Column("ward_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalUsers.put("picture", TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalUsers.put("token", TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Left empty because no table here declares a FOREIGN KEY; the same holds for every other
        // table's set.
        val _foreignKeysLocalUsers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Left empty because createAllTables makes no indexes; every table's index set below is
        // empty too.
        val _indicesLocalUsers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalUsers: TableInfo = TableInfo("local_users", _columnsLocalUsers, _foreignKeysLocalUsers, _indicesLocalUsers)
        // Reads the table's actual columns, keys and indexes from the open connection, so the
        // comparison is against what the file really holds.
        val _existingLocalUsers: TableInfo = read(connection, "local_users")
        // Compares the expected and live descriptions as whole values, so a changed type, a
        // changed nullability, a changed key position, or an extra or missing column makes them
        // unequal.
        if (!_infoLocalUsers.equals(_existingLocalUsers)) {
          // trimMargin reduces the two literals so the message reads
          // "local_users(com.example.data.db.LocalUser).", then " Expected:", the expected info, "
          // Found:" and the live info, each on its own line. A false result carries this text as
          // the reason the schema was rejected.
          return RoomOpenDelegate.ValidationResult(false, """
              |local_users(com.example.data.db.LocalUser).
              | Expected:
              |""".trimMargin() + _infoLocalUsers + """
              |
              | Found:
              |""".trimMargin() + _existingLocalUsers)
        }
        // local_states expects just id as key position 1 and a required name, matching its
        // two-column CREATE.
        val _columnsLocalStates: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocalStates.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalStates.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalStates: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalStates: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalStates: TableInfo = TableInfo("local_states", _columnsLocalStates, _foreignKeysLocalStates, _indicesLocalStates)
        val _existingLocalStates: TableInfo = read(connection, "local_states")
        if (!_infoLocalStates.equals(_existingLocalStates)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |local_states(com.example.data.db.LocalState).
              | Expected:
              |""".trimMargin() + _infoLocalStates + """
              |
              | Found:
              |""".trimMargin() + _existingLocalStates)
        }
        // state_id is required here (notNull true), unlike the nullable state_id in local_users.
        val _columnsLocalLgas: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocalLgas.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalLgas.put("state_id", TableInfo.Column("state_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalLgas.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalLgas: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalLgas: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalLgas: TableInfo = TableInfo("local_lgas", _columnsLocalLgas, _foreignKeysLocalLgas, _indicesLocalLgas)
        val _existingLocalLgas: TableInfo = read(connection, "local_lgas")
        if (!_infoLocalLgas.equals(_existingLocalLgas)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |local_lgas(com.example.data.db.LocalLga).
              | Expected:
              |""".trimMargin() + _infoLocalLgas + """
              |
              | Found:
              |""".trimMargin() + _existingLocalLgas)
        }
        // local_wards mirrors local_lgas, with lga_id as a required non-key column.
        val _columnsLocalWards: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocalWards.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalWards.put("lga_id", TableInfo.Column("lga_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalWards.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalWards: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalWards: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalWards: TableInfo = TableInfo("local_wards", _columnsLocalWards, _foreignKeysLocalWards, _indicesLocalWards)
        val _existingLocalWards: TableInfo = read(connection, "local_wards")
        if (!_infoLocalWards.equals(_existingLocalWards)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |local_wards(com.example.data.db.LocalWard).
              | Expected:
              |""".trimMargin() + _infoLocalWards + """
              |
              | Found:
              |""".trimMargin() + _existingLocalWards)
        }
        // local_roles expects id and role_name only; a live table with an extra column fails this
        // check.
        val _columnsLocalRoles: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocalRoles.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalRoles.put("role_name", TableInfo.Column("role_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalRoles: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalRoles: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalRoles: TableInfo = TableInfo("local_roles", _columnsLocalRoles, _foreignKeysLocalRoles, _indicesLocalRoles)
        val _existingLocalRoles: TableInfo = read(connection, "local_roles")
        if (!_infoLocalRoles.equals(_existingLocalRoles)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |local_roles(com.example.data.db.LocalRole).
              | Expected:
              |""".trimMargin() + _infoLocalRoles + """
              |
              | Found:
              |""".trimMargin() + _existingLocalRoles)
        }
        // unit_price is expected with type REAL; a live column declared another way fails the
        // comparison.
        val _columnsLocalProducts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocalProducts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProducts.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProducts.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProducts.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Required REAL column, matching `unit_price` REAL NOT NULL.
        _columnsLocalProducts.put("unit_price", TableInfo.Column("unit_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The only nullable column in this table.
        _columnsLocalProducts.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalProducts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalProducts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalProducts: TableInfo = TableInfo("local_products", _columnsLocalProducts, _foreignKeysLocalProducts, _indicesLocalProducts)
        val _existingLocalProducts: TableInfo = read(connection, "local_products")
        if (!_infoLocalProducts.equals(_existingLocalProducts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |local_products(com.example.data.db.LocalProduct).
              | Expected:
              |""".trimMargin() + _infoLocalProducts + """
              |
              | Found:
              |""".trimMargin() + _existingLocalProducts)
        }
        // local_customers uses the TEXT column local_id as key position 1 instead of an INTEGER
        // id.
        val _columnsLocalCustomers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // A TEXT primary key column, unlike the INTEGER ids used by the other keyed tables.
        _columnsLocalCustomers.put("local_id", TableInfo.Column("local_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("server_customer_id", TableInfo.Column("server_customer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("device_id", TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("fullname", TableInfo.Column("fullname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("address", TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("business_name", TableInfo.Column("business_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("business_type", TableInfo.Column("business_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("customer_type", TableInfo.Column("customer_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("state_id", TableInfo.Column("state_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("lga_id", TableInfo.Column("lga_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("ward_id", TableInfo.Column("ward_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("product_interests", TableInfo.Column("product_interests", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("picture", TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("sync_status", TableInfo.Column("sync_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("created_at", TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("synced_at", TableInfo.Column("synced_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("location", TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // retry_count, last_attempt_day and last_attempt_time are all required, so a new customer
        // row must supply starting values for them.
        _columnsLocalCustomers.put("retry_count", TableInfo.Column("retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("last_attempt_day", TableInfo.Column("last_attempt_day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("last_attempt_time", TableInfo.Column("last_attempt_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalCustomers.put("error_message", TableInfo.Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalCustomers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalCustomers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalCustomers: TableInfo = TableInfo("local_customers", _columnsLocalCustomers, _foreignKeysLocalCustomers, _indicesLocalCustomers)
        val _existingLocalCustomers: TableInfo = read(connection, "local_customers")
        if (!_infoLocalCustomers.equals(_existingLocalCustomers)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |local_customers(com.example.data.db.LocalCustomer).
              | Expected:
              |""".trimMargin() + _infoLocalCustomers + """
              |
              | Found:
              |""".trimMargin() + _existingLocalCustomers)
        }
        // Neither column stands alone as the key; both take part in it.
        val _columnsLocalCustomerProductInterests: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Position 1 makes customer_local_id the first column of the composite key.
        _columnsLocalCustomerProductInterests.put("customer_local_id", TableInfo.Column("customer_local_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Position 2 places product_id second in the key. The order must match PRIMARY
        // KEY(`customer_local_id`, `product_id`), or the check fails even with identical columns.
        _columnsLocalCustomerProductInterests.put("product_id", TableInfo.Column("product_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalCustomerProductInterests: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalCustomerProductInterests: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalCustomerProductInterests: TableInfo = TableInfo("local_customer_product_interests", _columnsLocalCustomerProductInterests, _foreignKeysLocalCustomerProductInterests, _indicesLocalCustomerProductInterests)
        val _existingLocalCustomerProductInterests: TableInfo = read(connection, "local_customer_product_interests")
        if (!_infoLocalCustomerProductInterests.equals(_existingLocalCustomerProductInterests)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |local_customer_product_interests(com.example.data.db.LocalCustomerProductInterest).
              | Expected:
              |""".trimMargin() + _infoLocalCustomerProductInterests + """
              |
              | Found:
              |""".trimMargin() + _existingLocalCustomerProductInterests)
        }
        // Seven columns, with target_id the only nullable one.
        val _columnsLocalNotifications: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocalNotifications.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalNotifications.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalNotifications.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalNotifications.put("target_type", TableInfo.Column("target_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalNotifications.put("target_id", TableInfo.Column("target_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalNotifications.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalNotifications.put("created_at", TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalNotifications: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalNotifications: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalNotifications: TableInfo = TableInfo("local_notifications", _columnsLocalNotifications, _foreignKeysLocalNotifications, _indicesLocalNotifications)
        val _existingLocalNotifications: TableInfo = read(connection, "local_notifications")
        if (!_infoLocalNotifications.equals(_existingLocalNotifications)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |local_notifications(com.example.data.db.LocalNotification).
              | Expected:
              |""".trimMargin() + _infoLocalNotifications + """
              |
              | Found:
              |""".trimMargin() + _existingLocalNotifications)
        }
        // sync_queue is described without an AUTOINCREMENT flag, because TableInfo.Column has no
        // such field; only the key position 1 is recorded for id.
        val _columnsSyncQueue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSyncQueue.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncQueue.put("local_id", TableInfo.Column("local_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncQueue.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncQueue.put("error_message", TableInfo.Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncQueue.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSyncQueue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSyncQueue: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSyncQueue: TableInfo = TableInfo("sync_queue", _columnsSyncQueue, _foreignKeysSyncQueue, _indicesSyncQueue)
        val _existingSyncQueue: TableInfo = read(connection, "sync_queue")
        if (!_infoSyncQueue.equals(_existingSyncQueue)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sync_queue(com.example.data.db.SyncQueueItem).
              | Expected:
              |""".trimMargin() + _infoSyncQueue + """
              |
              | Found:
              |""".trimMargin() + _existingSyncQueue)
        }
        // The column named key is position 1 and value is a required non-key column.
        val _columnsAppSettings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppSettings.put("key", TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppSettings.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAppSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppSettings: TableInfo = TableInfo("app_settings", _columnsAppSettings, _foreignKeysAppSettings, _indicesAppSettings)
        val _existingAppSettings: TableInfo = read(connection, "app_settings")
        if (!_infoAppSettings.equals(_existingAppSettings)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |app_settings(com.example.data.db.AppSetting).
              | Expected:
              |""".trimMargin() + _infoAppSettings + """
              |
              | Found:
              |""".trimMargin() + _existingAppSettings)
        }
        // The widest expected description. Every one of its twenty-seven entries must match the
        // CREATE statement in name, type, nullability and key position.
        val _columnsLocalProductRequests: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocalProductRequests.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // server_request_id and server_invoice_no are the nullable server-side identifiers, while
        // invoice_no is required.
        _columnsLocalProductRequests.put("server_request_id", TableInfo.Column("server_request_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("invoice_no", TableInfo.Column("invoice_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("server_invoice_no", TableInfo.Column("server_invoice_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("customer_id", TableInfo.Column("customer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("customer_name", TableInfo.Column("customer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("customer_phone", TableInfo.Column("customer_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("customer_address", TableInfo.Column("customer_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("business_name", TableInfo.Column("business_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("business_type", TableInfo.Column("business_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("customer_type", TableInfo.Column("customer_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("state_id", TableInfo.Column("state_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("lga_id", TableInfo.Column("lga_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("ward_id", TableInfo.Column("ward_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("requested_by", TableInfo.Column("requested_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("request_status", TableInfo.Column("request_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("total_requested_quantity", TableInfo.Column("total_requested_quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("total_supplied_quantity", TableInfo.Column("total_supplied_quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The amount totals are REAL and the quantity totals above are INTEGER.
        _columnsLocalProductRequests.put("requested_total_amount", TableInfo.Column("requested_total_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("supplied_total_amount", TableInfo.Column("supplied_total_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("sync_status", TableInfo.Column("sync_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("created_at", TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("synced_at", TableInfo.Column("synced_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("retry_count", TableInfo.Column("retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("last_attempt_day", TableInfo.Column("last_attempt_day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("last_attempt_time", TableInfo.Column("last_attempt_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequests.put("error_message", TableInfo.Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalProductRequests: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalProductRequests: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalProductRequests: TableInfo = TableInfo("local_product_requests", _columnsLocalProductRequests, _foreignKeysLocalProductRequests, _indicesLocalProductRequests)
        val _existingLocalProductRequests: TableInfo = read(connection, "local_product_requests")
        if (!_infoLocalProductRequests.equals(_existingLocalProductRequests)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |local_product_requests(com.example.data.db.LocalProductRequest).
              | Expected:
              |""".trimMargin() + _infoLocalProductRequests + """
              |
              | Found:
              |""".trimMargin() + _existingLocalProductRequests)
        }
        // Describes request items with id as key position 1 and no link to the parent request
        // beyond local_request_id.
        val _columnsLocalProductRequestItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocalProductRequestItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequestItems.put("local_request_id", TableInfo.Column("local_request_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequestItems.put("server_item_id", TableInfo.Column("server_item_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequestItems.put("product_id", TableInfo.Column("product_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequestItems.put("product_name", TableInfo.Column("product_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequestItems.put("requested_quantity", TableInfo.Column("requested_quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequestItems.put("supplied_quantity", TableInfo.Column("supplied_quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequestItems.put("requested_unit_price", TableInfo.Column("requested_unit_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequestItems.put("supplied_unit_price", TableInfo.Column("supplied_unit_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequestItems.put("requested_amount", TableInfo.Column("requested_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalProductRequestItems.put("supplied_amount", TableInfo.Column("supplied_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalProductRequestItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocalProductRequestItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLocalProductRequestItems: TableInfo = TableInfo("local_product_request_items", _columnsLocalProductRequestItems, _foreignKeysLocalProductRequestItems, _indicesLocalProductRequestItems)
        val _existingLocalProductRequestItems: TableInfo = read(connection, "local_product_request_items")
        if (!_infoLocalProductRequestItems.equals(_existingLocalProductRequestItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |local_product_request_items(com.example.data.db.LocalProductRequestItem).
              | Expected:
              |""".trimMargin() + _infoLocalProductRequestItems + """
              |
              | Found:
              |""".trimMargin() + _existingLocalProductRequestItems)
        }
        // The three show_ columns at the end are the required INTEGER entries; every other field
        // except company_name is nullable.
        val _columnsRequestCompanySettings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRequestCompanySettings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("company_name", TableInfo.Column("company_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("company_phone", TableInfo.Column("company_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("company_email", TableInfo.Column("company_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("company_address", TableInfo.Column("company_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("company_logo", TableInfo.Column("company_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("company_website", TableInfo.Column("company_website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("company_whatsapp", TableInfo.Column("company_whatsapp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("company_tagline", TableInfo.Column("company_tagline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("company_tin", TableInfo.Column("company_tin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("invoice_footer_note", TableInfo.Column("invoice_footer_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("receipt_footer_note", TableInfo.Column("receipt_footer_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("signature_name", TableInfo.Column("signature_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("signature_title", TableInfo.Column("signature_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("show_logo", TableInfo.Column("show_logo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("show_agent_name", TableInfo.Column("show_agent_name", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("show_customer_location", TableInfo.Column("show_customer_location", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestCompanySettings.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRequestCompanySettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRequestCompanySettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRequestCompanySettings: TableInfo = TableInfo("request_company_settings", _columnsRequestCompanySettings, _foreignKeysRequestCompanySettings, _indicesRequestCompanySettings)
        val _existingRequestCompanySettings: TableInfo = read(connection, "request_company_settings")
        if (!_infoRequestCompanySettings.equals(_existingRequestCompanySettings)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |request_company_settings(com.example.data.db.CompanySettings).
              | Expected:
              |""".trimMargin() + _infoRequestCompanySettings + """
              |
              | Found:
              |""".trimMargin() + _existingRequestCompanySettings)
        }
        // sync_logs is the last table checked; passing it means every table matched.
        val _columnsSyncLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSyncLogs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncLogs.put("record_id", TableInfo.Column("record_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncLogs.put("record_type", TableInfo.Column("record_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncLogs.put("attempt_number", TableInfo.Column("attempt_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncLogs.put("retry_count", TableInfo.Column("retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncLogs.put("response_message", TableInfo.Column("response_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncLogs.put("status_change", TableInfo.Column("status_change", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncLogs.put("timestamp", TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSyncLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSyncLogs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSyncLogs: TableInfo = TableInfo("sync_logs", _columnsSyncLogs, _foreignKeysSyncLogs, _indicesSyncLogs)
        val _existingSyncLogs: TableInfo = read(connection, "sync_logs")
        if (!_infoSyncLogs.equals(_existingSyncLogs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sync_logs(com.example.data.db.SyncLog).
              | Expected:
              |""".trimMargin() + _infoSyncLogs + """
              |
              | Found:
              |""".trimMargin() + _existingSyncLogs)
        }
        // Reached only when all fifteen tables matched, so no message is needed.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // The returned delegate is built fresh each time and keeps no state of its own.
    return _openDelegate
  }

  /**
   * Tells the tracker which tables exist, so observers can subscribe to changes in any of them.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Stays empty because no table has an FTS shadow table.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Stays empty because the schema defines no views.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These names must match the tables actually created. A table missing here would never notify
    // observers when its rows change.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_users", "local_states", "local_lgas", "local_wards", "local_roles", "local_products", "local_customers", "local_customer_product_interests", "local_notifications", "sync_queue", "app_settings", "local_product_requests", "local_product_request_items", "request_company_settings", "sync_logs")
  }

  /**
   * Empties every table while keeping the tables and room_master_table in place.
   */
  public override fun clearAllTables() {
    // The false argument says the schema has no foreign keys, which matches the empty foreign key
    // sets checked above. The same fifteen names appear again here and must stay in step with
    // createAllTables.
    super.performClear(false, "local_users", "local_states", "local_lgas", "local_wards", "local_roles", "local_products", "local_customers", "local_customer_product_interests", "local_notifications", "sync_queue", "app_settings", "local_product_requests", "local_product_request_items", "request_company_settings", "sync_logs")
  }

  /**
   * Tells Room which converter classes each DAO needs, so a converter that was never registered
   * can be caught when the database is built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // TradeDao is the only DAO listed; its converter list comes straight from TradeDao_Impl.
    _typeConvertersMap.put(TradeDao::class, TradeDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, meaning no auto-migration needs a spec instance supplied when the
   * database is built.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // A fresh empty set on each call.
    return _autoMigrationSpecsSet
  }

  /**
   * Adds no automatic migration steps, so the passed spec map goes unused and any upgrade to
   * version 7 has to come from migrations supplied when the database is built.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Always returns the same DAO built by _tradeDao, creating it on the first call.
   */
  public override fun tradeDao(): TradeDao = _tradeDao.value
}
