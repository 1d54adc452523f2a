/*
 * Builds the Google and Facebook sign-in pieces and the two services that use them. On the Google
 * side, options asking for an ID token and an email feed a GoogleSignInClient, which
 * SocialLoginRepository receives along with the Application and NetworkHandler. On the Facebook
 * side, the SDK's LoginManager and a CallbackManager go to FacebookAuthService. All providers are
 * @Singleton.
 */
package app.di2

import android.app.Application
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.auth.FacebookAuthService
import app.auth.SocialLoginRepository
import dagger.Module
import dagger.Provides
import hu.prinezo.faceyoga.R
import javax.inject.Singleton
import app.network.NetworkHandler
import com.facebook.CallbackManager
import com.facebook.login.LoginManager

/**
 * Dagger injectable module.
 */
@Module
class LoginModule {

    @Provides
    @Singleton
    fun provideFacebookCallbackManager(): CallbackManager {
        // CallbackManager.Factory.create returns a new manager on every call, so without
        // @Singleton each injection would receive its own instance.
        return CallbackManager.Factory.create()
    }

    @Provides
    @Singleton
    fun provideFacebookCredentialsHandler(
        app: Application,
        networkHandler: NetworkHandler,
        facebookLoginManager: LoginManager,
        facebookCallbackManager: CallbackManager
    ): FacebookAuthService {
        // The CallbackManager and LoginManager passed here are the singletons provided in this
        // module, so any other injection of them gets these exact objects.
        return FacebookAuthService(
            app,
            networkHandler,
            facebookLoginManager,
            facebookCallbackManager
        )
    }

    @Provides
    @Singleton
    fun provideFacebookLoginManager(): LoginManager {
        // LoginManager.getInstance already returns the SDK's process-wide instance, so this
        // provider only exposes it to the graph.
        return LoginManager.getInstance()
    }

    @Provides
    @Singleton
    fun provideGoogleCredentialsHandler(
        app: Application,
        networkHandler: NetworkHandler,
        googleSignInClient: GoogleSignInClient
    ): SocialLoginRepository {
        return SocialLoginRepository(
            app,
            networkHandler,
            googleSignInClient
        )
    }

    @Provides
    @Singleton
    fun provideGoogleSignInOptions(app: Application): GoogleSignInOptions {
        // requestIdToken takes the server client ID from a string resource so that a successful
        // sign-in returns an ID token for it, and requestEmail adds the email scope to the default
        // sign-in.
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(app.getString(R.string.google_signin_request_token_id))
            .requestEmail()
            .build()
    }

    @Provides
    @Singleton
    fun provideGoogleSignInClient(
        app: Application,
        options: GoogleSignInOptions
    ): GoogleSignInClient {
        return GoogleSignIn.getClient(app, options)
    }

}
