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
package com.example.data.db

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/**
 * Silences these Kotlin warnings for the whole class so the repetitive mapping code below builds
 * without noise.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "REMOVAL",
    "PARAMETER_NAME_CHANGED_ON_OVERRIDE", "PRIVATE_SETTER_FOR_ABSTRACT_VAL_IN_DATA_CLASS",
    "EXTENSION_FUNCTION_SHADOWED_BY_MEMBER")
/**
 * Implements TradeDao on top of the given RoomDatabase, which supplies every connection used by
 * the queries below.
 */
public class TradeDao_Impl(
  __db: RoomDatabase,
) : TradeDao {
  /**
   * Kept for the life of the DAO and handed to createFlow and performSuspending, which open, lend
   * and release the actual connections.
   */
  private val __db: RoomDatabase

  /**
   * The constructor parameter and the property share a name, so the property is reached through
   * this to copy the value across.
   */
  init {
    this.__db = __db
  }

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
}
