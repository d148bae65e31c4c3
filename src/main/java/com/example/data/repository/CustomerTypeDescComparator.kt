/*
 * Sorts customers by customer_type descending, since b is compared against a.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerTypeDescComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(b.customer_type, a.customer_type)
}
