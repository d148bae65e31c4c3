/*
 * Sorts customers by ward_name in ascending order through Kotlin's compareValues.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerWardNameAscComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(a.ward_name, b.ward_name)
}
