package app.network

import android.content.Context
import android.net.ConnectivityManager
import app.core.DeviceInfo
import app.dao.workout.UserViewModel
import hu.prinezo.faceyoga.services.network.dto.UserCreateRequestDto
import kotlinx.coroutines.delay

/**
 * Runs calls on the [FaceYogaApi]. The block gets the API both as receiver and as its parameter,
 * so `{ getNews() }`, `{ it.login(dto) }` and `{ api -> api.getUsers(dto) }` all fit. Failures are
 * not mapped: a `retrofit2.HttpException` reaches the caller unchanged, so callers can test its
 * code (401, 404, 409).
 */
class NetworkHandler(
    private val api: FaceYogaApi,
    private val userRepository: UserViewModel,
    private val deviceHelper: DeviceInfo
) {

    suspend fun <T> execute(block: suspend FaceYogaApi.(FaceYogaApi) -> T): T? = block(api, api)

    /**
     * Asks the server for a new user id (`user/createNewUser`) when none is stored, or always when
     * [force] is set, and stores it.
     */
    suspend fun requestUserId(force: Boolean = false) {
        if (force || userRepository.getUserId() == null) {
            val response = api.createUser(UserCreateRequestDto(deviceHelper.simCountry))
            userRepository.setUserId(response.userId)
        }
    }

    /**
     * Suspends until the device has a connected network.
     */
    suspend fun awaitConnection() {
        val connectivity = deviceHelper.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        while (connectivity.activeNetworkInfo?.isConnected != true) {
            delay(CONNECTION_POLL_MILLIS)
        }
    }

    companion object {
        private const val CONNECTION_POLL_MILLIS = 1000L
    }
}
