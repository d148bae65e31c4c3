/*
 * Sorts customers by phone field in ascending order using compareValues.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerPhoneAscComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(a.phone, b.phone)
}
