/*
 * Sorts customers by fullname in ascending order through Kotlin's compareValues.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerFullnameAscComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(a.fullname, b.fullname)
}
