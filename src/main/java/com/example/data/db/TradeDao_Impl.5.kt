/*
 * Maps three kinds of local records (transactions, product requests and request line items) to and
 * from SQLite tables through Room. Each insert adapter pairs a fixed INSERT OR REPLACE statement
 * with a bind step that fills its placeholders from an entity, one field per column. The read
 * methods all run the same SELECT on local_product_requests, turn each row into a
 * LocalProductRequest and close the statement when they finish. They differ in how they deliver
 * results: as a Flow that updates when the table changes, as a one-shot suspending list, or as a
 * single row looked up by invoice number.
 */
package com.example.data.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/**
 * Holds the RoomDatabase passed in and uses it for every query. The three insert adapters are
 * built once when the object is created and kept for its whole life. Every read opens its own
 * prepared statement on the connection Room supplies and closes it before returning, so no
 * statement or cursor state is shared between calls.
 */
class TradeDao_Impl(
  private val db: RoomDatabase
) : TradeDao {
  /**
   * Writes a LocalTransaction into local_transactions. The column list in createQuery and the
   * parameter indexes in bind must stay in the same order. If a column is added to one but not the
   * other, values land in the wrong columns or a placeholder is left unbound.
   */
  private val __insertAdapterOfLocalTransaction: EntityInsertAdapter<LocalTransaction> = object :
      EntityInsertAdapter<LocalTransaction>() {
    // Room asks the adapter for this SQL text and prepares it. The text is fixed, so every insert
    // through this adapter uses the same 22-column statement.
    protected override fun createQuery(): String {
      val _stringBuilder = StringBuilder()
      // OR REPLACE means that when a row with the same primary key or a conflicting unique value
      // already exists, SQLite deletes it and inserts this one, so writing a record again
      // overwrites it instead of failing. There are 22 columns and 22 placeholders, and position
      // decides the mapping: transaction_ref is the third column, so bind fills it at index 3.
      _stringBuilder.append("INSERT OR REPLACE INTO `local_transactions` (`id`,`server_id`,`transaction_ref`,`customer_id`,`customer_name`,`items_json`,`total_amount`,`product_cost`,`service_charge`,`amount_paid`,`amount_due`,`payment_status`,`repayment_id`,`transaction_type`,`created_at`,`synced_at`,`sync_status`,`error_message`,`retry_count`,`last_attempt_day`,`last_attempt_time`,`note`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
      return _stringBuilder.toString()
    }

    // Fills the placeholders by 1-based index in the order of the column list in createQuery.
    // Nullable fields are checked first and get an explicit SQL NULL. Non-null fields are bound
    // directly as long, double or text, depending on their Kotlin type.
    protected override fun bind(statement: SQLiteStatement, entity: LocalTransaction) {
      // An Int id is widened to Long because SQLite integer binding takes a 64-bit value, and
      // widening never changes the number.
      statement.bindLong(1, entity.id.toLong())
      // Copying the nullable property into a local lets the compiler smart-cast it to Int in the
      // else branch. A null server id is stored as SQL NULL rather than as a number.
      val _tmpServer_id: Int? = entity.serverId
      if (_tmpServer_id == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpServer_id.toLong())
      }
      statement.bindText(3, entity.transactionRef)
      statement.bindLong(4, entity.customerId.toLong())
      statement.bindText(5, entity.customerName)
      statement.bindText(6, entity.itemsJson)
      // The five money fields (indexes 7 to 11) are bound as doubles, so SQLite stores them as
      // REAL floating-point values.
      statement.bindDouble(7, entity.totalAmount)
      statement.bindDouble(8, entity.productCost)
      statement.bindDouble(9, entity.serviceCharge)
      statement.bindDouble(10, entity.amountPaid)
      statement.bindDouble(11, entity.amountDue)
      statement.bindText(12, entity.paymentStatus)
      // A null repayment id is stored as SQL NULL, so reading it back can tell it apart from an
      // empty string.
      val _tmpRepayment_id: String? = entity.repaymentId
      if (_tmpRepayment_id == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpRepayment_id)
      }
      statement.bindText(14, entity.transactionType)
      statement.bindText(15, entity.createdAt)
      // synced_at stays NULL until a value is set on the entity. A null here is written as NULL,
      // not as text.
      val _tmpSynced_at: String? = entity.syncedAt
      if (_tmpSynced_at == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpSynced_at)
      }
      statement.bindText(17, entity.syncStatus)
      // error_message follows the same nullable pattern: null is written as SQL NULL and any
      // string is written as text.
      val _tmpError_message: String? = entity.errorMessage
      if (_tmpError_message == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpError_message)
      }
      // retry_count is an Int widened to Long. last_attempt_time at index 21 is already a Long and
      // is bound without conversion.
      statement.bindLong(19, entity.retryCount.toLong())
      statement.bindText(20, entity.lastAttemptDay)
      statement.bindLong(21, entity.lastAttemptTime)
      // note is the 22nd and last column, so index 22 must match the final placeholder in the
      // VALUES list.
      statement.bindText(22, entity.note)
    }
  }

  /**
   * Writes a LocalProductRequest into local_product_requests. It uses the same replace-on-conflict
   * insert and positional binding as the transaction adapter, but has 27 columns.
   */
  private val __insertAdapterOfLocalProductRequest: EntityInsertAdapter<LocalProductRequest> = object
      : EntityInsertAdapter<LocalProductRequest>() {
    protected override fun createQuery(): String {
      val _stringBuilder = StringBuilder()
      // There are 27 column names and 27 placeholders. For example, sync_status is the 21st name,
      // which is why bind fills index 21 from syncStatus.
      _stringBuilder.append("INSERT OR REPLACE INTO `local_product_requests` (`id`,`server_request_id`,`invoice_no`,`server_invoice_no`,`customer_id`,`customer_name`,`customer_phone`,`customer_address`,`business_name`,`business_type`,`customer_type`,`state_id`,`lga_id`,`ward_id`,`requested_by`,`request_status`,`total_requested_quantity`,`total_supplied_quantity`,`requested_total_amount`,`supplied_total_amount`,`sync_status`,`created_at`,`synced_at`,`retry_count`,`last_attempt_day`,`last_attempt_time`,`error_message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
      return _stringBuilder.toString()
    }

    // Binds in column order. The nullable fields (server_request_id, server_invoice_no, synced_at,
    // error_message) are checked and written as SQL NULL when absent. Every other field is bound
    // directly.
    protected override fun bind(statement: SQLiteStatement, entity: LocalProductRequest) {
      statement.bindLong(1, entity.id.toLong())
      val _tmpServer_request_id: Int? = entity.serverRequestId
      if (_tmpServer_request_id == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpServer_request_id.toLong())
      }
      statement.bindText(3, entity.invoiceNo)
      // server_invoice_no is separate from invoice_no at index 3. invoice_no is always bound as
      // text, while this one may be NULL.
      val _tmpServer_invoice_no: String? = entity.serverInvoiceNo
      if (_tmpServer_invoice_no == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpServer_invoice_no)
      }
      statement.bindLong(5, entity.customerId.toLong())
      statement.bindText(6, entity.customerName)
      statement.bindText(7, entity.customerPhone)
      statement.bindText(8, entity.customerAddress)
      statement.bindText(9, entity.businessName)
      statement.bindText(10, entity.businessType)
      statement.bindText(11, entity.customerType)
      // state_id, lga_id and ward_id are Int fields, each widened to Long for binding at indexes
      // 12, 13 and 14.
      statement.bindLong(12, entity.stateId.toLong())
      statement.bindLong(13, entity.lgaId.toLong())
      statement.bindLong(14, entity.wardId.toLong())
      statement.bindText(15, entity.requestedBy)
      statement.bindText(16, entity.requestStatus)
      // The two quantity totals are integers (indexes 17 and 18), and the two amount totals that
      // follow are doubles (indexes 19 and 20).
      statement.bindLong(17, entity.totalRequestedQuantity.toLong())
      statement.bindLong(18, entity.totalSuppliedQuantity.toLong())
      statement.bindDouble(19, entity.requestedTotalAmount)
      statement.bindDouble(20, entity.suppliedTotalAmount)
      statement.bindText(21, entity.syncStatus)
      statement.bindText(22, entity.createdAt)
      val _tmpSynced_at: String? = entity.syncedAt
      if (_tmpSynced_at == null) {
        statement.bindNull(23)
      } else {
        statement.bindText(23, _tmpSynced_at)
      }
      // retry_count, last_attempt_day and last_attempt_time sit at 24 to 26, after synced_at. In
      // this table error_message comes last, at index 27.
      statement.bindLong(24, entity.retryCount.toLong())
      statement.bindText(25, entity.lastAttemptDay)
      statement.bindLong(26, entity.lastAttemptTime)
      val _tmpError_message: String? = entity.errorMessage
      if (_tmpError_message == null) {
        statement.bindNull(27)
      } else {
        statement.bindText(27, _tmpError_message)
      }
    }
  }

  /**
   * Writes a LocalProductRequestItem into local_product_request_items with the same
   * replace-on-conflict insert. The table has 19 columns, and request_id links each line to its
   * request.
   */
  private val __insertAdapterOfLocalProductRequestItem:
      EntityInsertAdapter<LocalProductRequestItem> = object :
      EntityInsertAdapter<LocalProductRequestItem>() {
    protected override fun createQuery(): String {
      val _stringBuilder = StringBuilder()
      // There are 19 columns and 19 placeholders, and position decides the mapping. For example,
      // freezer_id is the 9th name and is bound at index 9.
      _stringBuilder.append("INSERT OR REPLACE INTO `local_product_request_items` (`id`,`server_item_id`,`request_id`,`line_number`,`product_id`,`product_name`,`category`,`created_product_type`,`freezer_id`,`freezer_name`,`requested_quantity`,`supplied_quantity`,`requested_line_total_amount`,`supplied_line_total_amount`,`current_freezer_qty`,`recommended_max_qty`,`fill_percentage`,`fill_status_text`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
      return _stringBuilder.toString()
    }

    // Binds each field of the item by the position of its column in createQuery. The three
    // nullable fields (server_item_id, freezer_id, freezer_name) become SQL NULL when absent.
    protected override fun bind(statement: SQLiteStatement,
        entity: LocalProductRequestItem) {
      statement.bindLong(1, entity.id.toLong())
      val _tmpServer_item_id: Int? = entity.serverItemId
      if (_tmpServer_item_id == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpServer_item_id.toLong())
      }
      // request_id is bound from an Int. Nothing here checks that a matching request row exists;
      // the insert only writes the value.
      statement.bindLong(3, entity.requestId.toLong())
      // line_number is bound with bindText, so it is stored as text, not as an integer.
      statement.bindText(4, entity.lineNumber)
      statement.bindLong(5, entity.productId.toLong())
      statement.bindText(6, entity.productName)
      statement.bindText(7, entity.category)
      statement.bindText(8, entity.createdProductType)
      // freezer_id and freezer_name are each checked separately, so one can be NULL while the
      // other holds a value.
      val _tmpFreezer_id: Int? = entity.freezerId
      if (_tmpFreezer_id == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpFreezer_id.toLong())
      }
      val _tmpFreezer_name: String? = entity.freezerName
      if (_tmpFreezer_name == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpFreezer_name)
      }
      // The quantity fields at 11, 12, 15 and 16 are Ints widened to Long. The line totals at 13
      // and 14 are doubles.
      statement.bindLong(11, entity.requestedQuantity.toLong())
      statement.bindLong(12, entity.suppliedQuantity.toLong())
      statement.bindDouble(13, entity.requestedLineTotalAmount)
      statement.bindDouble(14, entity.suppliedLineTotalAmount)
      statement.bindLong(15, entity.currentFreezerQty.toLong())
      statement.bindLong(16, entity.recommendedMaxQty.toLong())
      // fill_percentage is a double, and fill_status_text and status are non-null text. status at
      // index 19 is the last placeholder.
      statement.bindDouble(17, entity.fillPercentage)
      statement.bindText(18, entity.fillStatusText)
      statement.bindText(19, entity.status)
    }
  }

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
    return createFlow(db, false, arrayOf("local_product_requests")) { _connection ->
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
    return performSuspending(db, true, false) { _connection ->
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
    return performSuspending(db, true, false) { _connection ->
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

}
