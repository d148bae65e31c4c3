/*
 * Orders notifications by id, highest first, by comparing b against a.
 */
package com.example.data.repository

import com.example.data.api.ApiNotification

class NotificationIdDescendingComparator : Comparator<ApiNotification> {
    override fun compare(a: ApiNotification, b: ApiNotification) = compareValues(b.id, a.id)
}
