/*
 * Binds a LocalNotification to an INSERT OR REPLACE statement for local_notifications, so a row
 * that hits a uniqueness conflict is replaced rather than failing.
 */
package com.example.data.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class LocalNotificationInsertAdapter : EntityInsertAdapter<LocalNotification>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `local_notifications` (`id`,`title`,`message`,`target_type`,`target_id`,`is_read`,`created_at`) VALUES (?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: LocalNotification) {
    // Indexes are 1-based and must match the column order in createQuery.
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.message)
    statement.bindText(4, entity.target_type)
    val _tmpTarget_id: Int? = entity.target_id
    // A null target_id is stored as SQL NULL.
    if (_tmpTarget_id == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmpTarget_id.toLong())
    }
    // The boolean is stored as 1 or 0.
    val _tmp: Int = if (entity.is_read) 1 else 0
    statement.bindLong(6, _tmp.toLong())
    statement.bindText(7, entity.created_at)
  }
}
