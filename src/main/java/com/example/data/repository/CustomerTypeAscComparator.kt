/*
 * Sorts customers by customer_type in ascending order through Kotlin's compareValues.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerTypeAscComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(a.customer_type, b.customer_type)
}
