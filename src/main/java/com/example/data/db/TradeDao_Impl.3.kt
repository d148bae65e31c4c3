/*
 * Reads customer rows from the local_customers table and turns each one into a LocalCustomer
 * object. Every query runs inside a block passed to performSuspending, which supplies a
 * SQLiteConnection. That block prepares a statement, binds any arguments, and resolves each column
 * name to an index once. It then steps through the rows, builds one LocalCustomer per row, and
 * closes the statement when it is done. The class holds only the RoomDatabase handle, and no state
 * is kept between calls.
 */
package com.example.data.db

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:max-line-length")
public class TradeDao_Impl(
  __db: RoomDatabase,
) : TradeDao {
  /**
   * Database handle passed to every performSuspending call, which opens the connection each query
   * runs on; it is set once in init and never replaced.
   */
  private val db: RoomDatabase

  init {
    this.db = __db
  }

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
    return performSuspending(db, true, false) { _connection ->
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
  public override suspend fun getCustomerByLocalId(localId: String): LocalCustomer {
    // LIMIT 1 makes the query return at most one row, even if more than one row has the same
    // local_id.
    val _sql: String = "SELECT * FROM local_customers WHERE local_id = ? LIMIT 1"
    // This uses the same read-only, non-transactional settings as getCustomersBySyncStatus.
    return performSuspending(db, true, false) { _connection ->
      getCustomerByLocalIdLambda(_sql, localId, _connection)
    }
  }
}
