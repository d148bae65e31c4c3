/*
 * Writes to the trade tables of a Room database: each suspend method prepares one fixed DELETE or
 * UPDATE statement, binds its arguments by one-based position, steps it once and closes it. The
 * methods share only the injected RoomDatabase, and all run through performSuspending. No method
 * reports a row count, so a statement that matches no row finishes silently. Binding order follows
 * the placeholder order in each SQL string, not the order of the Kotlin parameters.
 */
package com.example.data.db

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "REMOVAL")
public class TradeDao_Impl(
  private val __db: RoomDatabase,
) : TradeDao {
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
     * Returns an empty list because every value bound here is a primitive or a String, so no type
     * converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
