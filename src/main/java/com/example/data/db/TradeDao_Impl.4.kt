/*
 * Reads trade data from the local SQLite store and turns each result row into a Kotlin model. Each
 * public method holds its query's SQL text and passes it, with a connection obtained from the
 * RoomDatabase, to a mapping lambda in the companion object. That lambda prepares, binds, steps
 * and closes the statement itself. List queries are wrapped in createFlow, so they emit a fresh
 * list whenever the named table changes, while single-value lookups run once through
 * performSuspending on a read-only connection. Column positions are always resolved by name before
 * the first step, so the mapping does not depend on the table's column order.
 */
package com.example.data.db

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of TradeDao. These read queries map database rows to
 * local customers, product interests, notifications and sync queue items,
 * plus the app setting lookup.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION",
        "REDUNDANT_PROJECTION", "REMOVAL")
/**
 * Keeps no per-query state: each call prepares and closes its own statement on the connection the
 * database supplies, and the only other field is a converter instance.
 */
public class TradeDao_Impl(
  private val __db: RoomDatabase,
) : TradeDao {

  private val __tradeConverters: TradeConverters = TradeConverters()

  /**
   * The mapping lambdas hold no state and take the SQL and connection as arguments, so each public
   * method only chooses the SQL, the table to watch and how the connection is obtained.
   */
  private companion object {
    // Reads the first matching row of the given customer query, bound to a local id.
    val getCustomerByLocalIdLambda: (String, String, SQLiteConnection) -> LocalCustomer? = {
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
    val getAllProductInterestsLambda: (String, SQLiteConnection) ->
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
    val getAllNotificationsLambda: (String, SQLiteConnection) -> List<LocalNotification> = { _sql:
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
    val getSyncQueueLambda: (String, SQLiteConnection) -> List<SyncQueueItem> = { _sql: String, _connection: SQLiteConnection ->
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
    val getSettingValueLambda: (String, String, SQLiteConnection) -> String? = { _sql: String,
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
  }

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
}
