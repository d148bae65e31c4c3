/*
 * Sorts customers by phone descending, since b is compared against a.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerPhoneDescComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(b.phone, a.phone)
}
