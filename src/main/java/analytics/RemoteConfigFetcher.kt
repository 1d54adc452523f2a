/*
 * Starts a Firebase Remote Config fetch-and-activate on refresh, ignoring the returned task and
 * its result.
 */
package analytics

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigFetcher(private val firebaseRemoteConfig: FirebaseRemoteConfig) {

    private fun fetchConfig() {
        firebaseRemoteConfig.fetchAndActivate()
    }

    fun refresh() {
        fetchConfig()
    }
}
