/*
 * Implements the trade data access interface over a Room database using raw prepared statements on
 * an `SQLiteConnection`. Every instance method runs its SQL inside `performSuspending`, binds any
 * arguments, and steps the statement once, so each call is one write that finishes before the
 * coroutine resumes. The single read path lives in the companion object. It takes the SQL text and
 * an already open connection from the caller, resolves column positions once, and then walks the
 * cursor row by row into `LocalProductRequest` objects. The instance methods share only `__db`,
 * and none of them depends on another having run first.
 */
package com.example.data.db

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/**
 * Suppresses unchecked cast warnings for the whole class. No method shown here performs such a
 * cast.
 */
@Suppress("UNCHECKED_CAST")
class TradeDao_Impl(
  private val __db: RoomDatabase,
) : TradeDao {
  /**
   * The companion function needs no DAO instance or `__db`, because the caller supplies both the
   * query and the connection. That lets it run on a connection the caller already holds, for
   * example inside its own transaction.
   */
  public companion object {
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

}
