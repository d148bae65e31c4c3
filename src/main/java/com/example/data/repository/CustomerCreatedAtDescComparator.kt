/*
 * Sorts customers by created_at text descending; a null timestamp becomes empty and sorts last.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerCreatedAtDescComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(b.created_at ?: "", a.created_at ?: "")
}
