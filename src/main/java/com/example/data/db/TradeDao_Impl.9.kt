/*
 * Maps rows from a Room database into the app's entity classes: a settings record, sync log
 * entries and locally stored customers that still need syncing. The public DAO methods only build
 * the SQL text and hand a row-mapping helper to a Room runner: createFlow for an observed query,
 * and performSuspending for a one-shot suspending read. Each helper in the companion object
 * receives the SQL and the connection Room lends it. It prepares one statement, finds every column
 * index by name, steps through the rows, copies each column into a local value and builds the
 * entity. It always closes the statement in a finally block.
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
 * Implements TradeDao on top of the given RoomDatabase. The class keeps no state of its own
 * besides db, so every call opens its own statement through Room and shares nothing with other
 * calls.
 */
class TradeDao_Impl(
  private val db: RoomDatabase,
) : TradeDao {




  /**
   * Private helpers that do the statement work for the DAO methods. They take the SQL and
   * connection as parameters, so the lambdas passed to Room capture only the query text.
   */
  private companion object {
    /**
     * Reads at most one CompanySettings from the first row the query returns. It returns null when
     * the query yields no rows, and any further rows are ignored.
     */
    fun getCompanySettingsSyncLambda46(_sql: String, _connection: SQLiteConnection):
        CompanySettings? {
      // The statement is prepared on the borrowed connection and must be closed before the
      // connection goes back to Room, which the finally block guarantees.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once, before stepping, so the query's column order
        // does not matter. If any named column is missing from the result, getColumnIndexOrThrow
        // throws, and the finally block still closes the statement.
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
        val _columnIndexOfShowCustomerLocation: Int = getColumnIndexOrThrow(_stmt,
            "show_customer_location")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: CompanySettings?
        if (_stmt.step()) {
          // A single step() call reads only the first row. With SELECT * on a multi-row table,
          // whichever row SQLite returns first wins.
          val _tmpId: Int
          // The id is read as a 64-bit integer and narrowed to Int, so a stored value above
          // Int.MAX_VALUE would wrap rather than fail.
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
          // The show_logo, show_agent_name and show_customer_location flags are kept as the stored
          // integers and are not turned into Boolean. CompanySettings receives whatever number the
          // column holds, for example 0 or 1.
          val _tmpShowLogo: Int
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
          // Columns read without an isNull check, such as company_name, go straight into non-null
          // fields. The table must keep those columns NOT NULL for the row to map as expected.
          _result =
              CompanySettings(id=_tmpId,companyName=_tmpCompanyName,companyPhone=_tmpCompanyPhone,companyEmail=_tmpCompanyEmail,companyAddress=_tmpCompanyAddress,companyLogo=_tmpCompanyLogo,companyWebsite=_tmpCompanyWebsite,companyWhatsapp=_tmpCompanyWhatsapp,companyTagline=_tmpCompanyTagline,companyTin=_tmpCompanyTin,invoiceFooterNote=_tmpInvoiceFooterNote,receiptFooterNote=_tmpReceiptFooterNote,signatureName=_tmpSignatureName,signatureTitle=_tmpSignatureTitle,showLogo=_tmpShowLogo,showAgentName=_tmpShowAgentName,showCustomerLocation=_tmpShowCustomerLocation,updatedAt=_tmpUpdatedAt)
        } else {
          // No row means no settings record. Callers get null instead of an exception.
          _result = null
        }
        return _result
      } finally {
        // Closing in finally runs on the normal return, on the null return and when a column
        // lookup or read throws.
        _stmt.close()
      }
    }

    /**
     * Collects every row of the query into a list of SyncLog, preserving the order the SQL gives.
     * An empty table yields an empty list, not null.
     */
    fun getAllSyncLogsLambda47(_sql: String, _connection: SQLiteConnection): List<SyncLog> {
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
              SyncLog(id=_tmpId,recordId=_tmpRecordId,recordType=_tmpRecordType,attemptNumber=_tmpAttemptNumber,retryCount=_tmpRetryCount,responseMessage=_tmpResponseMessage,statusChange=_tmpStatusChange,timestamp=_tmpTimestamp)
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
    fun getUnsyncedCustomersLambda48(_sql: String, _connection: SQLiteConnection):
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
              LocalCustomer(localId=_tmpLocalId,serverCustomerId=_tmpServerCustomerId,deviceId=_tmpDeviceId,fullname=_tmpFullname,phone=_tmpPhone,address=_tmpAddress,businessName=_tmpBusinessName,businessType=_tmpBusinessType,customerType=_tmpCustomerType,stateId=_tmpStateId,lgaId=_tmpLgaId,wardId=_tmpWardId,productInterests=_tmpProductInterests,picture=_tmpPicture,syncStatus=_tmpSyncStatus,createdAt=_tmpCreatedAt,syncedAt=_tmpSyncedAt,latitude=_tmpLatitude,longitude=_tmpLongitude,location=_tmpLocation,retryCount=_tmpRetryCount,lastAttemptDay=_tmpLastAttemptDay,lastAttemptTime=_tmpLastAttemptTime,errorMessage=_tmpErrorMessage)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }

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
    return createFlow(db, false, arrayOf("sync_logs")) { _connection ->
      getAllSyncLogsLambda47(_sql, _connection)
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
    return performSuspending(db, true, false) { _connection ->
      getUnsyncedCustomersLambda48(_sql, _connection)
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
    // getUnsyncedProductRequestsLambda49 doing the row mapping.
    return performSuspending(db, true, false) { _connection ->
      getUnsyncedProductRequestsLambda49(_sql, _connection)
    }
  }
}
