/*
 * Holds the state of a profile edit screen: it checks the username, saves the whole profile
 * through the account manager on viewModelScope, and exposes hint state and error messages as
 * LiveData. Setting username schedules a debounced hint update. A failed save is logged, posted as
 * an error, and followed by a fresh hint. For a photo, createPhotoFile must run before
 * getPhotoUri, because getPhotoUri dereferences the file. Picker options come from the account
 * manager's years, expertises and genders.
 */
package app.profile

import android.app.Application
import android.net.Uri
import account.AccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Debouncer
import app.core.Logger2
import app.extensions.postTransientValue
import app.extensions.toAppError
import chooser.ChooserItem
import app.storage.PhotoFileManager
import hu.prinezo.faceyoga.R
import java.io.File
import kotlinx.coroutines.launch
import state.HintSource
import state.UiState
import validation.Validator

class ProfileViewModel(
    private val app: Application,
    private val userCredentialsManager: AccountManager,
    private val debounceHelper: Debouncer,
    private val userCredentialsValidator: Validator,
    private val fileProvider: PhotoFileManager
) : ViewModel() {

    private var photoFile: File? = null

    var photo: String? = null

    /**
     * Each assignment asks the debouncer to recompute the name hint after a 200 ms delay.
     */
    var username: String? = null
        set(value) {
            field = value
            showNameHint()
        }
    val currentUser = userCredentialsManager.userLiveData
    private val mutableState = MutableLiveData<HintSource>()
    val state: LiveData<HintSource>
        get() = mutableState

    private val mutableMessage = MutableLiveData<UiState?>()
    val messages: LiveData<UiState?>
        get() = mutableMessage

    private fun isUsernameValid(): Boolean {
        return userCredentialsValidator.isValidName(username)
    }

    private fun postSavingState() {
        mutableState.postValue(
            HintSource.UnknownHintSource
        )
    }

    /**
     * Logs the exception first, then posts the error message, then re-runs the name hint so the
     * field shows its validity again.
     */
    private fun postError(e: Exception) {
        Logger2.logException(e)
        mutableMessage.postTransientValue(UiState.ErrorState(e.toAppError(app)))
        showNameHint()
    }

    private fun postIdleState() {
        mutableState.postValue(
            HintSource.EmptyHintSource
        )
    }

    fun saveProfile(
        name: String?,
        oldPassword: String?,
        newPassword: String?,
        confirmPassword: String?,
        age: Int?,
        expertise: String?,
        gender: String?,
        reminders: Boolean
    ) {
        // Validation reads the username property, not the name argument. When it fails, nothing is
        // saved and no state is posted.
        if (checkInputValid()) {
            viewModelScope.launch {
                try {
                    // EmptyHintSource is posted before the save and UnknownHintSource after it
                    // succeeds. On failure, postError posts the hint instead.
                    postIdleState()
                    saveProfileData(
                        name!!,
                        oldPassword,
                        newPassword,
                        confirmPassword,
                        age,
                        expertise,
                        gender,
                        reminders
                    )
                    postSavingState()
                } catch (e: Exception) {
                    // Any exception from the save is reported here instead of escaping the
                    // coroutine, including the one thrown when name is null.
                    postError(e)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only drops the reference; this code does not delete the file.
        photoFile = null
    }

    fun createPhotoFile() {
        photoFile = fileProvider.createPhotoFile()
    }

    /**
     * Each year becomes an item whose key and label are both its string form, e.g. 1990 gives
     * ("1990", "1990").
     */
    fun getNumberOptions() = userCredentialsManager.years.map { ChooserItem(it.toString(), it.toString()) }

    /**
     * The key is the enum-like value's toString and the label comes from getLabel using the
     * Application context.
     */
    fun getLanguageOptions() =
        userCredentialsManager.expertises.map { ChooserItem(it.toString(), it.getLabel(app)) }

    fun getRegionOptions() =
        userCredentialsManager.genders.map { ChooserItem(it.toString(), it.getLabel(app)) }

    /**
     * Fixed default of 1988, used as both key and label.
     */
    fun getDefaultBirthYearOption() = ChooserItem(1988.toString(), 1988.toString())

    private val minNameLength: Int
        get() = 2

    /**
     * Throws if createPhotoFile has not run yet or onCleared has reset photoFile.
     */
    fun getPhotoUri(): Uri = fileProvider.getUriForFile(photoFile!!)

    private fun checkInputValid(): Boolean {
        return isUsernameValid()
    }

    private suspend fun saveProfileData(
        name: String,
        oldPassword: String?,
        newPassword: String?,
        confirmPassword: String?,
        age: Int?,
        expertise: String?,
        gender: String?,
        reminders: Boolean
    ) {
        // The photo comes from the photo property rather than a parameter, so it must be set
        // before saveProfile is called.
        userCredentialsManager.updateFullProfile(
            name,
            oldPassword,
            newPassword,
            confirmPassword,
            photo,
            age,
            expertise,
            gender,
            reminders
        )
    }

    private fun showNameHint() {
        debounceHelper.debounce(200L, viewModelScope) {
            // Valid names get the default hint. Otherwise the hint string is formatted with
            // minNameLength, which is 2.
            val hintSource: HintSource = if (checkInputValid()) {
                HintSource.DefaultHintSource
            } else {
                HintSource.NamedHintSource(app.getString(R.string.profile_hint_character, minNameLength))
            }
            mutableState.postValue(hintSource)
        }
    }
}
