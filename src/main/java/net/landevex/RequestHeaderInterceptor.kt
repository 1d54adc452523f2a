package net.landevex

import app.core.DeviceInfo
import app.dao.workout.AuthTokenStore
import app.dao.workout.UserViewModel
import ql.b0_2
import ql.d0_2
import ql.w_2

/**
 * This interceptor adds the bearer token and the user and device headers to API calls
 */
class RequestHeaderInterceptor(
    private val tokenRepository: AuthTokenStore,
    private val userRepository: UserViewModel,
    private val deviceHelper: DeviceInfo
) : w_2 {

    /**
     * The user and device headers are all skipped when there is no user id, including the device
     * ones.
     */
    private fun addUserHeaders(builder: b0_2.a_2): b0_2.a_2 {
        userRepository.userId?.let {
            builder.a("user_id", it.toString())
            builder.a("fy_mobile_os", "Android")
            builder.a("fy_app_version", deviceHelper.getAppVersion())
            builder.a("fy_os_version", deviceHelper.getOsVersion())
            builder.a("fy_device_name", deviceHelper.getManufacturer())
            builder.a("fy_device_language", deviceHelper.getLanguage())
        }

        return builder
    }

    private fun addAuthorizationHeader(builder: b0_2.a_2): b0_2.a_2 {
        // Without an access token the request goes out with no Authorization header.
        tokenRepository.accessToken?.let { builder.a("Authorization", "Bearer $it") }
        return builder
    }

    /**
     * The Authorization header is added before the user headers, on the same builder.
     */
    override fun a(chain: w_2.a_2): d0_2 {
        val request = chain.e()
        return chain.a(
            addUserHeaders(
                addAuthorizationHeader(request.h())
            ).b()
        )
    }

    companion object
}
