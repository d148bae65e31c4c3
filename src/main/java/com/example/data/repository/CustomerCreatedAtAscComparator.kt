/*
 * Sorts customers by created_at text ascending; a null timestamp becomes empty and sorts first.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerCreatedAtAscComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(a.created_at ?: "", b.created_at ?: "")
}
