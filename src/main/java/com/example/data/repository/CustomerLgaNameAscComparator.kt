/*
 * Sorts customers by lga_name in ascending order through Kotlin's compareValues.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerLgaNameAscComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(a.lga_name, b.lga_name)
}
