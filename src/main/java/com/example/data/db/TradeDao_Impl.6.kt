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
package com.example.data.db

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class TradeDao_Impl(
  __db: RoomDatabase,
) : TradeDao {
  /**
   * Database handle that every query runs against. It is a val, so once the init block assigns it,
   * it is never reassigned.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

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
   * readRequestItemsByRequestIdSync rather than to the reader the Flow uses.
   */
  override suspend fun getRequestItemsByRequestIdSync(localRequestId: Int): List<LocalProductRequestItem> {
    val _sql: String = "SELECT * FROM local_product_request_items WHERE local_request_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      readRequestItemsByRequestIdSync(_sql, localRequestId, _connection)
    }
  }

  /**
   * The readers are static functions that take the SQL and the connection as arguments. They hold
   * no instance state, so any Room connection lambda can call them.
   */
  public companion object {
    /**
     * Maps the first row of sql into a LocalProductRequest, with invoiceNo bound as text to its
     * only placeholder, or returns null when the query yields no row. Only one step is taken, so
     * any further rows are ignored, and the caller's SQL decides which row comes first. The caller
     * owns the connection, while this method owns and closes the statement.
     */
    @JvmStatic
    public fun readProductRequestByInvoice(
      sql: String,
      invoiceNo: String,
      connection: SQLiteConnection,
    ): LocalProductRequest? {
      // Preparing happens before the try block, so a failure here leaves nothing to close. From
      // here on, the finally clause closes the statement on every path, including a throw from a
      // column lookup.
      val _stmt: SQLiteStatement = connection.prepare(sql)
      val _argIndex: Int = 1
      try {
        // Placeholders are numbered from 1, so the single ? in sql receives invoiceNo.
        _stmt.bindText(_argIndex, invoiceNo)
        // Column positions are found by name rather than assumed, so the column order of SELECT *
        // does not matter. If the result lacks any of these names, getColumnIndexOrThrow throws
        // before any row is read, and finally still closes the statement.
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
        // Declared without a value, so each branch below must assign it exactly once.
        val _result: LocalProductRequest?
        if (_stmt.step()) {
          val _tmpId: Int
          // INTEGER columns come back as Long and are narrowed with toInt, which keeps only the
          // low 32 bits: a stored 4294967297 would read as 1. Identifiers and counts are therefore
          // expected to fit in Int.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          // Nullable columns are checked with isNull first, so a SQL NULL becomes Kotlin null
          // instead of a default number or text. The same pattern covers server_invoice_no,
          // synced_at and error_message.
          val _tmpServerRequestId: Int?
          if (_stmt.isNull(_columnIndexOfServerRequestId)) {
            _tmpServerRequestId = null
          } else {
            _tmpServerRequestId = _stmt.getLong(_columnIndexOfServerRequestId).toInt()
          }
          val _tmpInvoiceNo: String
          // Non-null fields are read without an isNull check, so the row is expected to hold a
          // value in every such column.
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
          // Monetary totals are read as Double, so fractional amounts survive but are subject to
          // binary floating-point rounding.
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
          // last_attempt_time stays a Long with no narrowing, unlike the Int fields above.
          _tmpLastAttemptTime = _stmt.getLong(_columnIndexOfLastAttemptTime)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          // Arguments are passed by position, so their order must follow LocalProductRequest's
          // constructor parameters exactly. Swapping two columns of the same type would still
          // compile and would silently put values in the wrong fields.
          _result = LocalProductRequest(_tmpId,_tmpServerRequestId,_tmpInvoiceNo,_tmpServerInvoiceNo,_tmpCustomerId,_tmpCustomerName,_tmpCustomerPhone,_tmpCustomerAddress,_tmpBusinessName,_tmpBusinessType,_tmpCustomerType,_tmpStateId,_tmpLgaId,_tmpWardId,_tmpRequestedBy,_tmpRequestStatus,_tmpTotalRequestedQuantity,_tmpTotalSuppliedQuantity,_tmpRequestedTotalAmount,_tmpSuppliedTotalAmount,_tmpSyncStatus,_tmpCreatedAt,_tmpSyncedAt,_tmpRetryCount,_tmpLastAttemptDay,_tmpLastAttemptTime,_tmpErrorMessage)
        } else {
          // With no row, null is returned instead of throwing, so callers must handle absence.
          _result = null
        }
        // Returning inside try still runs finally, so the statement is closed after the value is
        // computed.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Uses the same row mapping as readProductRequestByInvoice but binds an Int id to the first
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
          // The same 32-bit narrowing described for readProductRequestByInvoice applies to every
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
          // constructor and the matching call in readProductRequestByInvoice. Both methods build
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

  }
}
