package analytics

import com.google.firebase.remoteconfig.a_2

class RemoteConfigFetcher(private val firebaseRemoteConfig: a_2) {

    private fun fetchConfig() {
        firebaseRemoteConfig.h()
    }

    /**
     * refresh only forwards to fetchConfig, which makes one call on the injected instance.
     */
    fun refresh() {
        fetchConfig()
    }
}
