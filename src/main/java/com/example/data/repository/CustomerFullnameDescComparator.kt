/*
 * Sorts customers by fullname descending, since b is compared against a.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerFullnameDescComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(b.fullname, a.fullname)
}
