/*
 * Decodes a sign-in master-data reply with a Moshi adapter for BaseResponse<MasterData> and checks
 * each list's fields and display getters. It then checks that an LGA without state_id makes
 * decoding throw. Only the LGA object varies between the two replies, so one template covers both
 * cases.
 */
package com.example.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MasterDataAdapterTest {
    /**
     * The target type is generic, so it is built with Types.newParameterizedType; a plain class
     * token would lose the MasterData argument.
     */
    private val adapter: JsonAdapter<BaseResponse<MasterData>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(BaseResponse::class.java, MasterData::class.java))

    /**
     * lga is pasted raw into the lgas array, so it must be a complete JSON object.
     */
    private fun reply(lga: String) = """
        {"status": true, "message": "Master data", "data": {
          "states": [{"id": 1, "state_name": "Kano"}],
          "lgas": [$lga],
          "wards": [{"id": 7, "lga_id": 3, "ward_name": "Sabon Gari"}],
          "products": [{"id": 2, "name": "Fertilizer", "type": "agro", "status": "active", "unit_price": 1500.5}],
          "roles": [{"id": 5, "role_name": "Agent"}],
          "customer_types": [{"id": "retail", "name": "Retail"}],
          "business_types": [{"id": "shop", "name": "Shop"}],
          "server_time": "2026-12-16 10:00:00"}}
    """

    @Test
    fun signInMasterDataDecodesAndMissingRequiredFieldIsRejected() {
        // Both !! assert that the whole reply and its data object decoded to non-null values.
        val data = adapter.fromJson(reply("""{"id": 3, "state_id": 1, "lga_name": "Fagge"}"""))!!.data!!
        assertEquals("Kano", data.states.single().displayName)
        assertEquals(1, data.lgas.single().state_id)
        assertEquals("Fagge", data.lgas.single().displayName)
        assertEquals("Sabon Gari", data.wards.single().getDisplayName())
        // Delta 0.0 requires the decoded price to be exact.
        assertEquals(1500.5, data.products.single().getDisplayUnitPrice(), 0.0)
        // roles, customer_types and business_types are nullable here, unlike states, lgas, wards
        // and products.
        assertEquals("Agent", data.roles!!.single().displayName)
        // Compared as whole objects, so a mismatch in either the id string or the name fails.
        assertEquals(ApiCustomerType("retail", "Retail"), data.customer_types!!.single())
        assertEquals(ApiBusinessType("shop", "Shop"), data.business_types!!.single())

        // Without state_id the adapter throws instead of defaulting, so state_id is required on
        // every LGA.
        assertThrows(JsonDataException::class.java) { adapter.fromJson(reply("""{"id": 3, "lga_name": "Fagge"}""")) }
    }
}
