/*
 * Sorts customers by state_name descending, since b is compared against a.
 */
package com.example.data.repository

import com.example.data.api.ApiCustomer

class CustomerStateNameDescComparator : Comparator<ApiCustomer> {
    override fun compare(a: ApiCustomer, b: ApiCustomer) = compareValues(b.state_name, a.state_name)
}
