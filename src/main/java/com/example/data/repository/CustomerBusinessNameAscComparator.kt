/*
 * Sorts customers by business_name ascending, using the field's natural ordering through
 * compareValues.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerBusinessNameAscComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(a.business_name, b.business_name)
}
