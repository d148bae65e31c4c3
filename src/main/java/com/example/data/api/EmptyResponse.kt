/*
 * Declares a Moshi-serializable class that has no properties at all.
 */
package com.example.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmptyResponse
