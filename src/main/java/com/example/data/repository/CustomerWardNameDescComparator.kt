/*
 * Sorts customers by ward_name descending, since b is compared against a.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerWardNameDescComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(b.ward_name, a.ward_name)
}
