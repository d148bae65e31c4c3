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
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress", "LocalVariableName",
        "REDUNDANT_NULLABLE")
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
          "INSERT OR REPLACE INTO `local_roles` (`id`,`role_name`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalRole) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.role_name)
      }
    }
    this.__insertAdapterOfLocalProduct = object : EntityInsertAdapter<LocalProduct>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_products` (`id`,`name`,`type`,`status`,`unit_price`,`created_at`) VALUES (?,?,?,?,?,?)"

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
    this.__insertAdapterOfLocalCustomer = object : EntityInsertAdapter<LocalCustomer>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_customers` (`local_id`,`server_customer_id`,`device_id`,`fullname`,`phone`,`address`,`business_name`,`business_type`,`customer_type`,`state_id`,`lga_id`,`ward_id`,`product_interests`,`picture`,`sync_status`,`created_at`,`synced_at`,`latitude`,`longitude`,`location`,`retry_count`,`last_attempt_day`,`last_attempt_time`,`error_message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalCustomer) {
        statement.bindText(1, entity.local_id)
        val _tmpServer_customer_id: Int? = entity.server_customer_id
        if (_tmpServer_customer_id == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpServer_customer_id.toLong())
        }
        statement.bindText(3, entity.device_id)
        statement.bindText(4, entity.fullname)
        statement.bindText(5, entity.phone)
        statement.bindText(6, entity.address)
        statement.bindText(7, entity.business_name)
        statement.bindText(8, entity.business_type)
        statement.bindText(9, entity.customer_type)
        statement.bindLong(10, entity.state_id.toLong())
        statement.bindLong(11, entity.lga_id.toLong())
        statement.bindLong(12, entity.ward_id.toLong())
        statement.bindText(13, entity.product_interests)
        val _tmpPicture: String? = entity.picture
        if (_tmpPicture == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpPicture)
        }
        statement.bindText(15, entity.sync_status)
        statement.bindText(16, entity.created_at)
        val _tmpSynced_at: String? = entity.synced_at
        if (_tmpSynced_at == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpSynced_at)
        }
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(18)
        } else {
          statement.bindDouble(18, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(19)
        } else {
          statement.bindDouble(19, _tmpLongitude)
        }
        val _tmpLocation: String? = entity.location
        if (_tmpLocation == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpLocation)
        }
        statement.bindLong(21, entity.retry_count.toLong())
        statement.bindText(22, entity.last_attempt_day)
        statement.bindLong(23, entity.last_attempt_time)
        val _tmpError_message: String? = entity.error_message
        if (_tmpError_message == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpError_message)
        }
      }
    }
    this.__insertAdapterOfLocalCustomerProductInterest = object : EntityInsertAdapter<LocalCustomerProductInterest>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_customer_product_interests` (`customer_local_id`,`product_id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalCustomerProductInterest) {
        statement.bindText(1, entity.customer_local_id)
        statement.bindLong(2, entity.product_id.toLong())
      }
    }
    this.__insertAdapterOfLocalNotification = LocalNotificationInsertAdapter()
    this.__insertAdapterOfSyncQueueItem = object : EntityInsertAdapter<SyncQueueItem>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `sync_queue` (`id`,`local_id`,`status`,`error_message`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SyncQueueItem) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.local_id)
        statement.bindText(3, entity.status)
        val _tmpError_message: String? = entity.error_message
        if (_tmpError_message == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpError_message)
        }
        // updated_at is bound with bindLong directly, without a conversion, unlike the Int ids
        // that go through toLong.
        statement.bindLong(5, entity.updated_at)
      }
    }
    this.__insertAdapterOfAppSetting = object : EntityInsertAdapter<AppSetting>() {
      // Rows are keyed by the text key, so writing the same key again replaces its earlier value.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `app_settings` (`key`,`value`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AppSetting) {
        statement.bindText(1, entity.key)
        statement.bindText(2, entity.value)
      }
    }
    this.__insertAdapterOfLocalProductRequest = object : EntityInsertAdapter<LocalProductRequest>() {
      protected override fun createQuery(): String {
        val _stringBuilder = StringBuilder()
        // There are 27 column names and 27 placeholders. For example, sync_status is the 21st name,
        // which is why bind fills index 21 from sync_status.
        _stringBuilder.append("INSERT OR REPLACE INTO `local_product_requests` (`id`,`server_request_id`,`invoice_no`,`server_invoice_no`,`customer_id`,`customer_name`,`customer_phone`,`customer_address`,`business_name`,`business_type`,`customer_type`,`state_id`,`lga_id`,`ward_id`,`requested_by`,`request_status`,`total_requested_quantity`,`total_supplied_quantity`,`requested_total_amount`,`supplied_total_amount`,`sync_status`,`created_at`,`synced_at`,`retry_count`,`last_attempt_day`,`last_attempt_time`,`error_message`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
        return _stringBuilder.toString()
      }

      // Binds in column order. The nullable fields (server_request_id, server_invoice_no, synced_at,
      // error_message) are checked and written as SQL NULL when absent. Every other field is bound
      // directly.
      protected override fun bind(statement: SQLiteStatement, entity: LocalProductRequest) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpServer_request_id: Int? = entity.server_request_id
        if (_tmpServer_request_id == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpServer_request_id.toLong())
        }
        statement.bindText(3, entity.invoice_no)
        // server_invoice_no is separate from invoice_no at index 3. invoice_no is always bound as
        // text, while this one may be NULL.
        val _tmpServer_invoice_no: String? = entity.server_invoice_no
        if (_tmpServer_invoice_no == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpServer_invoice_no)
        }
        statement.bindLong(5, entity.customer_id.toLong())
        statement.bindText(6, entity.customer_name)
        statement.bindText(7, entity.customer_phone)
        statement.bindText(8, entity.customer_address)
        statement.bindText(9, entity.business_name)
        statement.bindText(10, entity.business_type)
        statement.bindText(11, entity.customer_type)
        // state_id, lga_id and ward_id are Int fields, each widened to Long for binding at indexes
        // 12, 13 and 14.
        statement.bindLong(12, entity.state_id.toLong())
        statement.bindLong(13, entity.lga_id.toLong())
        statement.bindLong(14, entity.ward_id.toLong())
        statement.bindText(15, entity.requested_by)
        statement.bindText(16, entity.request_status)
        // The two quantity totals are integers (indexes 17 and 18), and the two amount totals that
        // follow are doubles (indexes 19 and 20).
        statement.bindLong(17, entity.total_requested_quantity.toLong())
        statement.bindLong(18, entity.total_supplied_quantity.toLong())
        statement.bindDouble(19, entity.requested_total_amount)
        statement.bindDouble(20, entity.supplied_total_amount)
        statement.bindText(21, entity.sync_status)
        statement.bindText(22, entity.created_at)
        val _tmpSynced_at: String? = entity.synced_at
        if (_tmpSynced_at == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpSynced_at)
        }
        // retry_count, last_attempt_day and last_attempt_time sit at 24 to 26, after synced_at. In
        // this table error_message comes last, at index 27.
        statement.bindLong(24, entity.retry_count.toLong())
        statement.bindText(25, entity.last_attempt_day)
        statement.bindLong(26, entity.last_attempt_time)
        val _tmpError_message: String? = entity.error_message
        if (_tmpError_message == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpError_message)
        }
      }
    }
    this.__insertAdapterOfLocalProductRequestItem = object : EntityInsertAdapter<LocalProductRequestItem>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `local_product_request_items` (`id`,`local_request_id`,`server_item_id`,`product_id`,`product_name`,`requested_quantity`,`supplied_quantity`,`requested_unit_price`,`supplied_unit_price`,`requested_amount`,`supplied_amount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalProductRequestItem) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.local_request_id.toLong())
        val _tmpServer_item_id: Int? = entity.server_item_id
        if (_tmpServer_item_id == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpServer_item_id.toLong())
        }
        statement.bindLong(4, entity.product_id.toLong())
        statement.bindText(5, entity.product_name)
        statement.bindLong(6, entity.requested_quantity.toLong())
        statement.bindLong(7, entity.supplied_quantity.toLong())
        statement.bindDouble(8, entity.requested_unit_price)
        statement.bindDouble(9, entity.supplied_unit_price)
        statement.bindDouble(10, entity.requested_amount)
        statement.bindDouble(11, entity.supplied_amount)
      }
    }
    this.__insertAdapterOfCompanySettings = object : EntityInsertAdapter<CompanySettings>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `request_company_settings` (`id`,`company_name`,`company_phone`,`company_email`,`company_address`,`company_logo`,`company_website`,`company_whatsapp`,`company_tagline`,`company_tin`,`invoice_footer_note`,`receipt_footer_note`,`signature_name`,`signature_title`,`show_logo`,`show_agent_name`,`show_customer_location`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CompanySettings) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.company_name)
        val _tmpCompany_phone: String? = entity.company_phone
        if (_tmpCompany_phone == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCompany_phone)
        }
        val _tmpCompany_email: String? = entity.company_email
        if (_tmpCompany_email == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCompany_email)
        }
        val _tmpCompany_address: String? = entity.company_address
        if (_tmpCompany_address == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCompany_address)
        }
        val _tmpCompany_logo: String? = entity.company_logo
        if (_tmpCompany_logo == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCompany_logo)
        }
        val _tmpCompany_website: String? = entity.company_website
        if (_tmpCompany_website == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCompany_website)
        }
        val _tmpCompany_whatsapp: String? = entity.company_whatsapp
        if (_tmpCompany_whatsapp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCompany_whatsapp)
        }
        val _tmpCompany_tagline: String? = entity.company_tagline
        if (_tmpCompany_tagline == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCompany_tagline)
        }
        val _tmpCompany_tin: String? = entity.company_tin
        if (_tmpCompany_tin == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpCompany_tin)
        }
        val _tmpInvoice_footer_note: String? = entity.invoice_footer_note
        if (_tmpInvoice_footer_note == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpInvoice_footer_note)
        }
        val _tmpReceipt_footer_note: String? = entity.receipt_footer_note
        if (_tmpReceipt_footer_note == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpReceipt_footer_note)
        }
        val _tmpSignature_name: String? = entity.signature_name
        if (_tmpSignature_name == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpSignature_name)
        }
        val _tmpSignature_title: String? = entity.signature_title
        if (_tmpSignature_title == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpSignature_title)
        }
        statement.bindLong(15, entity.show_logo.toLong())
        statement.bindLong(16, entity.show_agent_name.toLong())
        statement.bindLong(17, entity.show_customer_location.toLong())
        val _tmpUpdated_at: String? = entity.updated_at
        if (_tmpUpdated_at == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpUpdated_at)
        }
      }
    }
    this.__insertAdapterOfSyncLog = object : EntityInsertAdapter<SyncLog>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `sync_logs` (`id`,`record_id`,`record_type`,`attempt_number`,`retry_count`,`response_message`,`status_change`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SyncLog) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.record_id)
        statement.bindText(3, entity.record_type)
        statement.bindLong(4, entity.attempt_number.toLong())
        statement.bindLong(5, entity.retry_count.toLong())
        val _tmpResponse_message: String? = entity.response_message
        if (_tmpResponse_message == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpResponse_message)
        }
        statement.bindText(7, entity.status_change)
        statement.bindText(8, entity.timestamp)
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
   * The customer_local_id and product_id values are stored exactly as given; this method checks neither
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
      getAllCustomersLambda(_sql, _connection)
    }
  }

  /*
   * Reads customer rows from the local_customers table and turns each one into a LocalCustomer
   * object. Every query runs inside a block passed to performSuspending, which supplies a
   * SQLiteConnection. That block prepares a statement, binds any arguments, and resolves each column
   * name to an index once. It then steps through the rows, builds one LocalCustomer per row, and
   * closes the statement when it is done. No state is kept between calls.
   */
  /**
   * Runs the given SQL on a connection the caller already holds and maps every row it returns. It
   * binds no arguments, so the query runs exactly as given. The result holds one LocalCustomer per
   * row, in the order the rows are returned.
   */
  internal fun getAllCustomersLambda(_sql: String, _connection: SQLiteConnection):
      List<LocalCustomer> {
    // The statement is prepared outside the try, so a failure here leaves nothing to close.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Each column is looked up by name, not by position, so the mapping still works when SELECT
      // * returns the columns in a different order; getColumnIndexOrThrow throws if a named column
      // is missing from the result.
      val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "local_id")
      val _columnIndexOfServerCustomerId: Int = getColumnIndexOrThrow(_stmt, "server_customer_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfFullname: Int = getColumnIndexOrThrow(_stmt, "fullname")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
      val _columnIndexOfBusinessName: Int = getColumnIndexOrThrow(_stmt, "business_name")
      val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "business_type")
      val _columnIndexOfCustomerType: Int = getColumnIndexOrThrow(_stmt, "customer_type")
      val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
      val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
      val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
      val _columnIndexOfProductInterests: Int = getColumnIndexOrThrow(_stmt, "product_interests")
      val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
      val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
      val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
      val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
      val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
      val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
      val _columnIndexOfLastAttemptDay: Int = getColumnIndexOrThrow(_stmt, "last_attempt_day")
      val _columnIndexOfLastAttemptTime: Int = getColumnIndexOrThrow(_stmt, "last_attempt_time")
      val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
      // If the query returns no rows, the loop never runs and this empty list is returned.
      val _result: MutableList<LocalCustomer> = mutableListOf()
      // step() moves to the next row and returns false after the last one, so each pass of the
      // loop reads exactly one row.
      while (_stmt.step()) {
        val _item: LocalCustomer
        val _tmpLocal_id: String
        _tmpLocal_id = _stmt.getText(_columnIndexOfLocalId)
        // Nullable columns are checked with isNull before they are read, so SQL NULL becomes
        // Kotlin null instead of a default number or text; non-null columns are read directly.
        val _tmpServer_customer_id: Int?
        if (_stmt.isNull(_columnIndexOfServerCustomerId)) {
          _tmpServer_customer_id = null
        } else {
          // SQLite hands integers back as Long, so columns mapped to Int are converted with
          // toInt(); last_attempt_time is mapped to Long and is kept as a Long.
          _tmpServer_customer_id = _stmt.getLong(_columnIndexOfServerCustomerId).toInt()
        }
        val _tmpDevice_id: String
        _tmpDevice_id = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpFullname: String
        _tmpFullname = _stmt.getText(_columnIndexOfFullname)
        val _tmpPhone: String
        _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        val _tmpAddress: String
        _tmpAddress = _stmt.getText(_columnIndexOfAddress)
        val _tmpBusiness_name: String
        _tmpBusiness_name = _stmt.getText(_columnIndexOfBusinessName)
        val _tmpBusiness_type: String
        _tmpBusiness_type = _stmt.getText(_columnIndexOfBusinessType)
        val _tmpCustomer_type: String
        _tmpCustomer_type = _stmt.getText(_columnIndexOfCustomerType)
        val _tmpState_id: Int
        _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
        val _tmpLga_id: Int
        _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
        val _tmpWard_id: Int
        _tmpWard_id = _stmt.getLong(_columnIndexOfWardId).toInt()
        val _tmpProduct_interests: String
        _tmpProduct_interests = _stmt.getText(_columnIndexOfProductInterests)
        val _tmpPicture: String?
        if (_stmt.isNull(_columnIndexOfPicture)) {
          _tmpPicture = null
        } else {
          _tmpPicture = _stmt.getText(_columnIndexOfPicture)
        }
        val _tmpSync_status: String
        _tmpSync_status = _stmt.getText(_columnIndexOfSyncStatus)
        val _tmpCreated_at: String
        _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
        val _tmpSynced_at: String?
        if (_stmt.isNull(_columnIndexOfSyncedAt)) {
          _tmpSynced_at = null
        } else {
          _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt)
        }
        val _tmpLatitude: Double?
        if (_stmt.isNull(_columnIndexOfLatitude)) {
          _tmpLatitude = null
        } else {
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
        }
        val _tmpLongitude: Double?
        if (_stmt.isNull(_columnIndexOfLongitude)) {
          _tmpLongitude = null
        } else {
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
        }
        val _tmpLocation: String?
        if (_stmt.isNull(_columnIndexOfLocation)) {
          _tmpLocation = null
        } else {
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
        }
        val _tmpRetry_count: Int
        _tmpRetry_count = _stmt.getLong(_columnIndexOfRetryCount).toInt()
        val _tmpLast_attempt_day: String
        _tmpLast_attempt_day = _stmt.getText(_columnIndexOfLastAttemptDay)
        val _tmpLast_attempt_time: Long
        _tmpLast_attempt_time = _stmt.getLong(_columnIndexOfLastAttemptTime)
        val _tmpError_message: String?
        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
          _tmpError_message = null
        } else {
          _tmpError_message = _stmt.getText(_columnIndexOfErrorMessage)
        }
        // Arguments are passed by position, so their order must match the LocalCustomer
        // constructor exactly. If a column is added, it needs a new index lookup, a new read, and
        // a new argument in the same place here.
        _item =
            LocalCustomer(_tmpLocal_id,_tmpServer_customer_id,_tmpDevice_id,_tmpFullname,_tmpPhone,_tmpAddress,_tmpBusiness_name,_tmpBusiness_type,_tmpCustomer_type,_tmpState_id,_tmpLga_id,_tmpWard_id,_tmpProduct_interests,_tmpPicture,_tmpSync_status,_tmpCreated_at,_tmpSynced_at,_tmpLatitude,_tmpLongitude,_tmpLocation,_tmpRetry_count,_tmpLast_attempt_day,_tmpLast_attempt_time,_tmpError_message)
        _result.add(_item)
      }
      // The list is returned from inside the try, so the finally block still runs before control
      // leaves the method.
      return _result
    } finally {
      // The statement is closed on every path, including when a column lookup or a row read
      // throws, so the prepared statement is always released.
      _stmt.close()
    }
  }

  /**
   * Returns every customer whose sync_status equals the given text exactly. For example, if four
   * rows match status, the loop runs four times and the list has four entries; if none match, the
   * list is empty.
   */
  public override suspend fun getCustomersBySyncStatus(status: String): List<LocalCustomer> {
    val _sql: String = "SELECT * FROM local_customers WHERE sync_status = ?"
    // The two flags ask for a read-only connection with no transaction around the block; the
    // block's last expression becomes this function's return value.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // SQLite bind positions start at 1, so the single placeholder in the query is filled at
      // index 1.
      var _argIndex: Int = 1
      try {
        // The status is bound as a parameter, not joined into the SQL string, so quotes or other
        // special characters in it are matched as plain text.
        _stmt.bindText(_argIndex, status)
        // The indices are resolved after binding but before the first step(), and each one is used
        // for every row that follows.
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "local_id")
        val _columnIndexOfServerCustomerId: Int = getColumnIndexOrThrow(_stmt, "server_customer_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfFullname: Int = getColumnIndexOrThrow(_stmt, "fullname")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfBusinessName: Int = getColumnIndexOrThrow(_stmt, "business_name")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "business_type")
        val _columnIndexOfCustomerType: Int = getColumnIndexOrThrow(_stmt, "customer_type")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
        val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
        val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
        val _columnIndexOfProductInterests: Int = getColumnIndexOrThrow(_stmt, "product_interests")
        val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfLastAttemptDay: Int = getColumnIndexOrThrow(_stmt, "last_attempt_day")
        val _columnIndexOfLastAttemptTime: Int = getColumnIndexOrThrow(_stmt, "last_attempt_time")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        val _result: MutableList<LocalCustomer> = mutableListOf()
        // The row mapping here matches the one in getAllCustomersLambda field for field, so a
        // change to the LocalCustomer mapping has to be made in both places.
        while (_stmt.step()) {
          val _item: LocalCustomer
          val _tmpLocal_id: String
          _tmpLocal_id = _stmt.getText(_columnIndexOfLocalId)
          val _tmpServer_customer_id: Int?
          if (_stmt.isNull(_columnIndexOfServerCustomerId)) {
            _tmpServer_customer_id = null
          } else {
            _tmpServer_customer_id = _stmt.getLong(_columnIndexOfServerCustomerId).toInt()
          }
          val _tmpDevice_id: String
          _tmpDevice_id = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpFullname: String
          _tmpFullname = _stmt.getText(_columnIndexOfFullname)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpBusiness_name: String
          _tmpBusiness_name = _stmt.getText(_columnIndexOfBusinessName)
          val _tmpBusiness_type: String
          _tmpBusiness_type = _stmt.getText(_columnIndexOfBusinessType)
          val _tmpCustomer_type: String
          _tmpCustomer_type = _stmt.getText(_columnIndexOfCustomerType)
          val _tmpState_id: Int
          _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpLga_id: Int
          _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
          val _tmpWard_id: Int
          _tmpWard_id = _stmt.getLong(_columnIndexOfWardId).toInt()
          val _tmpProduct_interests: String
          _tmpProduct_interests = _stmt.getText(_columnIndexOfProductInterests)
          val _tmpPicture: String?
          if (_stmt.isNull(_columnIndexOfPicture)) {
            _tmpPicture = null
          } else {
            _tmpPicture = _stmt.getText(_columnIndexOfPicture)
          }
          val _tmpSync_status: String
          _tmpSync_status = _stmt.getText(_columnIndexOfSyncStatus)
          val _tmpCreated_at: String
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpSynced_at: String?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSynced_at = null
          } else {
            _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt)
          }
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpRetry_count: Int
          _tmpRetry_count = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLast_attempt_day: String
          _tmpLast_attempt_day = _stmt.getText(_columnIndexOfLastAttemptDay)
          val _tmpLast_attempt_time: Long
          _tmpLast_attempt_time = _stmt.getLong(_columnIndexOfLastAttemptTime)
          val _tmpError_message: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpError_message = null
          } else {
            _tmpError_message = _stmt.getText(_columnIndexOfErrorMessage)
          }
          _item =
              LocalCustomer(_tmpLocal_id,_tmpServer_customer_id,_tmpDevice_id,_tmpFullname,_tmpPhone,_tmpAddress,_tmpBusiness_name,_tmpBusiness_type,_tmpCustomer_type,_tmpState_id,_tmpLga_id,_tmpWard_id,_tmpProduct_interests,_tmpPicture,_tmpSync_status,_tmpCreated_at,_tmpSynced_at,_tmpLatitude,_tmpLongitude,_tmpLocation,_tmpRetry_count,_tmpLast_attempt_day,_tmpLast_attempt_time,_tmpError_message)
          _result.add(_item)
        }
        // As the last expression of the lambda, this list is what performSuspending returns to the
        // caller.
        _result
      } finally {
        // This closes the statement even if binding or mapping throws; the connection itself is
        // handled by performSuspending.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one customer by local_id. The SQL is built here, and preparing, binding and mapping
   * are left to getCustomerByLocalIdLambda, which runs on the connection performSuspending
   * provides.
   */
  public override suspend fun getCustomerByLocalId(localId: String): LocalCustomer? {
    // LIMIT 1 makes the query return at most one row, even if more than one row has the same
    // local_id.
    val _sql: String = "SELECT * FROM local_customers WHERE local_id = ? LIMIT 1"
    // This uses the same read-only, non-transactional settings as getCustomersBySyncStatus.
    return performSuspending(__db, true, false) { _connection ->
      getCustomerByLocalIdLambda(_sql, localId, _connection)
    }
  }

  /*
   * Reads trade data from the local SQLite store and turns each result row into a Kotlin model. Each
   * public method holds its query's SQL text and passes it, with a connection obtained from the
   * RoomDatabase, to a mapping lambda in the companion object. That lambda prepares, binds, steps
   * and closes the statement itself. List queries are wrapped in createFlow, so they emit a fresh
   * list whenever the named table changes, while single-value lookups run once through
   * performSuspending on a read-only connection. Column positions are always resolved by name before
   * the first step, so the mapping does not depend on the table's column order.
   */
  /**
   * createFlow re-runs the query whenever local_customer_product_interests is written and emits
   * the new full list; the false argument means the read is not wrapped in a transaction.
   */
  public override fun getAllProductInterests(): Flow<List<LocalCustomerProductInterest>> {
    val _sql: String = "SELECT * FROM local_customer_product_interests"
    return createFlow(__db, false, arrayOf("local_customer_product_interests")) { _connection
        ->
      getAllProductInterestsLambda(_sql, _connection)
    }
  }

  public override fun getAllNotifications(): Flow<List<LocalNotification>> {
    // ORDER BY id DESC with LIMIT 10 keeps only the ten highest ids; with ids 1 to 15 stored, the
    // list is 15, 14 and so on down to 6.
    val _sql: String = "SELECT * FROM local_notifications ORDER BY id DESC LIMIT 10"
    return createFlow(__db, false, arrayOf("local_notifications")) { _connection ->
      getAllNotificationsLambda(_sql, _connection)
    }
  }

  public override fun getSyncQueue(): Flow<List<SyncQueueItem>> {
    // Ascending updated_at puts the oldest entry first; rows with equal updated_at come back in no
    // defined order.
    val _sql: String = "SELECT * FROM sync_queue ORDER BY updated_at ASC"
    return createFlow(__db, false, arrayOf("sync_queue")) { _connection ->
      getSyncQueueLambda(_sql, _connection)
    }
  }

  /**
   * Runs once per call rather than emitting updates; performSuspending is given true for a
   * read-only connection and false for no transaction.
   */
  public override suspend fun getSettingValue(key: String): String? {
    // The column name is quoted with backticks because KEY is an SQLite keyword; the key itself is
    // bound as a parameter, never spliced into the SQL text.
    val _sql: String = "SELECT value FROM app_settings WHERE `key` = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      getSettingValueLambda(_sql, key, _connection)
    }
  }

  /**
   * Reads the whole customer row by phone number with the same column mapping as the local-id
   * lookup, written inline in the block passed to performSuspending.
   */
  public override suspend fun getCustomerByPhone(phone: String): LocalCustomer? {
    // Matching is exact text equality, so a number stored with different spacing does not match;
    // if several rows share a phone, LIMIT 1 without ORDER BY returns one of them with no defined
    // choice.
    val _sql: String = "SELECT * FROM local_customers WHERE phone = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // The phone string fills the only placeholder, at bind index 1.
        _stmt.bindText(_argIndex, phone)
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "local_id")
        val _columnIndexOfServerCustomerId: Int = getColumnIndexOrThrow(_stmt,
            "server_customer_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfFullname: Int = getColumnIndexOrThrow(_stmt, "fullname")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfBusinessName: Int = getColumnIndexOrThrow(_stmt, "business_name")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "business_type")
        val _columnIndexOfCustomerType: Int = getColumnIndexOrThrow(_stmt, "customer_type")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
        val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
        val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
        val _columnIndexOfProductInterests: Int = getColumnIndexOrThrow(_stmt, "product_interests")
        val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfLastAttemptDay: Int = getColumnIndexOrThrow(_stmt, "last_attempt_day")
        val _columnIndexOfLastAttemptTime: Int = getColumnIndexOrThrow(_stmt, "last_attempt_time")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        // No matching row gives a null result; only the first matching row is ever stepped to.
        val _result: LocalCustomer?
        if (_stmt.step()) {
          val _tmpLocal_id: String
          _tmpLocal_id = _stmt.getText(_columnIndexOfLocalId)
          val _tmpServer_customer_id: Int?
          if (_stmt.isNull(_columnIndexOfServerCustomerId)) {
            _tmpServer_customer_id = null
          } else {
            _tmpServer_customer_id = _stmt.getLong(_columnIndexOfServerCustomerId).toInt()
          }
          val _tmpDevice_id: String
          _tmpDevice_id = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpFullname: String
          _tmpFullname = _stmt.getText(_columnIndexOfFullname)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpBusiness_name: String
          _tmpBusiness_name = _stmt.getText(_columnIndexOfBusinessName)
          val _tmpBusiness_type: String
          _tmpBusiness_type = _stmt.getText(_columnIndexOfBusinessType)
          val _tmpCustomer_type: String
          _tmpCustomer_type = _stmt.getText(_columnIndexOfCustomerType)
          val _tmpState_id: Int
          _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpLga_id: Int
          _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
          val _tmpWard_id: Int
          _tmpWard_id = _stmt.getLong(_columnIndexOfWardId).toInt()
          val _tmpProduct_interests: String
          _tmpProduct_interests = _stmt.getText(_columnIndexOfProductInterests)
          val _tmpPicture: String?
          if (_stmt.isNull(_columnIndexOfPicture)) {
            _tmpPicture = null
          } else {
            _tmpPicture = _stmt.getText(_columnIndexOfPicture)
          }
          val _tmpSync_status: String
          _tmpSync_status = _stmt.getText(_columnIndexOfSyncStatus)
          val _tmpCreated_at: String
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpSynced_at: String?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSynced_at = null
          } else {
            _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt)
          }
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpRetry_count: Int
          _tmpRetry_count = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLast_attempt_day: String
          _tmpLast_attempt_day = _stmt.getText(_columnIndexOfLastAttemptDay)
          val _tmpLast_attempt_time: Long
          _tmpLast_attempt_time = _stmt.getLong(_columnIndexOfLastAttemptTime)
          val _tmpError_message: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpError_message = null
          } else {
            _tmpError_message = _stmt.getText(_columnIndexOfErrorMessage)
          }
          // Constructor arguments are positional here as well and must stay in the same order as
          // in the local-id mapping.
          _result =
              LocalCustomer(_tmpLocal_id,_tmpServer_customer_id,_tmpDevice_id,_tmpFullname,_tmpPhone,_tmpAddress,_tmpBusiness_name,_tmpBusiness_type,_tmpCustomer_type,_tmpState_id,_tmpLga_id,_tmpWard_id,_tmpProduct_interests,_tmpPicture,_tmpSync_status,_tmpCreated_at,_tmpSynced_at,_tmpLatitude,_tmpLongitude,_tmpLocation,_tmpRetry_count,_tmpLast_attempt_day,_tmpLast_attempt_time,_tmpError_message)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closed in finally, so the statement is released even when a column lookup or read
        // throws.
        _stmt.close()
      }
    }
  }

  /*
   * Reads local product requests through Room; their insert adapter, like the one for request line
   * items, is built in init with the others. The read
   * methods all run the same SELECT on local_product_requests, turn each row into a
   * LocalProductRequest and close the statement when they finish. They differ in how they deliver
   * results: as a Flow that updates when the table changes, as a one-shot suspending list, or as a
   * single row looked up by invoice number.
   */

  /**
   * Returns a Flow that runs the query when collected and runs it again whenever Room marks
   * local_product_requests as changed. Each run reads every row into a new list. An empty table
   * emits an empty list, not null.
   */
  override fun getAllProductRequests(): Flow<List<LocalProductRequest>> {
    // created_at is read as text, so DESC sorts by comparing characters, not by parsed time. For
    // example, "9" comes before "10" because '9' is greater than '1'.
    val _sql: String = "SELECT * FROM local_product_requests ORDER BY created_at DESC"
    // false means the query does not run inside a transaction. The table-name array tells Room
    // which table's changes trigger a new emission. Writes to other tables do not re-run it.
    return createFlow(__db, false, arrayOf("local_product_requests")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement whether the rows map normally or a read
      // throws partway through.
      try {
        // Column positions in a SELECT * result follow the table definition, so each name is
        // looked up once before the loop. getColumnIndexOrThrow throws if a name is missing from
        // the result, so a renamed column fails here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerRequestId: Int = getColumnIndexOrThrow(_stmt, "server_request_id")
        val _columnIndexOfInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "invoice_no")
        val _columnIndexOfServerInvoiceNo: Int = getColumnIndexOrThrow(_stmt,
            "server_invoice_no")
        val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customer_id")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customer_name")
        val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customer_phone")
        val _columnIndexOfCustomerAddress: Int = getColumnIndexOrThrow(_stmt, "customer_address")
        val _columnIndexOfBusinessName: Int = getColumnIndexOrThrow(_stmt, "business_name")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "business_type")
        val _columnIndexOfCustomerType: Int = getColumnIndexOrThrow(_stmt, "customer_type")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
        val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
        val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
        val _columnIndexOfRequestedBy: Int = getColumnIndexOrThrow(_stmt, "requested_by")
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "request_status")
        val _columnIndexOfTotalRequestedQuantity: Int = getColumnIndexOrThrow(_stmt,
            "total_requested_quantity")
        val _columnIndexOfTotalSuppliedQuantity: Int = getColumnIndexOrThrow(_stmt,
            "total_supplied_quantity")
        val _columnIndexOfRequestedTotalAmount: Int = getColumnIndexOrThrow(_stmt,
            "requested_total_amount")
        val _columnIndexOfSuppliedTotalAmount: Int = getColumnIndexOrThrow(_stmt,
            "supplied_total_amount")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfLastAttemptDay: Int = getColumnIndexOrThrow(_stmt, "last_attempt_day")
        val _columnIndexOfLastAttemptTime: Int = getColumnIndexOrThrow(_stmt, "last_attempt_time")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        // Rows are appended in the order step returns them, which is the created_at DESC order
        // from the query.
        val _result: MutableList<LocalProductRequest> = mutableListOf()
        // step moves to the next row and returns false after the last one. With zero rows the body
        // never runs and the list stays empty.
        while (_stmt.step()) {
          val _item: LocalProductRequest
          val _tmpId: Int
          // SQLite integers are read as 64-bit Longs and narrowed to Int. A stored value outside
          // the Int range keeps only its low 32 bits.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          // isNull is checked first because reading an integer from a NULL column yields 0. The
          // check keeps a stored NULL as Kotlin null instead of 0.
          val _tmpServer_request_id: Int?
          if (_stmt.isNull(_columnIndexOfServerRequestId)) {
            _tmpServer_request_id = null
          } else {
            _tmpServer_request_id = _stmt.getLong(_columnIndexOfServerRequestId).toInt()
          }
          // invoice_no and the other non-null text columns are read directly with getText, with no
          // null check.
          val _tmpInvoice_no: String
          _tmpInvoice_no = _stmt.getText(_columnIndexOfInvoiceNo)
          val _tmpServer_invoice_no: String?
          if (_stmt.isNull(_columnIndexOfServerInvoiceNo)) {
            _tmpServer_invoice_no = null
          } else {
            _tmpServer_invoice_no = _stmt.getText(_columnIndexOfServerInvoiceNo)
          }
          val _tmpCustomer_id: Int
          _tmpCustomer_id = _stmt.getLong(_columnIndexOfCustomerId).toInt()
          val _tmpCustomer_name: String
          _tmpCustomer_name = _stmt.getText(_columnIndexOfCustomerName)
          val _tmpCustomer_phone: String
          _tmpCustomer_phone = _stmt.getText(_columnIndexOfCustomerPhone)
          val _tmpCustomer_address: String
          _tmpCustomer_address = _stmt.getText(_columnIndexOfCustomerAddress)
          val _tmpBusiness_name: String
          _tmpBusiness_name = _stmt.getText(_columnIndexOfBusinessName)
          val _tmpBusiness_type: String
          _tmpBusiness_type = _stmt.getText(_columnIndexOfBusinessType)
          val _tmpCustomer_type: String
          _tmpCustomer_type = _stmt.getText(_columnIndexOfCustomerType)
          val _tmpState_id: Int
          _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpLga_id: Int
          _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
          val _tmpWard_id: Int
          _tmpWard_id = _stmt.getLong(_columnIndexOfWardId).toInt()
          val _tmpRequested_by: String
          _tmpRequested_by = _stmt.getText(_columnIndexOfRequestedBy)
          val _tmpRequest_status: String
          _tmpRequest_status = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpTotal_requested_quantity: Int
          _tmpTotal_requested_quantity = _stmt.getLong(_columnIndexOfTotalRequestedQuantity).toInt()
          val _tmpTotal_supplied_quantity: Int
          _tmpTotal_supplied_quantity = _stmt.getLong(_columnIndexOfTotalSuppliedQuantity).toInt()
          // The two amount columns are read as doubles, matching the REAL values the request
          // adapter binds.
          val _tmpRequested_total_amount: Double
          _tmpRequested_total_amount = _stmt.getDouble(_columnIndexOfRequestedTotalAmount)
          val _tmpSupplied_total_amount: Double
          _tmpSupplied_total_amount = _stmt.getDouble(_columnIndexOfSuppliedTotalAmount)
          val _tmpSync_status: String
          _tmpSync_status = _stmt.getText(_columnIndexOfSyncStatus)
          val _tmpCreated_at: String
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpSynced_at: String?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSynced_at = null
          } else {
            _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt)
          }
          val _tmpRetry_count: Int
          _tmpRetry_count = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLast_attempt_day: String
          _tmpLast_attempt_day = _stmt.getText(_columnIndexOfLastAttemptDay)
          // last_attempt_time is read as a full Long with no narrowing, unlike the Int fields
          // above it.
          val _tmpLast_attempt_time: Long
          _tmpLast_attempt_time = _stmt.getLong(_columnIndexOfLastAttemptTime)
          val _tmpError_message: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpError_message = null
          } else {
            _tmpError_message = _stmt.getText(_columnIndexOfErrorMessage)
          }
          // The constructor takes these 27 values by position, in the same order as the table
          // columns. Reordering the properties of LocalProductRequest would require reordering
          // these arguments too.
          _item =
              LocalProductRequest(_tmpId,_tmpServer_request_id,_tmpInvoice_no,_tmpServer_invoice_no,_tmpCustomer_id,_tmpCustomer_name,_tmpCustomer_phone,_tmpCustomer_address,_tmpBusiness_name,_tmpBusiness_type,_tmpCustomer_type,_tmpState_id,_tmpLga_id,_tmpWard_id,_tmpRequested_by,_tmpRequest_status,_tmpTotal_requested_quantity,_tmpTotal_supplied_quantity,_tmpRequested_total_amount,_tmpSupplied_total_amount,_tmpSync_status,_tmpCreated_at,_tmpSynced_at,_tmpRetry_count,_tmpLast_attempt_day,_tmpLast_attempt_time,_tmpError_message)
          _result.add(_item)
        }
        // The list is the lambda's value and becomes what the Flow emits for this run.
        _result
      } finally {
        // Closing the statement releases it back to SQLite. The Flow gets a fresh statement on
        // every re-run.
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query and row mapping as getAllProductRequests, but only once, returning the
   * list from a suspending call instead of watching the table for changes.
   */
  override suspend fun getAllProductRequestsSync(): List<LocalProductRequest> {
    val _sql: String = "SELECT * FROM local_product_requests ORDER BY created_at DESC"
    // The first flag marks the work as read-only and the second says it needs no transaction, so
    // Room can run it on a reader connection.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally even if mapping a row throws.
      try {
        // As in the Flow version, each column index is resolved by name once, before stepping
        // through the rows.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerRequestId: Int = getColumnIndexOrThrow(_stmt, "server_request_id")
        val _columnIndexOfInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "invoice_no")
        val _columnIndexOfServerInvoiceNo: Int = getColumnIndexOrThrow(_stmt,
            "server_invoice_no")
        val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customer_id")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customer_name")
        val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customer_phone")
        val _columnIndexOfCustomerAddress: Int = getColumnIndexOrThrow(_stmt, "customer_address")
        val _columnIndexOfBusinessName: Int = getColumnIndexOrThrow(_stmt, "business_name")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "business_type")
        val _columnIndexOfCustomerType: Int = getColumnIndexOrThrow(_stmt, "customer_type")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
        val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
        val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
        val _columnIndexOfRequestedBy: Int = getColumnIndexOrThrow(_stmt, "requested_by")
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "request_status")
        val _columnIndexOfTotalRequestedQuantity: Int = getColumnIndexOrThrow(_stmt,
            "total_requested_quantity")
        val _columnIndexOfTotalSuppliedQuantity: Int = getColumnIndexOrThrow(_stmt,
            "total_supplied_quantity")
        val _columnIndexOfRequestedTotalAmount: Int = getColumnIndexOrThrow(_stmt,
            "requested_total_amount")
        val _columnIndexOfSuppliedTotalAmount: Int = getColumnIndexOrThrow(_stmt,
            "supplied_total_amount")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfLastAttemptDay: Int = getColumnIndexOrThrow(_stmt, "last_attempt_day")
        val _columnIndexOfLastAttemptTime: Int = getColumnIndexOrThrow(_stmt, "last_attempt_time")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        val _result: MutableList<LocalProductRequest> = mutableListOf()
        // Each step yields one row. The list is complete when step returns false, and it is empty
        // if the table has no rows.
        while (_stmt.step()) {
          val _item: LocalProductRequest
          val _tmpId: Int
          // The id is narrowed from Long to Int, the same as in the Flow version.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          // The NULL check keeps a missing server request id as null instead of 0.
          val _tmpServer_request_id: Int?
          if (_stmt.isNull(_columnIndexOfServerRequestId)) {
            _tmpServer_request_id = null
          } else {
            _tmpServer_request_id = _stmt.getLong(_columnIndexOfServerRequestId).toInt()
          }
          val _tmpInvoice_no: String
          _tmpInvoice_no = _stmt.getText(_columnIndexOfInvoiceNo)
          val _tmpServer_invoice_no: String?
          if (_stmt.isNull(_columnIndexOfServerInvoiceNo)) {
            _tmpServer_invoice_no = null
          } else {
            _tmpServer_invoice_no = _stmt.getText(_columnIndexOfServerInvoiceNo)
          }
          val _tmpCustomer_id: Int
          _tmpCustomer_id = _stmt.getLong(_columnIndexOfCustomerId).toInt()
          val _tmpCustomer_name: String
          _tmpCustomer_name = _stmt.getText(_columnIndexOfCustomerName)
          val _tmpCustomer_phone: String
          _tmpCustomer_phone = _stmt.getText(_columnIndexOfCustomerPhone)
          val _tmpCustomer_address: String
          _tmpCustomer_address = _stmt.getText(_columnIndexOfCustomerAddress)
          val _tmpBusiness_name: String
          _tmpBusiness_name = _stmt.getText(_columnIndexOfBusinessName)
          val _tmpBusiness_type: String
          _tmpBusiness_type = _stmt.getText(_columnIndexOfBusinessType)
          val _tmpCustomer_type: String
          _tmpCustomer_type = _stmt.getText(_columnIndexOfCustomerType)
          val _tmpState_id: Int
          _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpLga_id: Int
          _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
          val _tmpWard_id: Int
          _tmpWard_id = _stmt.getLong(_columnIndexOfWardId).toInt()
          val _tmpRequested_by: String
          _tmpRequested_by = _stmt.getText(_columnIndexOfRequestedBy)
          val _tmpRequest_status: String
          _tmpRequest_status = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpTotal_requested_quantity: Int
          _tmpTotal_requested_quantity = _stmt.getLong(_columnIndexOfTotalRequestedQuantity).toInt()
          val _tmpTotal_supplied_quantity: Int
          _tmpTotal_supplied_quantity = _stmt.getLong(_columnIndexOfTotalSuppliedQuantity).toInt()
          val _tmpRequested_total_amount: Double
          _tmpRequested_total_amount = _stmt.getDouble(_columnIndexOfRequestedTotalAmount)
          val _tmpSupplied_total_amount: Double
          _tmpSupplied_total_amount = _stmt.getDouble(_columnIndexOfSuppliedTotalAmount)
          val _tmpSync_status: String
          _tmpSync_status = _stmt.getText(_columnIndexOfSyncStatus)
          val _tmpCreated_at: String
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpSynced_at: String?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSynced_at = null
          } else {
            _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt)
          }
          val _tmpRetry_count: Int
          _tmpRetry_count = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLast_attempt_day: String
          _tmpLast_attempt_day = _stmt.getText(_columnIndexOfLastAttemptDay)
          val _tmpLast_attempt_time: Long
          _tmpLast_attempt_time = _stmt.getLong(_columnIndexOfLastAttemptTime)
          val _tmpError_message: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpError_message = null
          } else {
            _tmpError_message = _stmt.getText(_columnIndexOfErrorMessage)
          }
          // The positional constructor order must match the table's column order, as in the other
          // two read methods.
          _item =
              LocalProductRequest(_tmpId,_tmpServer_request_id,_tmpInvoice_no,_tmpServer_invoice_no,_tmpCustomer_id,_tmpCustomer_name,_tmpCustomer_phone,_tmpCustomer_address,_tmpBusiness_name,_tmpBusiness_type,_tmpCustomer_type,_tmpState_id,_tmpLga_id,_tmpWard_id,_tmpRequested_by,_tmpRequest_status,_tmpTotal_requested_quantity,_tmpTotal_supplied_quantity,_tmpRequested_total_amount,_tmpSupplied_total_amount,_tmpSync_status,_tmpCreated_at,_tmpSynced_at,_tmpRetry_count,_tmpLast_attempt_day,_tmpLast_attempt_time,_tmpError_message)
          _result.add(_item)
        }
        // The whole list is built before the suspending call returns, so the caller receives every
        // row at once.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one request by its local invoice number and returns null when no row matches.
   */
  override suspend fun getProductRequestByInvoice(invoiceNo: String): LocalProductRequest? {
    // LIMIT 1 stops after the first match. With no ORDER BY, SQLite does not define which row that
    // is when several share the same invoice_no.
    val _sql: String = "SELECT * FROM local_product_requests WHERE invoice_no = ? LIMIT 1"
    // This is a read-only, non-transactional suspending call, the same as
    // getAllProductRequestsSync.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The invoice number is bound to the only placeholder before the first step. Without a
        // binding, SQLite compares invoice_no against NULL, which matches no row.
        _stmt.bindText(1, invoiceNo)
        // Column indexes are looked up by name before stepping, so a missing column throws even
        // when no row matches.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerRequestId: Int = getColumnIndexOrThrow(_stmt, "server_request_id")
        val _columnIndexOfInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "invoice_no")
        val _columnIndexOfServerInvoiceNo: Int = getColumnIndexOrThrow(_stmt,
            "server_invoice_no")
        val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customer_id")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customer_name")
        val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customer_phone")
        val _columnIndexOfCustomerAddress: Int = getColumnIndexOrThrow(_stmt, "customer_address")
        val _columnIndexOfBusinessName: Int = getColumnIndexOrThrow(_stmt, "business_name")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "business_type")
        val _columnIndexOfCustomerType: Int = getColumnIndexOrThrow(_stmt, "customer_type")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
        val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
        val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
        val _columnIndexOfRequestedBy: Int = getColumnIndexOrThrow(_stmt, "requested_by")
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "request_status")
        val _columnIndexOfTotalRequestedQuantity: Int = getColumnIndexOrThrow(_stmt,
            "total_requested_quantity")
        val _columnIndexOfTotalSuppliedQuantity: Int = getColumnIndexOrThrow(_stmt,
            "total_supplied_quantity")
        val _columnIndexOfRequestedTotalAmount: Int = getColumnIndexOrThrow(_stmt,
            "requested_total_amount")
        val _columnIndexOfSuppliedTotalAmount: Int = getColumnIndexOrThrow(_stmt,
            "supplied_total_amount")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfLastAttemptDay: Int = getColumnIndexOrThrow(_stmt, "last_attempt_day")
        val _columnIndexOfLastAttemptTime: Int = getColumnIndexOrThrow(_stmt, "last_attempt_time")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        // step is called once, not in a loop. A true result means a matching row is present and is
        // mapped into _result; false leads to null.
        val _result: LocalProductRequest?
        if (_stmt.step()) {
          val _tmpId: Int
          // Fields are read and narrowed exactly as in the list queries, so a row maps to the same
          // object whichever method read it.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpServer_request_id: Int?
          if (_stmt.isNull(_columnIndexOfServerRequestId)) {
            _tmpServer_request_id = null
          } else {
            _tmpServer_request_id = _stmt.getLong(_columnIndexOfServerRequestId).toInt()
          }
          val _tmpInvoice_no: String
          _tmpInvoice_no = _stmt.getText(_columnIndexOfInvoiceNo)
          val _tmpServer_invoice_no: String?
          if (_stmt.isNull(_columnIndexOfServerInvoiceNo)) {
            _tmpServer_invoice_no = null
          } else {
            _tmpServer_invoice_no = _stmt.getText(_columnIndexOfServerInvoiceNo)
          }
          val _tmpCustomer_id: Int
          _tmpCustomer_id = _stmt.getLong(_columnIndexOfCustomerId).toInt()
          val _tmpCustomer_name: String
          _tmpCustomer_name = _stmt.getText(_columnIndexOfCustomerName)
          val _tmpCustomer_phone: String
          _tmpCustomer_phone = _stmt.getText(_columnIndexOfCustomerPhone)
          val _tmpCustomer_address: String
          _tmpCustomer_address = _stmt.getText(_columnIndexOfCustomerAddress)
          val _tmpBusiness_name: String
          _tmpBusiness_name = _stmt.getText(_columnIndexOfBusinessName)
          val _tmpBusiness_type: String
          _tmpBusiness_type = _stmt.getText(_columnIndexOfBusinessType)
          val _tmpCustomer_type: String
          _tmpCustomer_type = _stmt.getText(_columnIndexOfCustomerType)
          val _tmpState_id: Int
          _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpLga_id: Int
          _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
          val _tmpWard_id: Int
          _tmpWard_id = _stmt.getLong(_columnIndexOfWardId).toInt()
          val _tmpRequested_by: String
          _tmpRequested_by = _stmt.getText(_columnIndexOfRequestedBy)
          val _tmpRequest_status: String
          _tmpRequest_status = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpTotal_requested_quantity: Int
          _tmpTotal_requested_quantity = _stmt.getLong(_columnIndexOfTotalRequestedQuantity).toInt()
          val _tmpTotal_supplied_quantity: Int
          _tmpTotal_supplied_quantity = _stmt.getLong(_columnIndexOfTotalSuppliedQuantity).toInt()
          val _tmpRequested_total_amount: Double
          _tmpRequested_total_amount = _stmt.getDouble(_columnIndexOfRequestedTotalAmount)
          val _tmpSupplied_total_amount: Double
          _tmpSupplied_total_amount = _stmt.getDouble(_columnIndexOfSuppliedTotalAmount)
          val _tmpSync_status: String
          _tmpSync_status = _stmt.getText(_columnIndexOfSyncStatus)
          val _tmpCreated_at: String
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpSynced_at: String?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSynced_at = null
          } else {
            _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt)
          }
          val _tmpRetry_count: Int
          _tmpRetry_count = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLast_attempt_day: String
          _tmpLast_attempt_day = _stmt.getText(_columnIndexOfLastAttemptDay)
          val _tmpLast_attempt_time: Long
          _tmpLast_attempt_time = _stmt.getLong(_columnIndexOfLastAttemptTime)
          // error_message is the last column read. Its NULL check keeps an absent message as null.
          val _tmpError_message: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpError_message = null
          } else {
            _tmpError_message = _stmt.getText(_columnIndexOfErrorMessage)
          }
          // The same positional constructor call as the list methods, with arguments in
          // table-column order.
          _result =
              LocalProductRequest(_tmpId,_tmpServer_request_id,_tmpInvoice_no,_tmpServer_invoice_no,_tmpCustomer_id,_tmpCustomer_name,_tmpCustomer_phone,_tmpCustomer_address,_tmpBusiness_name,_tmpBusiness_type,_tmpCustomer_type,_tmpState_id,_tmpLga_id,_tmpWard_id,_tmpRequested_by,_tmpRequest_status,_tmpTotal_requested_quantity,_tmpTotal_supplied_quantity,_tmpRequested_total_amount,_tmpSupplied_total_amount,_tmpSync_status,_tmpCreated_at,_tmpSynced_at,_tmpRetry_count,_tmpLast_attempt_day,_tmpLast_attempt_time,_tmpError_message)
        } else {
          // No matching invoice means step returned false, and the method returns null instead of
          // throwing.
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally whether a row was found, none matched, or a read
        // threw.
        _stmt.close()
      }
    }
  }

  /*
   * Reads trade requests and their line items from a Room database and maps each result row into a
   * LocalProductRequest or LocalProductRequestItem. The instance methods hold the SQL text and pass
   * it, with the bound argument, to a companion reader that runs on a connection lent by Room.
   * One-shot reads go through performSuspending as read-only calls outside a transaction. The item
   * list is also exposed as a Flow that runs the query again when the items table changes. Each
   * reader prepares a statement, binds the single parameter at index 1, finds column positions by
   * name, steps through rows and closes the statement in a finally block, and the only shared state
   * is the database handle passed in at construction.
   */
  /**
   * Looks up one request by its local primary key and suspends until the read finishes. LIMIT 1,
   * together with the single step in readProductRequestById, means at most one row is mapped. When
   * no row matches, the result is null rather than an exception.
   */
  override suspend fun getProductRequestById(id: Int): LocalProductRequest? {
    val _sql: String = "SELECT * FROM local_product_requests WHERE id = ? LIMIT 1"
    // The flags ask for a read-only connection and no wrapping transaction, which is enough for a
    // single SELECT. The connection is used only inside the lambda.
    return performSuspending(__db, true, false) { _connection ->
      readProductRequestById(_sql, id, _connection)
    }
  }

  /**
   * Returns a Flow of all items whose local_request_id matches, and a request with no items emits
   * an empty list, not null. Only local_product_request_items is registered for invalidation.
   * Writes to that table trigger a fresh query and emission, while changes to
   * local_product_requests alone do not.
   */
  override fun getRequestItemsByRequestId(localRequestId: Int): Flow<List<LocalProductRequestItem>> {
    val _sql: String = "SELECT * FROM local_product_request_items WHERE local_request_id = ?"
    // The false argument means each re-query runs outside a transaction. The table array is what
    // ties re-emission to writes on the items table.
    return createFlow(__db, false, arrayOf("local_product_request_items")) { _connection ->
      readRequestItemsByRequestId(_sql, localRequestId, _connection)
    }
  }

  /**
   * One-shot counterpart of getRequestItemsByRequestId with the same SQL: it suspends and returns
   * a single snapshot instead of observing changes. It delegates to
   * getRequestItemsByRequestIdSyncLambda rather than to the reader the Flow uses.
   */
  override suspend fun getRequestItemsByRequestIdSync(localRequestId: Int): List<LocalProductRequestItem> {
    val _sql: String = "SELECT * FROM local_product_request_items WHERE local_request_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      getRequestItemsByRequestIdSyncLambda(_sql, localRequestId, _connection)
    }
  }

  // Room-generated implementation of TradeDao.
  // Reads request items by local request id, product requests by server invoice number and by
  // server request id, and the pending product requests.
  /**
   * Maps every row of the query bound to localRequestId into a LocalProductRequestItem, in the
   * order the statement yields them. It expects sql to contain exactly one parameter and to select
   * the item columns named below, and an empty result gives an empty list, never null. It runs
   * synchronously on the connection it is handed, so threading and transactions are decided by
   * whoever calls it.
   */
  private fun getRequestItemsByRequestIdSyncLambda(
    sql: String,
    localRequestId: Int,
    _connection: SQLiteConnection,
  ): List<LocalProductRequestItem> {
    // The statement is prepared before the try so the finally block only ever closes one that
    // exists; if prepare throws, there is nothing to close.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // SQLite parameters are 1-based, so index 1 binds the single ? in sql; the Int is widened to
      // Long because integers are bound as 64-bit values.
      _stmt.bindLong(_argIndex, localRequestId.toLong())
      // Columns are looked up by name rather than position because SELECT * follows the table's
      // own column order; a missing column throws here, before any row is read, and the statement
      // is still closed by the finally block.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLocalRequestId: Int = getColumnIndexOrThrow(_stmt, "local_request_id")
      val _columnIndexOfServerItemId: Int = getColumnIndexOrThrow(_stmt, "server_item_id")
      val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
      val _columnIndexOfProductName: Int = getColumnIndexOrThrow(_stmt, "product_name")
      val _columnIndexOfRequestedQuantity: Int = getColumnIndexOrThrow(_stmt,
          "requested_quantity")
      val _columnIndexOfSuppliedQuantity: Int = getColumnIndexOrThrow(_stmt, "supplied_quantity")
      val _columnIndexOfRequestedUnitPrice: Int = getColumnIndexOrThrow(_stmt,
          "requested_unit_price")
      val _columnIndexOfSuppliedUnitPrice: Int = getColumnIndexOrThrow(_stmt,
          "supplied_unit_price")
      val _columnIndexOfRequestedAmount: Int = getColumnIndexOrThrow(_stmt, "requested_amount")
      val _columnIndexOfSuppliedAmount: Int = getColumnIndexOrThrow(_stmt, "supplied_amount")
      val _result: MutableList<LocalProductRequestItem> = mutableListOf()
      // step() advances one row per call and returns false once rows run out, so zero matching
      // rows leave the list empty.
      while (_stmt.step()) {
        val _item: LocalProductRequestItem
        val _tmpId: Int
        // Integer columns are read as Long and narrowed with toInt(), which keeps only the low 32
        // bits: a stored 4294967297 comes back as 1.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpLocal_request_id: Int
        _tmpLocal_request_id = _stmt.getLong(_columnIndexOfLocalRequestId).toInt()
        // Nullable columns are tested with isNull before reading, so a NULL maps to Kotlin null
        // instead of a numeric read of an absent value.
        val _tmpServer_item_id: Int?
        if (_stmt.isNull(_columnIndexOfServerItemId)) {
          _tmpServer_item_id = null
        } else {
          _tmpServer_item_id = _stmt.getLong(_columnIndexOfServerItemId).toInt()
        }
        val _tmpProduct_id: Int
        _tmpProduct_id = _stmt.getLong(_columnIndexOfProductId).toInt()
        val _tmpProduct_name: String
        // Read without a null check because the property is a non-null String; among the item
        // columns only server_item_id is treated as nullable.
        _tmpProduct_name = _stmt.getText(_columnIndexOfProductName)
        val _tmpRequested_quantity: Int
        _tmpRequested_quantity = _stmt.getLong(_columnIndexOfRequestedQuantity).toInt()
        val _tmpSupplied_quantity: Int
        _tmpSupplied_quantity = _stmt.getLong(_columnIndexOfSuppliedQuantity).toInt()
        val _tmpRequested_unit_price: Double
        // Prices and amounts are taken as stored Doubles with no rounding or recomputation, so
        // requested_amount is whatever was written, not requested_quantity times
        // requested_unit_price worked out here.
        _tmpRequested_unit_price = _stmt.getDouble(_columnIndexOfRequestedUnitPrice)
        val _tmpSupplied_unit_price: Double
        _tmpSupplied_unit_price = _stmt.getDouble(_columnIndexOfSuppliedUnitPrice)
        val _tmpRequested_amount: Double
        _tmpRequested_amount = _stmt.getDouble(_columnIndexOfRequestedAmount)
        val _tmpSupplied_amount: Double
        _tmpSupplied_amount = _stmt.getDouble(_columnIndexOfSuppliedAmount)
        // Arguments are passed by position, so their order must match the LocalProductRequestItem
        // constructor; reordering its properties without changing this call would silently swap
        // same-typed values such as the two quantities or the four Double fields.
        _item = LocalProductRequestItem(_tmpId,_tmpLocal_request_id,_tmpServer_item_id,_tmpProduct_id,_tmpProduct_name,_tmpRequested_quantity,_tmpSupplied_quantity,_tmpRequested_unit_price,_tmpSupplied_unit_price,_tmpRequested_amount,_tmpSupplied_amount)
        _result.add(_item)
      }
      // The list is returned from inside try, and the finally block still runs before control
      // leaves the method.
      return _result
    } finally {
      // Closing in finally releases the statement whether the loop finishes, a column lookup
      // throws, or a row fails to map.
      _stmt.close()
    }
  }

  /**
   * Returns the first local request whose server_invoice_no equals the argument, or null when none
   * matches.
   */
  override suspend fun getProductRequestByServerInvoice(serverInvoiceNo: String):
      LocalProductRequest? {
    // LIMIT 1 stops after one row; with no ORDER BY, which of several rows sharing a
    // server_invoice_no is returned is left to SQLite. An equality test never matches a NULL
    // column, so requests without a server invoice number are never returned.
    val _sql: String = "SELECT * FROM local_product_requests WHERE server_invoice_no = ? LIMIT 1"
    // performSuspending suspends the caller and runs the block on a read-only connection outside a
    // transaction (the true and false flags), returning whatever the block returns.
    return performSuspending(__db, true, false) { _connection ->
      getProductRequestByServerInvoiceLambda(_sql, serverInvoiceNo, _connection)
    }
  }

  /**
   * Maps at most one row of local_product_requests into a LocalProductRequest, using the same
   * column mapping as getProductRequestByServerIdLambda and differing only in how the argument
   * is bound.
   */
  private fun getProductRequestByServerInvoiceLambda(
    sql: String,
    serverInvoiceNo: String,
    _connection: SQLiteConnection,
  ): LocalProductRequest? {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // Bound as text at index 1, the only placeholder in the query, so the match is made against
      // the text value stored in server_invoice_no.
      _stmt.bindText(_argIndex, serverInvoiceNo)
      // All twenty-seven column indexes are resolved before stepping, so a table lacking any one
      // of them fails even when no row would match.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfServerRequestId: Int = getColumnIndexOrThrow(_stmt, "server_request_id")
      val _columnIndexOfInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "invoice_no")
      val _columnIndexOfServerInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "server_invoice_no")
      val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customer_id")
      val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customer_name")
      val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customer_phone")
      val _columnIndexOfCustomerAddress: Int = getColumnIndexOrThrow(_stmt, "customer_address")
      val _columnIndexOfBusinessName: Int = getColumnIndexOrThrow(_stmt, "business_name")
      val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "business_type")
      val _columnIndexOfCustomerType: Int = getColumnIndexOrThrow(_stmt, "customer_type")
      val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
      val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
      val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
      val _columnIndexOfRequestedBy: Int = getColumnIndexOrThrow(_stmt, "requested_by")
      val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "request_status")
      val _columnIndexOfTotalRequestedQuantity: Int = getColumnIndexOrThrow(_stmt,
          "total_requested_quantity")
      val _columnIndexOfTotalSuppliedQuantity: Int = getColumnIndexOrThrow(_stmt,
          "total_supplied_quantity")
      val _columnIndexOfRequestedTotalAmount: Int = getColumnIndexOrThrow(_stmt,
          "requested_total_amount")
      val _columnIndexOfSuppliedTotalAmount: Int = getColumnIndexOrThrow(_stmt,
          "supplied_total_amount")
      val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
      val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
      val _columnIndexOfLastAttemptDay: Int = getColumnIndexOrThrow(_stmt, "last_attempt_day")
      val _columnIndexOfLastAttemptTime: Int = getColumnIndexOrThrow(_stmt, "last_attempt_time")
      val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
      // Declared without a value so each branch below must assign it exactly once; a path that
      // left it unset would not compile.
      val _result: LocalProductRequest?
      if (_stmt.step()) {
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        // server_request_id, server_invoice_no, synced_at and error_message are the only nullable
        // columns in this row, each guarded by isNull; every other column is read directly into a
        // non-null value.
        val _tmpServer_request_id: Int?
        if (_stmt.isNull(_columnIndexOfServerRequestId)) {
          _tmpServer_request_id = null
        } else {
          _tmpServer_request_id = _stmt.getLong(_columnIndexOfServerRequestId).toInt()
        }
        val _tmpInvoice_no: String
        _tmpInvoice_no = _stmt.getText(_columnIndexOfInvoiceNo)
        val _tmpServer_invoice_no: String?
        if (_stmt.isNull(_columnIndexOfServerInvoiceNo)) {
          _tmpServer_invoice_no = null
        } else {
          _tmpServer_invoice_no = _stmt.getText(_columnIndexOfServerInvoiceNo)
        }
        val _tmpCustomer_id: Int
        _tmpCustomer_id = _stmt.getLong(_columnIndexOfCustomerId).toInt()
        val _tmpCustomer_name: String
        _tmpCustomer_name = _stmt.getText(_columnIndexOfCustomerName)
        val _tmpCustomer_phone: String
        _tmpCustomer_phone = _stmt.getText(_columnIndexOfCustomerPhone)
        val _tmpCustomer_address: String
        _tmpCustomer_address = _stmt.getText(_columnIndexOfCustomerAddress)
        val _tmpBusiness_name: String
        _tmpBusiness_name = _stmt.getText(_columnIndexOfBusinessName)
        val _tmpBusiness_type: String
        _tmpBusiness_type = _stmt.getText(_columnIndexOfBusinessType)
        val _tmpCustomer_type: String
        _tmpCustomer_type = _stmt.getText(_columnIndexOfCustomerType)
        val _tmpState_id: Int
        _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
        val _tmpLga_id: Int
        _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
        val _tmpWard_id: Int
        _tmpWard_id = _stmt.getLong(_columnIndexOfWardId).toInt()
        val _tmpRequested_by: String
        _tmpRequested_by = _stmt.getText(_columnIndexOfRequestedBy)
        val _tmpRequest_status: String
        _tmpRequest_status = _stmt.getText(_columnIndexOfRequestStatus)
        val _tmpTotal_requested_quantity: Int
        // Totals are narrowed from Long to Int like the other id and count columns, so they share
        // the same 32-bit truncation.
        _tmpTotal_requested_quantity = _stmt.getLong(_columnIndexOfTotalRequestedQuantity).toInt()
        val _tmpTotal_supplied_quantity: Int
        _tmpTotal_supplied_quantity = _stmt.getLong(_columnIndexOfTotalSuppliedQuantity).toInt()
        val _tmpRequested_total_amount: Double
        _tmpRequested_total_amount = _stmt.getDouble(_columnIndexOfRequestedTotalAmount)
        val _tmpSupplied_total_amount: Double
        _tmpSupplied_total_amount = _stmt.getDouble(_columnIndexOfSuppliedTotalAmount)
        val _tmpSync_status: String
        _tmpSync_status = _stmt.getText(_columnIndexOfSyncStatus)
        val _tmpCreated_at: String
        _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
        val _tmpSynced_at: String?
        if (_stmt.isNull(_columnIndexOfSyncedAt)) {
          _tmpSynced_at = null
        } else {
          _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt)
        }
        val _tmpRetry_count: Int
        _tmpRetry_count = _stmt.getLong(_columnIndexOfRetryCount).toInt()
        val _tmpLast_attempt_day: String
        _tmpLast_attempt_day = _stmt.getText(_columnIndexOfLastAttemptDay)
        // last_attempt_time is the one integer column kept as Long, so unlike the Int columns it
        // is not narrowed.
        val _tmpLast_attempt_time: Long
        _tmpLast_attempt_time = _stmt.getLong(_columnIndexOfLastAttemptTime)
        val _tmpError_message: String?
        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
          _tmpError_message = null
        } else {
          _tmpError_message = _stmt.getText(_columnIndexOfErrorMessage)
        }
        // Constructor arguments are positional and must follow LocalProductRequest's parameter
        // order; many neighbouring fields share the String or Int type, so a mismatch still
        // compiles and places values in the wrong properties.
        _result =
            LocalProductRequest(_tmpId,_tmpServer_request_id,_tmpInvoice_no,_tmpServer_invoice_no,_tmpCustomer_id,_tmpCustomer_name,_tmpCustomer_phone,_tmpCustomer_address,_tmpBusiness_name,_tmpBusiness_type,_tmpCustomer_type,_tmpState_id,_tmpLga_id,_tmpWard_id,_tmpRequested_by,_tmpRequest_status,_tmpTotal_requested_quantity,_tmpTotal_supplied_quantity,_tmpRequested_total_amount,_tmpSupplied_total_amount,_tmpSync_status,_tmpCreated_at,_tmpSynced_at,_tmpRetry_count,_tmpLast_attempt_day,_tmpLast_attempt_time,_tmpError_message)
      } else {
        // No row means no match, so null is returned rather than an exception being thrown.
        _result = null
      }
      return _result
    } finally {
      // The statement is released here on every exit, including the null result and any failure
      // while mapping.
      _stmt.close()
    }
  }

  /**
   * Looks up a request by the id the server assigned to it; returns null when no local row carries
   * that id.
   */
  override suspend fun getProductRequestByServerId(serverId: Int): LocalProductRequest? {
    // Rows whose server_request_id is NULL never equal a bound value, so requests the server has
    // not yet assigned an id to are never found here.
    val _sql: String =
        "SELECT * FROM local_product_requests WHERE server_request_id = ? LIMIT 1"
    // Same read-only, non-transactional dispatch as getProductRequestByServerInvoice; only the SQL
    // and the bound argument differ.
    return performSuspending(__db, true, false) { _connection ->
      getProductRequestByServerIdLambda(_sql, serverId, _connection)
    }
  }

  /**
   * Single-row mapper for the server-id lookup; it prepares, binds, maps and closes its own
   * statement on the connection it is given.
   */
  private fun getProductRequestByServerIdLambda(
    sql: String,
    serverId: Int,
    _connection: SQLiteConnection,
  ): LocalProductRequest? {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // The Int is widened to Long for binding, so the comparison is integer equality against
      // server_request_id.
      _stmt.bindLong(_argIndex, serverId.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfServerRequestId: Int = getColumnIndexOrThrow(_stmt, "server_request_id")
      val _columnIndexOfInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "invoice_no")
      val _columnIndexOfServerInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "server_invoice_no")
      val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customer_id")
      val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customer_name")
      val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customer_phone")
      val _columnIndexOfCustomerAddress: Int = getColumnIndexOrThrow(_stmt, "customer_address")
      val _columnIndexOfBusinessName: Int = getColumnIndexOrThrow(_stmt, "business_name")
      val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "business_type")
      val _columnIndexOfCustomerType: Int = getColumnIndexOrThrow(_stmt, "customer_type")
      val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
      val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
      val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
      val _columnIndexOfRequestedBy: Int = getColumnIndexOrThrow(_stmt, "requested_by")
      val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "request_status")
      val _columnIndexOfTotalRequestedQuantity: Int = getColumnIndexOrThrow(_stmt,
          "total_requested_quantity")
      val _columnIndexOfTotalSuppliedQuantity: Int = getColumnIndexOrThrow(_stmt,
          "total_supplied_quantity")
      val _columnIndexOfRequestedTotalAmount: Int = getColumnIndexOrThrow(_stmt,
          "requested_total_amount")
      val _columnIndexOfSuppliedTotalAmount: Int = getColumnIndexOrThrow(_stmt,
          "supplied_total_amount")
      val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
      val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
      val _columnIndexOfLastAttemptDay: Int = getColumnIndexOrThrow(_stmt, "last_attempt_day")
      val _columnIndexOfLastAttemptTime: Int = getColumnIndexOrThrow(_stmt, "last_attempt_time")
      val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
      val _result: LocalProductRequest?
      if (_stmt.step()) {
        // The mapping from here to the constructor call mirrors
        // getProductRequestByServerInvoiceLambda line for line, so any change to
        // LocalProductRequest's columns or parameter order has to be made in both places.
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpServer_request_id: Int?
        if (_stmt.isNull(_columnIndexOfServerRequestId)) {
          _tmpServer_request_id = null
        } else {
          _tmpServer_request_id = _stmt.getLong(_columnIndexOfServerRequestId).toInt()
        }
        val _tmpInvoice_no: String
        _tmpInvoice_no = _stmt.getText(_columnIndexOfInvoiceNo)
        val _tmpServer_invoice_no: String?
        if (_stmt.isNull(_columnIndexOfServerInvoiceNo)) {
          _tmpServer_invoice_no = null
        } else {
          _tmpServer_invoice_no = _stmt.getText(_columnIndexOfServerInvoiceNo)
        }
        val _tmpCustomer_id: Int
        _tmpCustomer_id = _stmt.getLong(_columnIndexOfCustomerId).toInt()
        val _tmpCustomer_name: String
        _tmpCustomer_name = _stmt.getText(_columnIndexOfCustomerName)
        val _tmpCustomer_phone: String
        _tmpCustomer_phone = _stmt.getText(_columnIndexOfCustomerPhone)
        val _tmpCustomer_address: String
        _tmpCustomer_address = _stmt.getText(_columnIndexOfCustomerAddress)
        val _tmpBusiness_name: String
        _tmpBusiness_name = _stmt.getText(_columnIndexOfBusinessName)
        val _tmpBusiness_type: String
        _tmpBusiness_type = _stmt.getText(_columnIndexOfBusinessType)
        val _tmpCustomer_type: String
        _tmpCustomer_type = _stmt.getText(_columnIndexOfCustomerType)
        val _tmpState_id: Int
        _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
        val _tmpLga_id: Int
        _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
        val _tmpWard_id: Int
        _tmpWard_id = _stmt.getLong(_columnIndexOfWardId).toInt()
        val _tmpRequested_by: String
        _tmpRequested_by = _stmt.getText(_columnIndexOfRequestedBy)
        val _tmpRequest_status: String
        _tmpRequest_status = _stmt.getText(_columnIndexOfRequestStatus)
        val _tmpTotal_requested_quantity: Int
        _tmpTotal_requested_quantity = _stmt.getLong(_columnIndexOfTotalRequestedQuantity).toInt()
        val _tmpTotal_supplied_quantity: Int
        _tmpTotal_supplied_quantity = _stmt.getLong(_columnIndexOfTotalSuppliedQuantity).toInt()
        val _tmpRequested_total_amount: Double
        _tmpRequested_total_amount = _stmt.getDouble(_columnIndexOfRequestedTotalAmount)
        val _tmpSupplied_total_amount: Double
        _tmpSupplied_total_amount = _stmt.getDouble(_columnIndexOfSuppliedTotalAmount)
        val _tmpSync_status: String
        _tmpSync_status = _stmt.getText(_columnIndexOfSyncStatus)
        val _tmpCreated_at: String
        _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
        val _tmpSynced_at: String?
        if (_stmt.isNull(_columnIndexOfSyncedAt)) {
          _tmpSynced_at = null
        } else {
          _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt)
        }
        val _tmpRetry_count: Int
        _tmpRetry_count = _stmt.getLong(_columnIndexOfRetryCount).toInt()
        val _tmpLast_attempt_day: String
        _tmpLast_attempt_day = _stmt.getText(_columnIndexOfLastAttemptDay)
        val _tmpLast_attempt_time: Long
        _tmpLast_attempt_time = _stmt.getLong(_columnIndexOfLastAttemptTime)
        val _tmpError_message: String?
        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
          _tmpError_message = null
        } else {
          _tmpError_message = _stmt.getText(_columnIndexOfErrorMessage)
        }
        _result =
            LocalProductRequest(_tmpId,_tmpServer_request_id,_tmpInvoice_no,_tmpServer_invoice_no,_tmpCustomer_id,_tmpCustomer_name,_tmpCustomer_phone,_tmpCustomer_address,_tmpBusiness_name,_tmpBusiness_type,_tmpCustomer_type,_tmpState_id,_tmpLga_id,_tmpWard_id,_tmpRequested_by,_tmpRequest_status,_tmpTotal_requested_quantity,_tmpTotal_supplied_quantity,_tmpRequested_total_amount,_tmpSupplied_total_amount,_tmpSync_status,_tmpCreated_at,_tmpSynced_at,_tmpRetry_count,_tmpLast_attempt_day,_tmpLast_attempt_time,_tmpError_message)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns every request whose sync_status is the literal 'pending', in no fixed order since the
   * query has no ORDER BY; an empty list comes back when nothing is pending.
   */
  override suspend fun getPendingProductRequests(): List<LocalProductRequest> {
    // The status is written into the SQL as a constant, so nothing is bound; the comparison is
    // exact, and a row whose status is spelled differently does not match.
    val _sql: String = "SELECT * FROM local_product_requests WHERE sync_status = 'pending'"
    // Runs with the same read-only, non-transactional flags as the single-row lookups and hands
    // the resulting list straight back to the caller.
    return performSuspending(__db, true, false) { _connection ->
      getPendingProductRequestsLambda(_sql, _connection)
    }
  }

  /*
   * Reads trade data from a Room database through raw SQLite statements: one settings row from
   * request_company_settings, offered both as an observable Flow and as a one-shot suspend call,
   * plus a mapper that turns every row of a caller-supplied query into LocalProductRequest objects.
   * Each read follows the same path. It prepares a statement on a connection that Room lends, looks
   * up column positions by name, and steps through the rows. It copies each column into a local,
   * checking nullable columns for SQL NULL first, then builds the entity and closes the statement in
   * a finally block. The only shared state is the database reference, and the methods do not depend
   * on being called in any order.
   */
  /**
   * Emits the current settings row, or null while the table is empty, and emits again whenever
   * Room reports a write to request_company_settings.
   */
  public override fun getCompanySettingsFlow(): Flow<CompanySettings?> {
    // LIMIT 1 treats the table as holding one settings row; there is no ORDER BY, so if several
    // rows exist the one returned is whichever SQLite yields first.
    val _sql: String = "SELECT * FROM request_company_settings LIMIT 1"
    // The false flag runs the query outside a transaction, and the table array is the invalidation
    // set: if the query is changed to read another table, that table must be added here or the
    // flow will not refresh on its writes.
    return createFlow(__db, false, arrayOf("request_company_settings")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when a column lookup or a read throws, so a
      // failed emission does not leak a native statement.
      try {
        // Positions are resolved by name because SELECT * returns columns in table-definition
        // order; a renamed or dropped column throws here rather than silently reading the wrong
        // field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyName: Int = getColumnIndexOrThrow(_stmt, "company_name")
        val _columnIndexOfCompanyPhone: Int = getColumnIndexOrThrow(_stmt, "company_phone")
        val _columnIndexOfCompanyEmail: Int = getColumnIndexOrThrow(_stmt, "company_email")
        val _columnIndexOfCompanyAddress: Int = getColumnIndexOrThrow(_stmt, "company_address")
        val _columnIndexOfCompanyLogo: Int = getColumnIndexOrThrow(_stmt, "company_logo")
        val _columnIndexOfCompanyWebsite: Int = getColumnIndexOrThrow(_stmt, "company_website")
        val _columnIndexOfCompanyWhatsapp: Int = getColumnIndexOrThrow(_stmt, "company_whatsapp")
        val _columnIndexOfCompanyTagline: Int = getColumnIndexOrThrow(_stmt, "company_tagline")
        val _columnIndexOfCompanyTin: Int = getColumnIndexOrThrow(_stmt, "company_tin")
        val _columnIndexOfInvoiceFooterNote: Int = getColumnIndexOrThrow(_stmt, "invoice_footer_note")
        val _columnIndexOfReceiptFooterNote: Int = getColumnIndexOrThrow(_stmt, "receipt_footer_note")
        val _columnIndexOfSignatureName: Int = getColumnIndexOrThrow(_stmt, "signature_name")
        val _columnIndexOfSignatureTitle: Int = getColumnIndexOrThrow(_stmt, "signature_title")
        val _columnIndexOfShowLogo: Int = getColumnIndexOrThrow(_stmt, "show_logo")
        val _columnIndexOfShowAgentName: Int = getColumnIndexOrThrow(_stmt, "show_agent_name")
        val _columnIndexOfShowCustomerLocation: Int = getColumnIndexOrThrow(_stmt, "show_customer_location")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        // Stays null unless a row is found, which is how an empty settings table reaches
        // collectors as a null emission.
        val _result: CompanySettings?
        if (_stmt.step()) {
          val _tmpId: Int
          // toInt keeps only the low 32 bits of the stored 64-bit integer, so a stored 4294967297
          // would come back as 1.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCompanyName: String
          // company_name is read with no isNull check because the entity field is non-null, unlike
          // the optional text columns that follow.
          _tmpCompanyName = _stmt.getText(_columnIndexOfCompanyName)
          val _tmpCompanyPhone: String?
          if (_stmt.isNull(_columnIndexOfCompanyPhone)) {
            _tmpCompanyPhone = null
          } else {
            _tmpCompanyPhone = _stmt.getText(_columnIndexOfCompanyPhone)
          }
          val _tmpCompanyEmail: String?
          if (_stmt.isNull(_columnIndexOfCompanyEmail)) {
            _tmpCompanyEmail = null
          } else {
            _tmpCompanyEmail = _stmt.getText(_columnIndexOfCompanyEmail)
          }
          val _tmpCompanyAddress: String?
          if (_stmt.isNull(_columnIndexOfCompanyAddress)) {
            _tmpCompanyAddress = null
          } else {
            _tmpCompanyAddress = _stmt.getText(_columnIndexOfCompanyAddress)
          }
          val _tmpCompanyLogo: String?
          if (_stmt.isNull(_columnIndexOfCompanyLogo)) {
            _tmpCompanyLogo = null
          } else {
            _tmpCompanyLogo = _stmt.getText(_columnIndexOfCompanyLogo)
          }
          val _tmpCompanyWebsite: String?
          if (_stmt.isNull(_columnIndexOfCompanyWebsite)) {
            _tmpCompanyWebsite = null
          } else {
            _tmpCompanyWebsite = _stmt.getText(_columnIndexOfCompanyWebsite)
          }
          val _tmpCompanyWhatsapp: String?
          if (_stmt.isNull(_columnIndexOfCompanyWhatsapp)) {
            _tmpCompanyWhatsapp = null
          } else {
            _tmpCompanyWhatsapp = _stmt.getText(_columnIndexOfCompanyWhatsapp)
          }
          val _tmpCompanyTagline: String?
          if (_stmt.isNull(_columnIndexOfCompanyTagline)) {
            _tmpCompanyTagline = null
          } else {
            _tmpCompanyTagline = _stmt.getText(_columnIndexOfCompanyTagline)
          }
          val _tmpCompanyTin: String?
          if (_stmt.isNull(_columnIndexOfCompanyTin)) {
            _tmpCompanyTin = null
          } else {
            _tmpCompanyTin = _stmt.getText(_columnIndexOfCompanyTin)
          }
          val _tmpInvoiceFooterNote: String?
          if (_stmt.isNull(_columnIndexOfInvoiceFooterNote)) {
            _tmpInvoiceFooterNote = null
          } else {
            _tmpInvoiceFooterNote = _stmt.getText(_columnIndexOfInvoiceFooterNote)
          }
          val _tmpReceiptFooterNote: String?
          if (_stmt.isNull(_columnIndexOfReceiptFooterNote)) {
            _tmpReceiptFooterNote = null
          } else {
            _tmpReceiptFooterNote = _stmt.getText(_columnIndexOfReceiptFooterNote)
          }
          val _tmpSignatureName: String?
          if (_stmt.isNull(_columnIndexOfSignatureName)) {
            _tmpSignatureName = null
          } else {
            _tmpSignatureName = _stmt.getText(_columnIndexOfSignatureName)
          }
          val _tmpSignatureTitle: String?
          if (_stmt.isNull(_columnIndexOfSignatureTitle)) {
            _tmpSignatureTitle = null
          } else {
            _tmpSignatureTitle = _stmt.getText(_columnIndexOfSignatureTitle)
          }
          // The three show flags are stored as integers, read with no null check and narrowed to
          // Int; what each number means is left to the code that reads CompanySettings.
          val _tmpShowLogo: Int
          _tmpShowLogo = _stmt.getLong(_columnIndexOfShowLogo).toInt()
          val _tmpShowAgentName: Int
          _tmpShowAgentName = _stmt.getLong(_columnIndexOfShowAgentName).toInt()
          val _tmpShowCustomerLocation: Int
          _tmpShowCustomerLocation = _stmt.getLong(_columnIndexOfShowCustomerLocation).toInt()
          // updated_at is kept as nullable text; no date parsing happens here.
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          // Arguments are passed by position, so this order must match the CompanySettings
          // constructor exactly; reordering or adding a property there requires the same change
          // here.
          _result = CompanySettings(_tmpId,_tmpCompanyName,_tmpCompanyPhone,_tmpCompanyEmail,_tmpCompanyAddress,_tmpCompanyLogo,_tmpCompanyWebsite,_tmpCompanyWhatsapp,_tmpCompanyTagline,_tmpCompanyTin,_tmpInvoiceFooterNote,_tmpReceiptFooterNote,_tmpSignatureName,_tmpSignatureTitle,_tmpShowLogo,_tmpShowAgentName,_tmpShowCustomerLocation,_tmpUpdatedAt)
        } else {
          _result = null
        }
        // The last expression of the block is the value the flow emits for this run of the query.
        _result
      } finally {
        // Releases the statement before the connection goes back to Room, on both the success and
        // the failure path.
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query and mapping as the flow once and suspends until done; performSuspending is
   * told the read is read-only (true) and needs no transaction (false).
   */
  public override suspend fun getCompanySettingsSync(): CompanySettings? {
    // Must stay identical to the flow's query, or the two ways of reading the settings will
    // disagree.
    val _sql: String = "SELECT * FROM request_company_settings LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // As in the flow variant, the statement is closed in finally whether mapping succeeds or
      // throws.
      try {
        // A missing column throws here, and the exception propagates out of the suspend call to
        // the caller.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyName: Int = getColumnIndexOrThrow(_stmt, "company_name")
        val _columnIndexOfCompanyPhone: Int = getColumnIndexOrThrow(_stmt, "company_phone")
        val _columnIndexOfCompanyEmail: Int = getColumnIndexOrThrow(_stmt, "company_email")
        val _columnIndexOfCompanyAddress: Int = getColumnIndexOrThrow(_stmt, "company_address")
        val _columnIndexOfCompanyLogo: Int = getColumnIndexOrThrow(_stmt, "company_logo")
        val _columnIndexOfCompanyWebsite: Int = getColumnIndexOrThrow(_stmt, "company_website")
        val _columnIndexOfCompanyWhatsapp: Int = getColumnIndexOrThrow(_stmt, "company_whatsapp")
        val _columnIndexOfCompanyTagline: Int = getColumnIndexOrThrow(_stmt, "company_tagline")
        val _columnIndexOfCompanyTin: Int = getColumnIndexOrThrow(_stmt, "company_tin")
        val _columnIndexOfInvoiceFooterNote: Int = getColumnIndexOrThrow(_stmt, "invoice_footer_note")
        val _columnIndexOfReceiptFooterNote: Int = getColumnIndexOrThrow(_stmt, "receipt_footer_note")
        val _columnIndexOfSignatureName: Int = getColumnIndexOrThrow(_stmt, "signature_name")
        val _columnIndexOfSignatureTitle: Int = getColumnIndexOrThrow(_stmt, "signature_title")
        val _columnIndexOfShowLogo: Int = getColumnIndexOrThrow(_stmt, "show_logo")
        val _columnIndexOfShowAgentName: Int = getColumnIndexOrThrow(_stmt, "show_agent_name")
        val _columnIndexOfShowCustomerLocation: Int = getColumnIndexOrThrow(_stmt, "show_customer_location")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        // Null when the table has no row, so callers must handle absent settings rather than
        // expect defaults.
        val _result: CompanySettings?
        if (_stmt.step()) {
          val _tmpId: Int
          // The same 32-bit narrowing as in the flow applies to the id here.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCompanyName: String
          _tmpCompanyName = _stmt.getText(_columnIndexOfCompanyName)
          val _tmpCompanyPhone: String?
          if (_stmt.isNull(_columnIndexOfCompanyPhone)) {
            _tmpCompanyPhone = null
          } else {
            _tmpCompanyPhone = _stmt.getText(_columnIndexOfCompanyPhone)
          }
          val _tmpCompanyEmail: String?
          if (_stmt.isNull(_columnIndexOfCompanyEmail)) {
            _tmpCompanyEmail = null
          } else {
            _tmpCompanyEmail = _stmt.getText(_columnIndexOfCompanyEmail)
          }
          val _tmpCompanyAddress: String?
          if (_stmt.isNull(_columnIndexOfCompanyAddress)) {
            _tmpCompanyAddress = null
          } else {
            _tmpCompanyAddress = _stmt.getText(_columnIndexOfCompanyAddress)
          }
          val _tmpCompanyLogo: String?
          if (_stmt.isNull(_columnIndexOfCompanyLogo)) {
            _tmpCompanyLogo = null
          } else {
            _tmpCompanyLogo = _stmt.getText(_columnIndexOfCompanyLogo)
          }
          val _tmpCompanyWebsite: String?
          if (_stmt.isNull(_columnIndexOfCompanyWebsite)) {
            _tmpCompanyWebsite = null
          } else {
            _tmpCompanyWebsite = _stmt.getText(_columnIndexOfCompanyWebsite)
          }
          val _tmpCompanyWhatsapp: String?
          if (_stmt.isNull(_columnIndexOfCompanyWhatsapp)) {
            _tmpCompanyWhatsapp = null
          } else {
            _tmpCompanyWhatsapp = _stmt.getText(_columnIndexOfCompanyWhatsapp)
          }
          val _tmpCompanyTagline: String?
          if (_stmt.isNull(_columnIndexOfCompanyTagline)) {
            _tmpCompanyTagline = null
          } else {
            _tmpCompanyTagline = _stmt.getText(_columnIndexOfCompanyTagline)
          }
          val _tmpCompanyTin: String?
          if (_stmt.isNull(_columnIndexOfCompanyTin)) {
            _tmpCompanyTin = null
          } else {
            _tmpCompanyTin = _stmt.getText(_columnIndexOfCompanyTin)
          }
          val _tmpInvoiceFooterNote: String?
          if (_stmt.isNull(_columnIndexOfInvoiceFooterNote)) {
            _tmpInvoiceFooterNote = null
          } else {
            _tmpInvoiceFooterNote = _stmt.getText(_columnIndexOfInvoiceFooterNote)
          }
          val _tmpReceiptFooterNote: String?
          if (_stmt.isNull(_columnIndexOfReceiptFooterNote)) {
            _tmpReceiptFooterNote = null
          } else {
            _tmpReceiptFooterNote = _stmt.getText(_columnIndexOfReceiptFooterNote)
          }
          val _tmpSignatureName: String?
          if (_stmt.isNull(_columnIndexOfSignatureName)) {
            _tmpSignatureName = null
          } else {
            _tmpSignatureName = _stmt.getText(_columnIndexOfSignatureName)
          }
          val _tmpSignatureTitle: String?
          if (_stmt.isNull(_columnIndexOfSignatureTitle)) {
            _tmpSignatureTitle = null
          } else {
            _tmpSignatureTitle = _stmt.getText(_columnIndexOfSignatureTitle)
          }
          val _tmpShowLogo: Int
          // The flags are read as plain integers with no null check, in the same way as in the
          // flow variant.
          _tmpShowLogo = _stmt.getLong(_columnIndexOfShowLogo).toInt()
          val _tmpShowAgentName: Int
          _tmpShowAgentName = _stmt.getLong(_columnIndexOfShowAgentName).toInt()
          val _tmpShowCustomerLocation: Int
          _tmpShowCustomerLocation = _stmt.getLong(_columnIndexOfShowCustomerLocation).toInt()
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          // The constructor order is positional and must match the flow variant and the
          // CompanySettings declaration.
          _result = CompanySettings(_tmpId,_tmpCompanyName,_tmpCompanyPhone,_tmpCompanyEmail,_tmpCompanyAddress,_tmpCompanyLogo,_tmpCompanyWebsite,_tmpCompanyWhatsapp,_tmpCompanyTagline,_tmpCompanyTin,_tmpInvoiceFooterNote,_tmpReceiptFooterNote,_tmpSignatureName,_tmpSignatureTitle,_tmpShowLogo,_tmpShowAgentName,_tmpShowCustomerLocation,_tmpUpdatedAt)
        } else {
          // The empty-table case returns null rather than throwing.
          _result = null
        }
        _result
      } finally {
        // Closing here runs before performSuspending releases the connection.
        _stmt.close()
      }
    }
  }

  // Maps every row of the pending product request query to a LocalProductRequest.
  private fun getPendingProductRequestsLambda(_sql: String,
      _connection: SQLiteConnection): List<LocalProductRequest> {
    // The statement is prepared from SQL the caller passes in, on the caller's connection, so no
    // transaction or read-only mode is chosen here; the query must return every column named below
    // or the lookups throw.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // All positions are resolved once before the loop, so each row is then read by index with
        // no name lookups.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerRequestId: Int = getColumnIndexOrThrow(_stmt, "server_request_id")
        val _columnIndexOfInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "invoice_no")
        val _columnIndexOfServerInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "server_invoice_no")
        val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customer_id")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customer_name")
        val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customer_phone")
        val _columnIndexOfCustomerAddress: Int = getColumnIndexOrThrow(_stmt, "customer_address")
        val _columnIndexOfBusinessName: Int = getColumnIndexOrThrow(_stmt, "business_name")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "business_type")
        val _columnIndexOfCustomerType: Int = getColumnIndexOrThrow(_stmt, "customer_type")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
        val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
        val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
        val _columnIndexOfRequestedBy: Int = getColumnIndexOrThrow(_stmt, "requested_by")
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "request_status")
        val _columnIndexOfTotalRequestedQuantity: Int = getColumnIndexOrThrow(_stmt,
            "total_requested_quantity")
        val _columnIndexOfTotalSuppliedQuantity: Int = getColumnIndexOrThrow(_stmt,
            "total_supplied_quantity")
        val _columnIndexOfRequestedTotalAmount: Int = getColumnIndexOrThrow(_stmt,
            "requested_total_amount")
        val _columnIndexOfSuppliedTotalAmount: Int = getColumnIndexOrThrow(_stmt,
            "supplied_total_amount")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfLastAttemptDay: Int = getColumnIndexOrThrow(_stmt, "last_attempt_day")
        val _columnIndexOfLastAttemptTime: Int = getColumnIndexOrThrow(_stmt, "last_attempt_time")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        // Starts empty and is never null, so a query matching no rows returns an empty list.
        val _result: MutableList<LocalProductRequest> = mutableListOf()
        // Each step moves to the next row in the order the query returns them; the loop ends when
        // step returns false.
        while (_stmt.step()) {
          val _item: LocalProductRequest
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          // server_request_id is nullable, so a SQL NULL stays null instead of becoming 0.
          val _tmpServer_request_id: Int?
          if (_stmt.isNull(_columnIndexOfServerRequestId)) {
            _tmpServer_request_id = null
          } else {
            // Narrowed to Int like the other integer ids, keeping only the low 32 bits of the
            // stored value.
            _tmpServer_request_id = _stmt.getLong(_columnIndexOfServerRequestId).toInt()
          }
          val _tmpInvoice_no: String
          // invoice_no and the customer and business text fields are read with no null check
          // because their entity fields are non-null.
          _tmpInvoice_no = _stmt.getText(_columnIndexOfInvoiceNo)
          val _tmpServer_invoice_no: String?
          if (_stmt.isNull(_columnIndexOfServerInvoiceNo)) {
            _tmpServer_invoice_no = null
          } else {
            _tmpServer_invoice_no = _stmt.getText(_columnIndexOfServerInvoiceNo)
          }
          val _tmpCustomer_id: Int
          _tmpCustomer_id = _stmt.getLong(_columnIndexOfCustomerId).toInt()
          val _tmpCustomer_name: String
          _tmpCustomer_name = _stmt.getText(_columnIndexOfCustomerName)
          val _tmpCustomer_phone: String
          _tmpCustomer_phone = _stmt.getText(_columnIndexOfCustomerPhone)
          val _tmpCustomer_address: String
          _tmpCustomer_address = _stmt.getText(_columnIndexOfCustomerAddress)
          val _tmpBusiness_name: String
          _tmpBusiness_name = _stmt.getText(_columnIndexOfBusinessName)
          val _tmpBusiness_type: String
          _tmpBusiness_type = _stmt.getText(_columnIndexOfBusinessType)
          val _tmpCustomer_type: String
          _tmpCustomer_type = _stmt.getText(_columnIndexOfCustomerType)
          val _tmpState_id: Int
          // state_id, lga_id and ward_id are narrowed from 64-bit storage to Int in the same way
          // as the other ids.
          _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpLga_id: Int
          _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
          val _tmpWard_id: Int
          _tmpWard_id = _stmt.getLong(_columnIndexOfWardId).toInt()
          val _tmpRequested_by: String
          _tmpRequested_by = _stmt.getText(_columnIndexOfRequestedBy)
          val _tmpRequest_status: String
          _tmpRequest_status = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpTotal_requested_quantity: Int
          // The quantities are stored as integers and narrowed to Int, while the amounts below are
          // read as floating-point doubles.
          _tmpTotal_requested_quantity = _stmt.getLong(_columnIndexOfTotalRequestedQuantity).toInt()
          val _tmpTotal_supplied_quantity: Int
          _tmpTotal_supplied_quantity = _stmt.getLong(_columnIndexOfTotalSuppliedQuantity).toInt()
          val _tmpRequested_total_amount: Double
          // getDouble returns the stored value as a binary floating-point number, so an amount
          // such as 0.1 is only approximated.
          _tmpRequested_total_amount = _stmt.getDouble(_columnIndexOfRequestedTotalAmount)
          val _tmpSupplied_total_amount: Double
          _tmpSupplied_total_amount = _stmt.getDouble(_columnIndexOfSuppliedTotalAmount)
          val _tmpSync_status: String
          _tmpSync_status = _stmt.getText(_columnIndexOfSyncStatus)
          val _tmpCreated_at: String
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          // synced_at stays null for a row whose column is NULL; no other sync field is read with
          // a null check.
          val _tmpSynced_at: String?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSynced_at = null
          } else {
            _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt)
          }
          val _tmpRetry_count: Int
          // retry_count is read as a plain integer with no null check.
          _tmpRetry_count = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLast_attempt_day: String
          _tmpLast_attempt_day = _stmt.getText(_columnIndexOfLastAttemptDay)
          val _tmpLast_attempt_time: Long
          // last_attempt_time stays a Long, so unlike the other integer columns its full 64-bit
          // value is kept.
          _tmpLast_attempt_time = _stmt.getLong(_columnIndexOfLastAttemptTime)
          val _tmpError_message: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpError_message = null
          } else {
            _tmpError_message = _stmt.getText(_columnIndexOfErrorMessage)
          }
          // Arguments are positional, so this order must track the LocalProductRequest
          // constructor; swapping two fields of the same type would compile but put the values in
          // the wrong fields.
          _item =
              LocalProductRequest(_tmpId,_tmpServer_request_id,_tmpInvoice_no,_tmpServer_invoice_no,_tmpCustomer_id,_tmpCustomer_name,_tmpCustomer_phone,_tmpCustomer_address,_tmpBusiness_name,_tmpBusiness_type,_tmpCustomer_type,_tmpState_id,_tmpLga_id,_tmpWard_id,_tmpRequested_by,_tmpRequest_status,_tmpTotal_requested_quantity,_tmpTotal_supplied_quantity,_tmpRequested_total_amount,_tmpSupplied_total_amount,_tmpSync_status,_tmpCreated_at,_tmpSynced_at,_tmpRetry_count,_tmpLast_attempt_day,_tmpLast_attempt_time,_tmpError_message)
          _result.add(_item)
        }
        // Returning inside try still runs finally, so the statement is closed after every row has
        // already been copied into the list.
        return _result
      } finally {
        // Releases the statement on both the normal return and any exception thrown while mapping
        // a row.
        _stmt.close()
      }
  }

  /*
   * Maps rows from a Room database into the app's entity classes: sync log
   * entries and locally stored customers that still need syncing. The public DAO methods only build
   * the SQL text and hand a row-mapping helper to a Room runner: createFlow for an observed query,
   * and performSuspending for a one-shot suspending read. Each helper in the companion object
   * receives the SQL and the connection Room lends it. It prepares one statement, finds every column
   * index by name, steps through the rows, copies each column into a local value and builds the
   * entity. It always closes the statement in a finally block.
   */
  /**
   * Returns a Flow that runs the query when collected and runs it again whenever Room reports a
   * change to the sync_logs table. Each emission is a complete, freshly mapped list.
   */
  override fun getAllSyncLogs(): Flow<List<SyncLog>> {
    // Sorting by id descending puts the highest id first. For example, rows with ids 1, 2 and 3
    // come out as 3, 2, 1.
    val _sql: String = "SELECT * FROM sync_logs ORDER BY id DESC"
    // The false argument runs the read outside a transaction. The array names the only table whose
    // changes re-trigger the query.
    return createFlow(__db, false, arrayOf("sync_logs")) { _connection ->
      getAllSyncLogsLambda(_sql, _connection)
    }
  }

  /**
   * Suspends while Room runs the unsynced-customer query once and returns the mapped list. The
   * call is not observed, so later changes are not delivered.
   */
  override suspend fun getUnsyncedCustomers(): List<LocalCustomer> {
    // LOWER makes the check ignore case. For example, 'SYNCED' and 'Synced' are excluded, while
    // 'pending' or 'failed' are included. A NULL sync_status makes the comparison NULL, so such a
    // row is not returned. Rows come in ascending text order of created_at.
    val _sql: String = "SELECT * FROM local_customers WHERE LOWER(sync_status) != 'synced' ORDER BY created_at ASC"
    // The arguments ask Room for a read-only connection without wrapping the query in a
    // transaction.
    return performSuspending(__db, true, false) { _connection ->
      getUnsyncedCustomersLambda(_sql, _connection)
    }
  }

  /**
   * Suspends while Room runs the unsynced product-request query once and returns the mapped list
   * of LocalProductRequest.
   */
  override suspend fun getUnsyncedProductRequests(): List<LocalProductRequest> {
    // The filter has the same case-insensitive rule as the customer query. Anything whose lowered
    // sync_status is not 'synced' is returned, ordered by ascending created_at text.
    val _sql: String = "SELECT * FROM local_product_requests WHERE LOWER(sync_status) != 'synced' ORDER BY created_at ASC"
    // Runs on a read-only connection outside a transaction, with
    // readUnsyncedProductRequests doing the row mapping.
    return performSuspending(__db, true, false) { _connection ->
      readUnsyncedProductRequests(_sql, _connection)
    }
  }

  /*
   * Implements the trade data access interface over a Room database using raw prepared statements on
   * an `SQLiteConnection`. Every instance method runs its SQL inside `performSuspending`, binds any
   * arguments, and steps the statement once, so each call is one write that finishes before the
   * coroutine resumes. The single read path lives in the companion object. It takes the SQL text and
   * an already open connection from the caller, resolves column positions once, and then walks the
   * cursor row by row into `LocalProductRequest` objects. The instance methods share only `__db`,
   * and none of them depends on another having run first.
   */
  /**
   * Deletes every row in local_users. The false and true flags to `performSuspending` ask for a
   * writable connection and run the block in a transaction.
   */
  override suspend fun clearLocalUsers() {
    val _sql: String = "DELETE FROM local_users"
    // A single `step()` executes the DELETE. `use` then closes the statement and the transaction
    // commits when the block returns normally.
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Removes all cached states. Like the other clear methods, it succeeds on an already empty
   * table.
   */
  override suspend fun clearStates() {
    val _sql: String = "DELETE FROM local_states"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Empties local_lgas. No other table is touched, so related rows elsewhere stay in place.
   */
  override suspend fun clearLgas() {
    val _sql: String = "DELETE FROM local_lgas"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Empties local_wards in its own transaction.
   */
  override suspend fun clearWards() {
    val _sql: String = "DELETE FROM local_wards"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Empties local_roles in its own transaction.
   */
  override suspend fun clearRoles() {
    val _sql: String = "DELETE FROM local_roles"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Removes every product. Use `deleteProductById` to remove a single product.
   */
  override suspend fun clearProducts() {
    val _sql: String = "DELETE FROM local_products"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Deletes at most one product, matched by id. An id that matches nothing leaves the table
   * unchanged without error.
   */
  override suspend fun deleteProductById(id: Int) {
    val _sql: String = "DELETE FROM local_products WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // SQLite placeholders are numbered from 1, so index 1 fills the single `?` in the WHERE
        // clause.
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      }
    }
  }

  /**
   * Writes the outcome of a customer sync onto the row whose local_id matches `localId`. All four
   * SET columns are always written.
   */
  override suspend fun updateCustomerSyncStatus(
    localId: String,
    status: String,
    serverId: Int?,
    pictureUrl: String?,
    syncedAt: String?,
  ) {
    // The five placeholders are bound in order: status, server id, picture, synced time, then the
    // local_id used in the WHERE clause.
    val _sql: String = "UPDATE local_customers SET sync_status = ?, server_customer_id = ?, picture = ?, synced_at = ? WHERE local_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        // A null argument binds SQL NULL rather than skipping the column. For example, `serverId =
        // null` clears any server_customer_id already stored on the row.
        if (serverId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, serverId.toLong())
        }
        _argIndex = 3
        // The same rule applies to the picture: passing null erases an existing picture value.
        if (pictureUrl == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, pictureUrl)
        }
        _argIndex = 4
        if (syncedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, syncedAt)
        }
        _argIndex = 5
        // `localId` fills the last placeholder, so the update matches by local_id. A localId with
        // no matching row changes nothing.
        _stmt.bindText(_argIndex, localId)
        _stmt.step()
      }
    }
  }

  /**
   * Empties local_customers. Product interests keyed by customer are removed only through
   * `deleteProductInterestsByCustomer`.
   */
  override suspend fun clearCustomers() {
    val _sql: String = "DELETE FROM local_customers"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Removes every product interest for one customer, matched on customer_local_id. It may delete
   * zero, one or many rows.
   */
  override suspend fun deleteProductInterestsByCustomer(customerLocalId: String) {
    val _sql: String = "DELETE FROM local_customer_product_interests WHERE customer_local_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, customerLocalId)
        _stmt.step()
      }
    }
  }

  /**
   * Deletes all notifications, read or unread.
   */
  override suspend fun clearNotifications() {
    val _sql: String = "DELETE FROM local_notifications"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Sets is_read to 1 for the notification with this id. That value of 1 is exactly what
   * `deleteReadNotifications` filters on later.
   */
  override suspend fun markNotificationAsRead(id: Int) {
    val _sql: String = "UPDATE local_notifications SET is_read = 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      }
    }
  }

  /**
   * Removes only notifications whose is_read equals 1, such as those flagged by
   * `markNotificationAsRead`. Unread rows are kept.
   */
  override suspend fun deleteReadNotifications() {
    val _sql: String = "DELETE FROM local_notifications WHERE is_read = 1"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Removes sync_queue entries whose local_id matches. If several entries share that local_id, all
   * of them go.
   */
  override suspend fun deleteSyncQueueItemByLocalId(localId: String) {
    val _sql: String = "DELETE FROM sync_queue WHERE local_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, localId)
        _stmt.step()
      }
    }
  }

  /**
   * Empties local_product_requests, the table whose rows `readUnsyncedProductRequests` maps when
   * given a matching query.
   */
  override suspend fun clearProductRequests() {
    val _sql: String = "DELETE FROM local_product_requests"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }


  /*
   * Writes to the trade tables of a Room database: each suspend method prepares one fixed DELETE or
   * UPDATE statement, binds its arguments by one-based position, steps it once and closes it. The
   * methods share only the injected RoomDatabase, and all run through performSuspending. No method
   * reports a row count, so a statement that matches no row finishes silently. Binding order follows
   * the placeholder order in each SQL string, not the order of the Kotlin parameters.
   */
  /**
   * Removes every item row of one local request; an id with no items deletes nothing and raises no
   * error.
   */
  public override suspend fun clearProductRequestItemsByRequest(localRequestId: Int): Unit {
    val _sql: String = "DELETE FROM local_product_request_items WHERE local_request_id = ?"
    // The false and true arguments ask for a writable connection with a transaction around the
    // block, so each call commits or rolls back as a unit.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, localRequestId.toLong())
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when a bind or step throws.
        _stmt.close()
      }
    }
  }

  /**
   * The key id is the first Kotlin parameter but is bound last, at index 5, because it fills the
   * WHERE placeholder at the end of the SQL.
   */
  public override suspend fun updateProductRequestSyncStatus(
    id: Int,
    serverId: Int,
    serverInvoiceNo: String,
    syncStatus: String,
    syncedAt: String,
  ): Unit {
    val _sql: String =
        "UPDATE local_product_requests SET server_request_id = ?, server_invoice_no = ?, sync_status = ?, synced_at = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, serverId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, serverInvoiceNo)
        _argIndex = 3
        _stmt.bindText(_argIndex, syncStatus)
        _argIndex = 4
        _stmt.bindText(_argIndex, syncedAt)
        _argIndex = 5
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches on invoice_no rather than id, so every local request with that invoice number receives
   * the same status and totals.
   */
  public override suspend fun updateProductRequestSupplyStatus(
    invoiceNo: String,
    status: String,
    totalSuppliedQty: Int,
    suppliedTotalAmt: Double,
  ): Unit {
    val _sql: String =
        "UPDATE local_product_requests SET request_status = ?, total_supplied_quantity = ?, supplied_total_amount = ? WHERE invoice_no = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        _stmt.bindLong(_argIndex, totalSuppliedQty.toLong())
        _argIndex = 3
        // Binding with bindDouble keeps fractional amounts, for example 12.5, instead of
        // truncating them.
        _stmt.bindDouble(_argIndex, suppliedTotalAmt)
        _argIndex = 4
        _stmt.bindText(_argIndex, invoiceNo)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Selects an item by both local_request_id and product_id; rows sharing both values would all be
   * updated alike.
   */
  public override suspend fun updateRequestItemSupply(
    localRequestId: Int,
    productId: Int,
    suppliedQty: Int,
    suppliedPrice: Double,
    suppliedAmt: Double,
  ): Unit {
    val _sql: String =
        "UPDATE local_product_request_items SET supplied_quantity = ?, supplied_unit_price = ?, supplied_amount = ? WHERE local_request_id = ? AND product_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, suppliedQty.toLong())
        _argIndex = 2
        _stmt.bindDouble(_argIndex, suppliedPrice)
        _argIndex = 3
        _stmt.bindDouble(_argIndex, suppliedAmt)
        _argIndex = 4
        _stmt.bindLong(_argIndex, localRequestId.toLong())
        _argIndex = 5
        _stmt.bindLong(_argIndex, productId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all rows of request_company_settings with no filter, so the statement has no
   * parameters to bind.
   */
  public override suspend fun clearCompanySettings(): Unit {
    val _sql: String = "DELETE FROM request_company_settings"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Updates a customer's sync bookkeeping by local_id. Each nullable argument is written as SQL
   * NULL, so passing null clears a stored error message, server id, picture or sync time rather
   * than keeping it.
   */
  public override suspend fun updateCustomerSyncState(
    localId: String,
    status: String,
    retryCount: Int,
    lastAttemptDay: String,
    lastAttemptTime: Long,
    errorMessage: String?,
    serverId: Int?,
    pictureUrl: String?,
    syncedAt: String?,
  ): Unit {
    val _sql: String =
        "UPDATE local_customers SET sync_status = ?, retry_count = ?, last_attempt_day = ?, last_attempt_time = ?, error_message = ?, server_customer_id = ?, picture = ?, synced_at = ? WHERE local_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        _stmt.bindLong(_argIndex, retryCount.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, lastAttemptDay)
        _argIndex = 4
        _stmt.bindLong(_argIndex, lastAttemptTime)
        _argIndex = 5
        // For example, a null errorMessage writes NULL at index 5, while "timeout" writes that
        // text.
        if (errorMessage == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, errorMessage)
        }
        _argIndex = 6
        if (serverId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, serverId.toLong())
        }
        _argIndex = 7
        if (pictureUrl == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, pictureUrl)
        }
        _argIndex = 8
        if (syncedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, syncedAt)
        }
        _argIndex = 9
        // local_id is text, so the key is bound with bindText in the final slot, 9.
        _stmt.bindText(_argIndex, localId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Follows the same pattern as the customer sync update but is keyed by the integer id and writes
   * server_invoice_no in slot 7.
   */
  public override suspend fun updateProductRequestSyncState(
    id: Int,
    status: String,
    retryCount: Int,
    lastAttemptDay: String,
    lastAttemptTime: Long,
    errorMessage: String?,
    serverId: Int?,
    serverInvoiceNo: String?,
    syncedAt: String?,
  ): Unit {
    val _sql: String =
        "UPDATE local_product_requests SET sync_status = ?, retry_count = ?, last_attempt_day = ?, last_attempt_time = ?, error_message = ?, server_request_id = ?, server_invoice_no = ?, synced_at = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        _stmt.bindLong(_argIndex, retryCount.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, lastAttemptDay)
        _argIndex = 4
        // lastAttemptTime is already a Long, so it is bound without the toLong conversion the Int
        // fields need.
        _stmt.bindLong(_argIndex, lastAttemptTime)
        _argIndex = 5
        if (errorMessage == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, errorMessage)
        }
        _argIndex = 6
        if (serverId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, serverId.toLong())
        }
        _argIndex = 7
        if (serverInvoiceNo == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, serverInvoiceNo)
        }
        _argIndex = 8
        if (syncedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, syncedAt)
        }
        _argIndex = 9
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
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

    /**
     * The mapping lambdas hold no state and take the SQL and connection as arguments, so each public
     * method only chooses the SQL, the table to watch and how the connection is obtained.
     */
    // Reads the first matching row of the given customer query, bound to a local id.
    private val getCustomerByLocalIdLambda: (String, String, SQLiteConnection) -> LocalCustomer? = {
        _sql: String, localId: String, _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Bind positions start at 1, while column positions start at 0; the single placeholder in
        // the customer query receives the local id here.
        _stmt.bindText(_argIndex, localId)
        // Every column the model needs is looked up by name before stepping; if the result lacks
        // one, getColumnIndexOrThrow throws and the finally block still closes the statement.
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "local_id")
        val _columnIndexOfServerCustomerId: Int = getColumnIndexOrThrow(_stmt,
            "server_customer_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfFullname: Int = getColumnIndexOrThrow(_stmt, "fullname")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfBusinessName: Int = getColumnIndexOrThrow(_stmt, "business_name")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "business_type")
        val _columnIndexOfCustomerType: Int = getColumnIndexOrThrow(_stmt, "customer_type")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
        val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
        val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
        val _columnIndexOfProductInterests: Int = getColumnIndexOrThrow(_stmt, "product_interests")
        val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfLastAttemptDay: Int = getColumnIndexOrThrow(_stmt, "last_attempt_day")
        val _columnIndexOfLastAttemptTime: Int = getColumnIndexOrThrow(_stmt, "last_attempt_time")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        // A step() that returns false means no row matched, and the result is then null rather
        // than an exception; any further matching rows are never stepped to.
        val _result: LocalCustomer?
        if (_stmt.step()) {
          val _tmpLocal_id: String
          _tmpLocal_id = _stmt.getText(_columnIndexOfLocalId)
          // server_customer_id is nullable and read as a Long narrowed to Int; a NULL stays null
          // instead of becoming 0.
          val _tmpServer_customer_id: Int?
          if (_stmt.isNull(_columnIndexOfServerCustomerId)) {
            _tmpServer_customer_id = null
          } else {
            _tmpServer_customer_id = _stmt.getLong(_columnIndexOfServerCustomerId).toInt()
          }
          val _tmpDevice_id: String
          _tmpDevice_id = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpFullname: String
          _tmpFullname = _stmt.getText(_columnIndexOfFullname)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpBusiness_name: String
          _tmpBusiness_name = _stmt.getText(_columnIndexOfBusinessName)
          val _tmpBusiness_type: String
          _tmpBusiness_type = _stmt.getText(_columnIndexOfBusinessType)
          val _tmpCustomer_type: String
          _tmpCustomer_type = _stmt.getText(_columnIndexOfCustomerType)
          // State, LGA and ward ids are read without a null check, so they are treated as always
          // present; toInt keeps only the low 32 bits, so a stored 4294967301 would arrive as 5.
          val _tmpState_id: Int
          _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpLga_id: Int
          _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
          val _tmpWard_id: Int
          _tmpWard_id = _stmt.getLong(_columnIndexOfWardId).toInt()
          // product_interests comes back as one raw text value; pairs of customer and product id
          // are kept in a separate table read by getAllProductInterests.
          val _tmpProduct_interests: String
          _tmpProduct_interests = _stmt.getText(_columnIndexOfProductInterests)
          val _tmpPicture: String?
          if (_stmt.isNull(_columnIndexOfPicture)) {
            _tmpPicture = null
          } else {
            _tmpPicture = _stmt.getText(_columnIndexOfPicture)
          }
          val _tmpSync_status: String
          _tmpSync_status = _stmt.getText(_columnIndexOfSyncStatus)
          val _tmpCreated_at: String
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpSynced_at: String?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSynced_at = null
          } else {
            _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt)
          }
          // Latitude and longitude are each checked for NULL separately, so a row may carry one
          // coordinate without the other; reading with getDouble alone would turn a SQL NULL into
          // 0.0.
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          // retry_count is narrowed to Int like the id columns, while last_attempt_time keeps its
          // full 64-bit Long value.
          val _tmpRetry_count: Int
          _tmpRetry_count = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLast_attempt_day: String
          _tmpLast_attempt_day = _stmt.getText(_columnIndexOfLastAttemptDay)
          val _tmpLast_attempt_time: Long
          _tmpLast_attempt_time = _stmt.getLong(_columnIndexOfLastAttemptTime)
          val _tmpError_message: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpError_message = null
          } else {
            _tmpError_message = _stmt.getText(_columnIndexOfErrorMessage)
          }
          // Arguments are positional and must follow the LocalCustomer constructor order; swapping
          // two String values here would still compile but put, for example, the phone into the
          // address field.
          _result =
              LocalCustomer(_tmpLocal_id,_tmpServer_customer_id,_tmpDevice_id,_tmpFullname,_tmpPhone,_tmpAddress,_tmpBusiness_name,_tmpBusiness_type,_tmpCustomer_type,_tmpState_id,_tmpLga_id,_tmpWard_id,_tmpProduct_interests,_tmpPicture,_tmpSync_status,_tmpCreated_at,_tmpSynced_at,_tmpLatitude,_tmpLongitude,_tmpLocation,_tmpRetry_count,_tmpLast_attempt_day,_tmpLast_attempt_time,_tmpError_message)
        } else {
          _result = null
        }
        // The if expression's value becomes the lambda's result, computed inside try so the
        // statement is closed only after the row has been fully copied out.
        _result
      } finally {
        // Closing in finally releases the prepared statement on every path, including an exception
        // thrown while binding or reading a column.
        _stmt.close()
      }
    }

    // Reads every customer-to-product link with no filter or ordering, so the list follows
    // SQLite's scan order and grows with the table; an empty table yields an empty list, never
    // null.
    private val getAllProductInterestsLambda: (String, SQLiteConnection) ->
    List<LocalCustomerProductInterest> = { _sql: String, _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfCustomerLocalId: Int =
            getColumnIndexOrThrow(_stmt, "customer_local_id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
        val _result: MutableList<LocalCustomerProductInterest> = mutableListOf()
        // Each step() that returns true moves to the next row and a new item is built for it, so
        // three link rows produce a list of three.
        while (_stmt.step()) {
          val _item: LocalCustomerProductInterest
          val _tmpCustomer_local_id: String
          _tmpCustomer_local_id = _stmt.getText(_columnIndexOfCustomerLocalId)
          val _tmpProduct_id: Int
          _tmpProduct_id = _stmt.getLong(_columnIndexOfProductId).toInt()
          _item =
              LocalCustomerProductInterest(_tmpCustomer_local_id,_tmpProduct_id)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    // Maps notification rows in the order they arrive; the SQL passed in decides the ordering and
    // the ten-row cap.
    private val getAllNotificationsLambda: (String, SQLiteConnection) -> List<LocalNotification> = { _sql:
        String, _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfTargetType: Int = getColumnIndexOrThrow(_stmt, "target_type")
        val _columnIndexOfTargetId: Int = getColumnIndexOrThrow(_stmt, "target_id")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "is_read")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<LocalNotification> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalNotification
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpTarget_type: String
          _tmpTarget_type = _stmt.getText(_columnIndexOfTargetType)
          // target_id may be NULL for a notification with no target; it stays null rather than
          // becoming 0.
          val _tmpTarget_id: Int?
          if (_stmt.isNull(_columnIndexOfTargetId)) {
            _tmpTarget_id = null
          } else {
            _tmpTarget_id = _stmt.getLong(_columnIndexOfTargetId).toInt()
          }
          // is_read is stored as an integer and any nonzero value counts as read, so 1 and 2 both
          // give true and only 0 gives false.
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
          val _tmpIs_read: Boolean
          _tmpIs_read = _tmp != 0
          val _tmpCreated_at: String
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          _item =
              LocalNotification(_tmpId,_tmpTitle,_tmpMessage,_tmpTarget_type,_tmpTarget_id,_tmpIs_read,_tmpCreated_at)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    // Maps sync queue rows in the order the SQL returns them, so with the queue's query the least
    // recently updated entry comes first.
    private val getSyncQueueLambda: (String, SQLiteConnection) -> List<SyncQueueItem> = { _sql: String, _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "local_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<SyncQueueItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: SyncQueueItem
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLocal_id: String
          _tmpLocal_id = _stmt.getText(_columnIndexOfLocalId)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpError_message: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpError_message = null
          } else {
            _tmpError_message = _stmt.getText(_columnIndexOfErrorMessage)
          }
          // updated_at is read as a full Long; it is the column the queue's SQL sorts on.
          val _tmpUpdated_at: Long
          _tmpUpdated_at = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = SyncQueueItem(_tmpId,_tmpLocal_id,_tmpStatus,_tmpError_message,_tmpUpdated_at)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    // Looks up one setting value; a missing key and a stored NULL value both come back as null, so
    // the two cases look the same to the caller.
    private val getSettingValueLambda: (String, String, SQLiteConnection) -> String? = { _sql: String,
        key: String, _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, key)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * The readers are static functions that take the SQL and the connection as arguments. They hold
     * no instance state, so any Room connection lambda can call them.
     */
    /**
     * Uses the same row mapping as getProductRequestByInvoice but binds an Int id to the first
     * placeholder. getProductRequestById supplies SQL with LIMIT 1, and only one step is taken
     * anyway, so at most one row is mapped. No match yields null.
     */
    @JvmStatic
    public fun readProductRequestById(
      sql: String,
      id: Int,
      connection: SQLiteConnection,
    ): LocalProductRequest? {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      var _argIndex: Int = 1
      try {
        // The id is widened to Long for binding, and widening never loses value, unlike the toInt
        // narrowing on read.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerRequestId: Int = getColumnIndexOrThrow(_stmt, "server_request_id")
        val _columnIndexOfInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "invoice_no")
        val _columnIndexOfServerInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "server_invoice_no")
        val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customer_id")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customer_name")
        val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customer_phone")
        val _columnIndexOfCustomerAddress: Int = getColumnIndexOrThrow(_stmt, "customer_address")
        val _columnIndexOfBusinessName: Int = getColumnIndexOrThrow(_stmt, "business_name")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "business_type")
        val _columnIndexOfCustomerType: Int = getColumnIndexOrThrow(_stmt, "customer_type")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
        val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
        val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
        val _columnIndexOfRequestedBy: Int = getColumnIndexOrThrow(_stmt, "requested_by")
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "request_status")
        val _columnIndexOfTotalRequestedQuantity: Int =
            getColumnIndexOrThrow(_stmt, "total_requested_quantity")
        val _columnIndexOfTotalSuppliedQuantity: Int =
            getColumnIndexOrThrow(_stmt, "total_supplied_quantity")
        val _columnIndexOfRequestedTotalAmount: Int =
            getColumnIndexOrThrow(_stmt, "requested_total_amount")
        val _columnIndexOfSuppliedTotalAmount: Int =
            getColumnIndexOrThrow(_stmt, "supplied_total_amount")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfLastAttemptDay: Int = getColumnIndexOrThrow(_stmt, "last_attempt_day")
        val _columnIndexOfLastAttemptTime: Int = getColumnIndexOrThrow(_stmt, "last_attempt_time")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        val _result: LocalProductRequest?
        if (_stmt.step()) {
          val _tmpId: Int
          // The same 32-bit narrowing described for getProductRequestByInvoice applies to every
          // Int field of this row.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpServerRequestId: Int?
          if (_stmt.isNull(_columnIndexOfServerRequestId)) {
            _tmpServerRequestId = null
          } else {
            _tmpServerRequestId = _stmt.getLong(_columnIndexOfServerRequestId).toInt()
          }
          val _tmpInvoiceNo: String
          _tmpInvoiceNo = _stmt.getText(_columnIndexOfInvoiceNo)
          val _tmpServerInvoiceNo: String?
          if (_stmt.isNull(_columnIndexOfServerInvoiceNo)) {
            _tmpServerInvoiceNo = null
          } else {
            _tmpServerInvoiceNo = _stmt.getText(_columnIndexOfServerInvoiceNo)
          }
          val _tmpCustomerId: Int
          _tmpCustomerId = _stmt.getLong(_columnIndexOfCustomerId).toInt()
          val _tmpCustomerName: String
          _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          val _tmpCustomerPhone: String
          _tmpCustomerPhone = _stmt.getText(_columnIndexOfCustomerPhone)
          val _tmpCustomerAddress: String
          _tmpCustomerAddress = _stmt.getText(_columnIndexOfCustomerAddress)
          val _tmpBusinessName: String
          _tmpBusinessName = _stmt.getText(_columnIndexOfBusinessName)
          val _tmpBusinessType: String
          _tmpBusinessType = _stmt.getText(_columnIndexOfBusinessType)
          val _tmpCustomerType: String
          _tmpCustomerType = _stmt.getText(_columnIndexOfCustomerType)
          val _tmpStateId: Int
          _tmpStateId = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpLgaId: Int
          _tmpLgaId = _stmt.getLong(_columnIndexOfLgaId).toInt()
          val _tmpWardId: Int
          _tmpWardId = _stmt.getLong(_columnIndexOfWardId).toInt()
          val _tmpRequestedBy: String
          _tmpRequestedBy = _stmt.getText(_columnIndexOfRequestedBy)
          val _tmpRequestStatus: String
          _tmpRequestStatus = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpTotalRequestedQuantity: Int
          _tmpTotalRequestedQuantity =
              _stmt.getLong(_columnIndexOfTotalRequestedQuantity).toInt()
          val _tmpTotalSuppliedQuantity: Int
          _tmpTotalSuppliedQuantity =
              _stmt.getLong(_columnIndexOfTotalSuppliedQuantity).toInt()
          val _tmpRequestedTotalAmount: Double
          _tmpRequestedTotalAmount = _stmt.getDouble(_columnIndexOfRequestedTotalAmount)
          val _tmpSuppliedTotalAmount: Double
          _tmpSuppliedTotalAmount = _stmt.getDouble(_columnIndexOfSuppliedTotalAmount)
          val _tmpSyncStatus: String
          _tmpSyncStatus = _stmt.getText(_columnIndexOfSyncStatus)
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpSyncedAt: String?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getText(_columnIndexOfSyncedAt)
          }
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLastAttemptDay: String
          _tmpLastAttemptDay = _stmt.getText(_columnIndexOfLastAttemptDay)
          val _tmpLastAttemptTime: Long
          _tmpLastAttemptTime = _stmt.getLong(_columnIndexOfLastAttemptTime)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          // Construction is positional, so this argument order must stay in step with both the
          // constructor and the matching call in getProductRequestByInvoice. Both methods build
          // the same type, so a change to one mapping needs the matching change in the other.
          _result = LocalProductRequest(_tmpId,_tmpServerRequestId,_tmpInvoiceNo,_tmpServerInvoiceNo,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpCustomerAddress,_tmpBusinessName,_tmpBusinessType,_tmpCustomerType,_tmpStateId,_tmpLgaId,_tmpWardId,_tmpRequestedBy,_tmpRequestStatus,_tmpTotalRequestedQuantity,_tmpTotalSuppliedQuantity,_tmpRequestedTotalAmount,_tmpSuppliedTotalAmount,_tmpSyncStatus,_tmpCreatedAt,_tmpSyncedAt,_tmpRetryCount,_tmpLastAttemptDay,_tmpLastAttemptTime,_tmpErrorMessage)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Collects every row of sql into a list of LocalProductRequestItem, with localRequestId bound
     * to the first placeholder, in the order SQLite returns the rows. The SQL from
     * getRequestItemsByRequestId has no ORDER BY, so that order is not fixed. This reader is the
     * body of that Flow, so it runs again on every invalidation and prepares and closes its own
     * statement each time.
     */
    @JvmStatic
    public fun readRequestItemsByRequestId(
      sql: String,
      localRequestId: Int,
      connection: SQLiteConnection,
    ): List<LocalProductRequestItem> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      // Binding happens inside try here, so a failure while binding still closes the statement.
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, localRequestId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLocalRequestId: Int = getColumnIndexOrThrow(_stmt, "local_request_id")
        val _columnIndexOfServerItemId: Int = getColumnIndexOrThrow(_stmt, "server_item_id")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
        val _columnIndexOfProductName: Int = getColumnIndexOrThrow(_stmt, "product_name")
        val _columnIndexOfRequestedQuantity: Int =
            getColumnIndexOrThrow(_stmt, "requested_quantity")
        val _columnIndexOfSuppliedQuantity: Int = getColumnIndexOrThrow(_stmt, "supplied_quantity")
        val _columnIndexOfRequestedUnitPrice: Int =
            getColumnIndexOrThrow(_stmt, "requested_unit_price")
        val _columnIndexOfSuppliedUnitPrice: Int = getColumnIndexOrThrow(_stmt, "supplied_unit_price")
        val _columnIndexOfRequestedAmount: Int = getColumnIndexOrThrow(_stmt, "requested_amount")
        val _columnIndexOfSuppliedAmount: Int = getColumnIndexOrThrow(_stmt, "supplied_amount")
        // The list starts empty, so a request with no matching rows yields an empty list rather
        // than null.
        val _result: MutableList<LocalProductRequestItem> = mutableListOf()
        // Each call to step advances one row and returns false after the last, which ends the
        // loop. Every pass builds a fresh item.
        while (_stmt.step()) {
          val _item: LocalProductRequestItem
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLocalRequestId: Int
          _tmpLocalRequestId = _stmt.getLong(_columnIndexOfLocalRequestId).toInt()
          // server_item_id is the only nullable column in an item row, and everything else is read
          // directly.
          val _tmpServerItemId: Int?
          if (_stmt.isNull(_columnIndexOfServerItemId)) {
            _tmpServerItemId = null
          } else {
            _tmpServerItemId = _stmt.getLong(_columnIndexOfServerItemId).toInt()
          }
          val _tmpProductId: Int
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId).toInt()
          val _tmpProductName: String
          _tmpProductName = _stmt.getText(_columnIndexOfProductName)
          val _tmpRequestedQuantity: Int
          _tmpRequestedQuantity = _stmt.getLong(_columnIndexOfRequestedQuantity).toInt()
          val _tmpSuppliedQuantity: Int
          _tmpSuppliedQuantity = _stmt.getLong(_columnIndexOfSuppliedQuantity).toInt()
          val _tmpRequestedUnitPrice: Double
          // Prices and amounts are read as stored. requested_amount is not recomputed from
          // quantity times unit price here, so a row with quantity 3 and unit price 2.5 reports
          // whatever requested_amount holds, not necessarily 7.5.
          _tmpRequestedUnitPrice = _stmt.getDouble(_columnIndexOfRequestedUnitPrice)
          val _tmpSuppliedUnitPrice: Double
          _tmpSuppliedUnitPrice = _stmt.getDouble(_columnIndexOfSuppliedUnitPrice)
          val _tmpRequestedAmount: Double
          _tmpRequestedAmount = _stmt.getDouble(_columnIndexOfRequestedAmount)
          val _tmpSuppliedAmount: Double
          _tmpSuppliedAmount = _stmt.getDouble(_columnIndexOfSuppliedAmount)
          // Arguments are positional, so they must match LocalProductRequestItem's constructor
          // order.
          _item = LocalProductRequestItem(_tmpId,_tmpLocalRequestId,_tmpServerItemId,_tmpProductId,_tmpProductName,_tmpRequestedQuantity,_tmpSuppliedQuantity,_tmpRequestedUnitPrice,_tmpSuppliedUnitPrice,_tmpRequestedAmount,_tmpSuppliedAmount)
          _result.add(_item)
        }
        // The MutableList is returned typed as List, and each call or Flow emission gets a newly
        // built list.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Private helpers that do the statement work for the DAO methods. They take the SQL and
     * connection as parameters, so the lambdas passed to Room capture only the query text.
     */
    /**
     * Collects every row of the query into a list of SyncLog, preserving the order the SQL gives.
     * An empty table yields an empty list, not null.
     */
    private fun getAllSyncLogsLambda(_sql: String, _connection: SQLiteConnection): List<SyncLog> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "record_id")
        val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "record_type")
        val _columnIndexOfAttemptNumber: Int = getColumnIndexOrThrow(_stmt, "attempt_number")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfResponseMessage: Int = getColumnIndexOrThrow(_stmt, "response_message")
        val _columnIndexOfStatusChange: Int = getColumnIndexOrThrow(_stmt, "status_change")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        // A fresh mutable list is built on each call, so the list returned to the caller is never
        // shared between calls.
        val _result: MutableList<SyncLog> = mutableListOf()
        // step() returns false after the last row, which ends the loop. Each pass maps exactly one
        // row.
        while (_stmt.step()) {
          val _item: SyncLog
          val _tmpId: Int
          // The id, attempt_number and retry_count columns are narrowed from Long to Int just as
          // in the settings helper.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpRecordType: String
          _tmpRecordType = _stmt.getText(_columnIndexOfRecordType)
          val _tmpAttemptNumber: Int
          _tmpAttemptNumber = _stmt.getLong(_columnIndexOfAttemptNumber).toInt()
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          // Only response_message is treated as nullable here. The other text columns must hold
          // non-null values to match the non-null SyncLog fields.
          val _tmpResponseMessage: String?
          if (_stmt.isNull(_columnIndexOfResponseMessage)) {
            _tmpResponseMessage = null
          } else {
            _tmpResponseMessage = _stmt.getText(_columnIndexOfResponseMessage)
          }
          val _tmpStatusChange: String
          _tmpStatusChange = _stmt.getText(_columnIndexOfStatusChange)
          val _tmpTimestamp: String
          _tmpTimestamp = _stmt.getText(_columnIndexOfTimestamp)
          // The entity is assembled only after every column of the current row has been read. The
          // read order does not matter because access is by the indexes found above.
          _item =
              SyncLog(id=_tmpId,record_id=_tmpRecordId,record_type=_tmpRecordType,attempt_number=_tmpAttemptNumber,retry_count=_tmpRetryCount,response_message=_tmpResponseMessage,status_change=_tmpStatusChange,timestamp=_tmpTimestamp)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Maps every row returned by the unsynced-customer query into LocalCustomer objects, in query
     * order. An empty result gives an empty list.
     */
    private fun getUnsyncedCustomersLambda(_sql: String, _connection: SQLiteConnection):
        List<LocalCustomer> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The twenty-four indexes cover every column LocalCustomer is built from. A rename in the
        // table without updating these names makes the lookup throw before any row is read.
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "local_id")
        val _columnIndexOfServerCustomerId: Int = getColumnIndexOrThrow(_stmt, "server_customer_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfFullname: Int = getColumnIndexOrThrow(_stmt, "fullname")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfBusinessName: Int = getColumnIndexOrThrow(_stmt, "business_name")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "business_type")
        val _columnIndexOfCustomerType: Int = getColumnIndexOrThrow(_stmt, "customer_type")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
        val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
        val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
        val _columnIndexOfProductInterests: Int = getColumnIndexOrThrow(_stmt, "product_interests")
        val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfLastAttemptDay: Int = getColumnIndexOrThrow(_stmt, "last_attempt_day")
        val _columnIndexOfLastAttemptTime: Int = getColumnIndexOrThrow(_stmt, "last_attempt_time")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        // The list is filled row by row and returned whole once stepping ends, so callers never
        // see a partial list unless an exception aborts the call.
        val _result: MutableList<LocalCustomer> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalCustomer
          val _tmpLocalId: String
          _tmpLocalId = _stmt.getText(_columnIndexOfLocalId)
          // server_customer_id stays null when the column is NULL, so a customer without a server
          // id maps to null rather than 0.
          val _tmpServerCustomerId: Int?
          if (_stmt.isNull(_columnIndexOfServerCustomerId)) {
            _tmpServerCustomerId = null
          } else {
            _tmpServerCustomerId = _stmt.getLong(_columnIndexOfServerCustomerId).toInt()
          }
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpFullname: String
          _tmpFullname = _stmt.getText(_columnIndexOfFullname)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpBusinessName: String
          _tmpBusinessName = _stmt.getText(_columnIndexOfBusinessName)
          val _tmpBusinessType: String
          _tmpBusinessType = _stmt.getText(_columnIndexOfBusinessType)
          val _tmpCustomerType: String
          _tmpCustomerType = _stmt.getText(_columnIndexOfCustomerType)
          val _tmpStateId: Int
          // The state_id, lga_id and ward_id columns are read as non-null integers narrowed to
          // Int, with no null check.
          _tmpStateId = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpLgaId: Int
          _tmpLgaId = _stmt.getLong(_columnIndexOfLgaId).toInt()
          val _tmpWardId: Int
          _tmpWardId = _stmt.getLong(_columnIndexOfWardId).toInt()
          val _tmpProductInterests: String
          _tmpProductInterests = _stmt.getText(_columnIndexOfProductInterests)
          val _tmpPicture: String?
          if (_stmt.isNull(_columnIndexOfPicture)) {
            _tmpPicture = null
          } else {
            _tmpPicture = _stmt.getText(_columnIndexOfPicture)
          }
          val _tmpSyncStatus: String
          _tmpSyncStatus = _stmt.getText(_columnIndexOfSyncStatus)
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpSyncedAt: String?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getText(_columnIndexOfSyncedAt)
          }
          // Latitude and longitude are read as doubles only when not NULL. The two are checked
          // separately, so one can be null while the other has a value.
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLastAttemptDay: String
          _tmpLastAttemptDay = _stmt.getText(_columnIndexOfLastAttemptDay)
          // last_attempt_time is the only integer column kept as a full Long, so values beyond the
          // Int range survive unchanged.
          val _tmpLastAttemptTime: Long
          _tmpLastAttemptTime = _stmt.getLong(_columnIndexOfLastAttemptTime)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          // The entity is built with named arguments matching each column read above.
          _item =
              LocalCustomer(local_id=_tmpLocalId,server_customer_id=_tmpServerCustomerId,device_id=_tmpDeviceId,fullname=_tmpFullname,phone=_tmpPhone,address=_tmpAddress,business_name=_tmpBusinessName,business_type=_tmpBusinessType,customer_type=_tmpCustomerType,state_id=_tmpStateId,lga_id=_tmpLgaId,ward_id=_tmpWardId,product_interests=_tmpProductInterests,picture=_tmpPicture,sync_status=_tmpSyncStatus,created_at=_tmpCreatedAt,synced_at=_tmpSyncedAt,latitude=_tmpLatitude,longitude=_tmpLongitude,location=_tmpLocation,retry_count=_tmpRetryCount,last_attempt_day=_tmpLastAttemptDay,last_attempt_time=_tmpLastAttemptTime,error_message=_tmpErrorMessage)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * The companion function needs no DAO instance or `__db`, because the caller supplies both the
     * query and the connection. That lets it run on a connection the caller already holds, for
     * example inside its own transaction.
     */
    // Runs the given product request query and maps every row to a LocalProductRequest.
    public fun readUnsyncedProductRequests(_sql: String, _connection: SQLiteConnection): List<LocalProductRequest> {
      // `use` closes the prepared statement when the block ends, whether it returns or throws. The
      // list built inside becomes the function's return value.
      return _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerRequestId: Int = getColumnIndexOrThrow(_stmt, "server_request_id")
        val _columnIndexOfInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "invoice_no")
        val _columnIndexOfServerInvoiceNo: Int = getColumnIndexOrThrow(_stmt, "server_invoice_no")
        val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customer_id")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customer_name")
        val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customer_phone")
        val _columnIndexOfCustomerAddress: Int = getColumnIndexOrThrow(_stmt, "customer_address")
        val _columnIndexOfBusinessName: Int = getColumnIndexOrThrow(_stmt, "business_name")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "business_type")
        val _columnIndexOfCustomerType: Int = getColumnIndexOrThrow(_stmt, "customer_type")
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "state_id")
        val _columnIndexOfLgaId: Int = getColumnIndexOrThrow(_stmt, "lga_id")
        val _columnIndexOfWardId: Int = getColumnIndexOrThrow(_stmt, "ward_id")
        val _columnIndexOfRequestedBy: Int = getColumnIndexOrThrow(_stmt, "requested_by")
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "request_status")
        val _columnIndexOfTotalRequestedQuantity: Int = getColumnIndexOrThrow(_stmt, "total_requested_quantity")
        val _columnIndexOfTotalSuppliedQuantity: Int = getColumnIndexOrThrow(_stmt, "total_supplied_quantity")
        val _columnIndexOfRequestedTotalAmount: Int = getColumnIndexOrThrow(_stmt, "requested_total_amount")
        val _columnIndexOfSuppliedTotalAmount: Int = getColumnIndexOrThrow(_stmt, "supplied_total_amount")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfLastAttemptDay: Int = getColumnIndexOrThrow(_stmt, "last_attempt_day")
        val _columnIndexOfLastAttemptTime: Int = getColumnIndexOrThrow(_stmt, "last_attempt_time")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        // If the query matches no rows, the loop never runs and an empty list is returned.
        val _result: MutableList<LocalProductRequest> = mutableListOf()
        // `step()` advances to the next row and returns false once the rows are exhausted, so each
        // pass reads exactly one row.
        while (_stmt.step()) {
          val _item: LocalProductRequest
          val _tmpId: Int
          // SQLite integers come back as `Long`, and `toInt()` narrows them to match the `Int`
          // constructor parameter. For example, a stored 7 becomes 7.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          // Only server_request_id, server_invoice_no, synced_at and error_message are checked
          // with `isNull`, and they alone map to nullable fields. For example, an unsynced row
          // with NULL server_request_id yields a null `Int?`.
          val _tmpServer_request_id: Int?
          if (_stmt.isNull(_columnIndexOfServerRequestId)) {
            _tmpServer_request_id = null
          } else {
            _tmpServer_request_id = _stmt.getLong(_columnIndexOfServerRequestId).toInt()
          }
          val _tmpInvoice_no: String
          _tmpInvoice_no = _stmt.getText(_columnIndexOfInvoiceNo)
          val _tmpServer_invoice_no: String?
          if (_stmt.isNull(_columnIndexOfServerInvoiceNo)) {
            _tmpServer_invoice_no = null
          } else {
            _tmpServer_invoice_no = _stmt.getText(_columnIndexOfServerInvoiceNo)
          }
          val _tmpCustomer_id: Int
          _tmpCustomer_id = _stmt.getLong(_columnIndexOfCustomerId).toInt()
          val _tmpCustomer_name: String
          _tmpCustomer_name = _stmt.getText(_columnIndexOfCustomerName)
          val _tmpCustomer_phone: String
          _tmpCustomer_phone = _stmt.getText(_columnIndexOfCustomerPhone)
          val _tmpCustomer_address: String
          _tmpCustomer_address = _stmt.getText(_columnIndexOfCustomerAddress)
          val _tmpBusiness_name: String
          _tmpBusiness_name = _stmt.getText(_columnIndexOfBusinessName)
          val _tmpBusiness_type: String
          _tmpBusiness_type = _stmt.getText(_columnIndexOfBusinessType)
          val _tmpCustomer_type: String
          _tmpCustomer_type = _stmt.getText(_columnIndexOfCustomerType)
          val _tmpState_id: Int
          _tmpState_id = _stmt.getLong(_columnIndexOfStateId).toInt()
          val _tmpLga_id: Int
          _tmpLga_id = _stmt.getLong(_columnIndexOfLgaId).toInt()
          val _tmpWard_id: Int
          _tmpWard_id = _stmt.getLong(_columnIndexOfWardId).toInt()
          val _tmpRequested_by: String
          _tmpRequested_by = _stmt.getText(_columnIndexOfRequestedBy)
          val _tmpRequest_status: String
          _tmpRequest_status = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpTotal_requested_quantity: Int
          _tmpTotal_requested_quantity = _stmt.getLong(_columnIndexOfTotalRequestedQuantity).toInt()
          val _tmpTotal_supplied_quantity: Int
          _tmpTotal_supplied_quantity = _stmt.getLong(_columnIndexOfTotalSuppliedQuantity).toInt()
          // Both amounts are read as `Double`, so a stored integer such as 1500 arrives as 1500.0.
          val _tmpRequested_total_amount: Double
          _tmpRequested_total_amount = _stmt.getDouble(_columnIndexOfRequestedTotalAmount)
          val _tmpSupplied_total_amount: Double
          _tmpSupplied_total_amount = _stmt.getDouble(_columnIndexOfSuppliedTotalAmount)
          val _tmpSync_status: String
          _tmpSync_status = _stmt.getText(_columnIndexOfSyncStatus)
          val _tmpCreated_at: String
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpSynced_at: String?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSynced_at = null
          } else {
            _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt)
          }
          val _tmpRetry_count: Int
          _tmpRetry_count = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLast_attempt_day: String
          _tmpLast_attempt_day = _stmt.getText(_columnIndexOfLastAttemptDay)
          // last_attempt_time is the one integer column kept as `Long` without narrowing.
          val _tmpLast_attempt_time: Long
          _tmpLast_attempt_time = _stmt.getLong(_columnIndexOfLastAttemptTime)
          val _tmpError_message: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpError_message = null
          } else {
            _tmpError_message = _stmt.getText(_columnIndexOfErrorMessage)
          }
          // Arguments are passed by position, so their order must match the `LocalProductRequest`
          // constructor exactly. Swapping two same-typed values, such as customer_name and
          // customer_phone, would still compile.
          _item = LocalProductRequest(_tmpId,_tmpServer_request_id,_tmpInvoice_no,_tmpServer_invoice_no,_tmpCustomer_id,_tmpCustomer_name,_tmpCustomer_phone,_tmpCustomer_address,_tmpBusiness_name,_tmpBusiness_type,_tmpCustomer_type,_tmpState_id,_tmpLga_id,_tmpWard_id,_tmpRequested_by,_tmpRequest_status,_tmpTotal_requested_quantity,_tmpTotal_supplied_quantity,_tmpRequested_total_amount,_tmpSupplied_total_amount,_tmpSync_status,_tmpCreated_at,_tmpSynced_at,_tmpRetry_count,_tmpLast_attempt_day,_tmpLast_attempt_time,_tmpError_message)
          _result.add(_item)
        }
        _result
      }
    }
  }
}
