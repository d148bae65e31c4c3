/*
 * Sorts customers by business_name descending, because the arguments are swapped, b before a.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerBusinessNameDescComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(b.business_name, a.business_name)
}
