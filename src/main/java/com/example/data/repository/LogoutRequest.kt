/*
 * Suspends on the logout endpoint, returning the raw Retrofit response for the caller to check.
 */
package com.example.data.repository

import com.example.data.api.ApiService
import com.example.data.api.BaseResponse
import com.example.data.api.EmptyResponse
import retrofit2.Response

suspend fun logoutRequest(api: ApiService): Response<BaseResponse<EmptyResponse>> = api.logout()
