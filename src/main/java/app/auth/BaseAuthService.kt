/*
 * Holds the application and network handler shared by the authentication services.
 */
package app.auth

import android.app.Application
import app.network.NetworkHandler

abstract class BaseAuthService(
    protected val app: Application,
    protected val networkHandler: NetworkHandler,
)
