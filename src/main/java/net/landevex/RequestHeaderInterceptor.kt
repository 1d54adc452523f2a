/*
 * Adds a bearer token and user and device headers to each outgoing OkHttp request. intercept
 * copies the request into one builder, runs addAuthorizationHeader and then addUserHeaders on it,
 * and sends what it builds.
 */
package net.landevex

import app.core.DeviceInfo
import app.dao.workout.AuthTokenStore
import app.dao.workout.UserViewModel
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * This interceptor adds the bearer token and the user and device headers to API calls
 */
class RequestHeaderInterceptor(
    private val tokenRepository: AuthTokenStore,
    private val userRepository: UserViewModel,
    private val deviceHelper: DeviceInfo
) : Interceptor {

    private fun addUserHeaders(builder: Request.Builder): Request.Builder {
        // The six headers go out together or not at all: with a null user id, even the fixed
        // mobile OS header is left off.
        userRepository.getUserId()?.let {
            builder.addHeader("user_id", it.toString())
            builder.addHeader("fy_mobile_os", "Android")
            builder.addHeader("fy_app_version", deviceHelper.appVersion)
            builder.addHeader("fy_os_version", deviceHelper.osVersion)
            builder.addHeader("fy_device_name", deviceHelper.manufacturer)
            builder.addHeader("fy_device_language", deviceHelper.language)
        }

        return builder
    }

    private fun addAuthorizationHeader(builder: Request.Builder): Request.Builder {
        // addHeader appends rather than replaces, so an Authorization header already on the
        // request stays next to this one. A null token adds nothing.
        tokenRepository.getAccessToken()?.let { builder.addHeader("Authorization", "Bearer $it") }
        return builder
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(
            addUserHeaders(
                addAuthorizationHeader(request.newBuilder())
            ).build()
        )
    }

    companion object
}
