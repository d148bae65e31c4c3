/*
 * Sorts customers by state_name in ascending order through Kotlin's compareValues.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerStateNameAscComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(a.state_name, b.state_name)
}
