package com.example.data.db

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Room-generated implementation of TradeDao.
// Reads request items by local request id, product requests by server invoice number and by
// server request id, and the pending product requests.
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
class TradeDao_Impl(
  __db: RoomDatabase,
) : TradeDao {
  /**
   * The database handle every query method runs against; it is assigned once in the init block and
   * never replaced afterwards.
   */
  private val __db: RoomDatabase

  /**
   * The constructor parameter and the field share the name __db, so the this. qualifier is what
   * makes the assignment target the field rather than the parameter.
   */
  init {
    this.__db = __db
  }

  /**
   * Maps every row of the query bound to localRequestId into a LocalProductRequestItem, in the
   * order the statement yields them. It expects sql to contain exactly one parameter and to select
   * the item columns named below, and an empty result gives an empty list, never null. It runs
   * synchronously on the connection it is handed, so threading and transactions are decided by
   * whoever calls it.
   */
  private fun getRequestItemsByRequestIdSyncLambda41(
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
      getProductRequestByServerInvoiceLambda42(_sql, serverInvoiceNo, _connection)
    }
  }

  /**
   * Maps at most one row of local_product_requests into a LocalProductRequest, using the same
   * column mapping as getProductRequestByServerIdLambda43 and differing only in how the argument
   * is bound.
   */
  private fun getProductRequestByServerInvoiceLambda42(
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
      getProductRequestByServerIdLambda43(_sql, serverId, _connection)
    }
  }

  /**
   * Single-row mapper for the server-id lookup; it prepares, binds, maps and closes its own
   * statement on the connection it is given.
   */
  private fun getProductRequestByServerIdLambda43(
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
        // getProductRequestByServerInvoiceLambda42 line for line, so any change to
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
      getPendingProductRequestsLambda44(_sql, _connection)
    }
  }
}
