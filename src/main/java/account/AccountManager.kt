/*
 * Handles the account lifecycle: email, Google and Facebook sign-up or sign-in, profile edits,
 * password reset and logout. Each sign-in path ends in handleSignUp, which stores the returned
 * token, reloads the user from the server into userRepository, then runs a sync. Before a
 * credential call that reads the user id with a non-null assertion, the network handler is asked
 * for a user id. Profile edits upload first, write the local entity, then refetch from the server.
 */
package account

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.auth.EmailAuthService
import app.auth.FacebookAuthService
import app.auth.SocialLoginRepository
import app.core.AppError
import app.dao.workout.AuthTokenStore
import app.dao.workout.UserEntity
import app.dao.workout.UserViewModel
import app.extensions.toMultiPartBody
import app.network.NetworkHandler
import app.profile2.ProfileRepository
import app.profile2.toUserDb
import app.user.ExpertiseLevel
import app.user.Gender
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import renmenex.sync.RenmeNexSyncManager
import hu.prinezo.faceyoga.services.network.dto.UserForgotPasswordRequestDto
import hu.prinezo.faceyoga.services.network.dto.UserResponseDto
import hu.prinezo.faceyoga.services.network.dto.UserUpdateRequestDto
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The first three constructor arguments go only to BaseUserViewModel; the other six are kept as
 * private properties here.
 */
open class AccountManager(
    app: Application,
    userAssetHelper: ProfileRepository,
    userRepository: UserViewModel,
    private val networkHandler: NetworkHandler,
    private val tokenRepository: AuthTokenStore,
    private val syncManager: RenmeNexSyncManager,
    private val emailCredentialsHandler: EmailAuthService,
    private val googleCredentialsHandler: SocialLoginRepository,
    private val facebookCredentialsHandler: FacebookAuthService
) : BaseUserViewModel(
    app, userAssetHelper, userRepository
) {
    suspend fun signUpWithEmail(email: String, password: String, name: String, newsLetter: Boolean) {
        requestUserIdIfNeeded()
        // The lambda reads the user id each time it runs, so the retry uses the id from the forced
        // request, not the one from the first attempt.
        val register: suspend () -> Unit = {
            val token = emailCredentialsHandler.register(
                userRepository.getUserId()!!, name, email, password, newsLetter
            )
            handleSignUp(token)
        }
        // Only AppError triggers the retry; a failure on the second attempt propagates to the
        // caller.
        try {
            register()
        } catch (e: AppError) {
            // Retry once with a freshly requested user id
            requestUserIdIfNeeded(true)
            register()
        }
    }

    private suspend fun handleSignUp(token: String) {
        // These steps run in sequence, each suspending until the previous one finishes, so the
        // sync starts only after the user is saved locally.
        tokenRepository.storeTokenAsync(token)
        fetchUser()
        syncManager.sync()
    }

    private suspend fun requestUserIdIfNeeded(force: Boolean = false) {
        networkHandler.requestUserId(force)
    }

    suspend fun signInWithEmail(email: String, password: String) {
        val token = emailCredentialsHandler.login(email, password)
        handleSignUp(token)
    }

    suspend fun logoutWithServer() {
        networkHandler.execute {
            // If deleteAccount throws, the rest of the block is skipped, so the local logout does
            // not run.
            deleteAccount()
            this@AccountManager.logout()
        }
    }

    // Loads the user from the server and stores its id and data locally
    private suspend fun fetchUser() {
        withContext(Dispatchers.IO) {
            val user: UserResponseDto? = networkHandler.execute {
                getUser()
            }
            // A null response stores a null id and then throws at the non-null assertion on the
            // next line.
            userRepository.setUserId(user?.id)
            saveUser(user!!.toUserDb())
        }
    }

    private suspend fun updateUserProfile(userState: UserUpdateRequestDto) {
        // With no current user nothing is written locally; otherwise id, userId, simCardLocation,
        // role, email and profilePic come from the stored entity and the rest from the request.
        getCurrentUser()?.let {
            val userEntity = UserEntity(
                it.id,
                it.userId,
                it.simCardLocation,
                it.role.toString(),
                userState.name,
                it.email,
                it.profilePic,
                userState.instagram,
                userState.webPage,
                userState.bio,
                userState.birthYear,
                userState.gender,
                userState.faceYogaExpertise,
                userState.newsLetter,
            )
            userRepository.saveUser(userEntity)
        }

    }

    private suspend fun uploadProfile(userState: UserUpdateRequestDto) {
        networkHandler.execute {
            updateUser(userState)
        }

    }

    suspend fun updateFullProfile(
        name: String?,
        instagram: String?,
        webPage: String?,
        bio: String?,
        profilePic: String?,
        birthYear: Int?,
        gender: String?,
        faceYogaExpertise: String?,
        newsLetter: Boolean?
    ) {
        // simCardLocation is taken from the current user, so it is sent back unchanged.
        val userState = UserUpdateRequestDto(
            getCurrentUser()?.simCardLocation,
            name,
            instagram,
            webPage,
            bio,
            birthYear,
            gender,
            faceYogaExpertise,
            newsLetter
        )
        uploadProfile(userState)

        // The avatar, given as a file path, is uploaded only when non-null, after the text fields.
        profilePic?.let {
            val profilePicMultipart = File(it).toMultiPartBody()
            networkHandler.execute {
                uploadAvatar(profilePicMultipart)
            }
        }


        updateUserProfile(userState)
        // The refetch replaces the locally written entity with the server's version.
        fetchUser()
    }

    suspend fun updateProfileDetails(birthYear: Int?, gender: String?, faceYogaExpertise: String?) {
        val userState = UserUpdateRequestDto(
            birthYear = birthYear, gender = gender, faceYogaExpertise = faceYogaExpertise
        )
        uploadProfile(userState)
        // updateUserProfile also copies name, instagram, webPage, bio and newsLetter from this
        // request, so the local entity holds the request's defaults for them until fetchUser
        // overwrites it.
        updateUserProfile(userState)
        fetchUser()
    }

    fun loginWithFacebook(
        activity: AppCompatActivity,
        onSuccess: (String, String, String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // The login result arrives only after the activity forwards its result through
        // handleActivityResult.
        facebookCredentialsHandler.loginWithFacebook(activity, onSuccess, onError)
    }

    suspend fun requestPasswordReset(email: String) {
        networkHandler.execute {
            forgotPassword(UserForgotPasswordRequestDto(email))
        }
    }

    suspend fun changePassword(email: String, password: String) {
        emailCredentialsHandler.changePassword(email, password)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookCredentialsHandler.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The inclusive range gives 122 years, 1900 through 2021, built once per instance.
     */
    val years = (1900..2021).toList()
    val genders = Gender.values().toList()
    val expertises = ExpertiseLevel.values().toList()

    fun getSignInResultFromIntent(intent: Intent?) = googleCredentialsHandler.getSignedInAccount(intent)
    /**
     * The getter calls the repository on every access, so each read produces a fresh sign-in
     * intent.
     */
    val googleSignInIntent get() = googleCredentialsHandler.getSignInIntent()

    suspend fun signInWithGoogleAccount(account: GoogleSignInAccount) {
        val idToken = account.idToken
        val email = account.email
        val givenName = account.givenName
        val familyName = account.familyName
        requestUserIdIfNeeded()
        // A missing given name is sent as an empty string. A null account id, id token or email
        // throws before the request is made.
        val token = googleCredentialsHandler.socialLogin(
            userRepository.getUserId()!!,
            givenName ?: "",
            account.id!!,
            idToken!!,
            email!!
        )
        handleSignUp(token)
    }

    suspend fun signInWithFacebook(accessToken: String, name: String, email: String) {
        requestUserIdIfNeeded()
        // Unlike the Google call, the access token goes before the name and email here.
        val token = facebookCredentialsHandler.socialLogin(
            userRepository.getUserId()!!, accessToken, name, email
        )
        handleSignUp(token)
    }

    suspend fun logout() {
        emailCredentialsHandler.reset()
        googleCredentialsHandler.signOut()
        facebookCredentialsHandler.logout()
        // Keep uploadThenClear ahead of clearing the token, so the final sync runs while the token
        // is still stored.
        syncManager.uploadThenClear()
        tokenRepository.storeTokenAsync(null)
        // The user is refreshed only after the token is cleared.
        userRepository.refreshUser()
    }

    companion object
}
