/*
 * Supplies chooser options for a profile form and saves the chosen birth year, expertise and
 * gender through AccountManager. Each option list is built from one of the manager's collections
 * (years, expertises, genders), with every value turned into a ChooserItem. submitProfile runs the
 * save in viewModelScope and moves status from Loading to Success. If the save throws, it logs the
 * exception, posts a Failure to messageEvents and sets status back to Idle.
 */
package app.additionaldata.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.AccountManager
import app.additionaldata.state.LoadState
import app.additionaldata.state.Outcome
import app.core.Logger2
import app.extensions.postTransientValue
import app.extensions.toAppError
import chooser.ChooserItem
import kotlinx.coroutines.launch

class BirthYearViewModel(
    private val app: Application,
    private val userCredentialsManager: AccountManager
) : ViewModel() {

    /**
     * Backs messageEvents and is written only by showError, through postTransientValue.
     */
    private val messages = MutableLiveData<Outcome?>()

    private val mutableStatus = MutableLiveData<LoadState>()
    val status: LiveData<LoadState>

    /**
     * Each year uses its toString as both key and label, so 1990 becomes the key "1990" and the
     * label "1990".
     */
    fun getYearOptions(): List<ChooserItem> {
        val years = userCredentialsManager.years
        val yearItems = mutableListOf<ChooserItem>()
        years.forEach {
            yearItems.add(ChooserItem(it.toString(), it.toString()))
        }
        return yearItems
    }

    /**
     * Lists the manager's expertises in their given order, keyed by toString and labelled with
     * getLabel(app).
     */
    fun getLanguageOptions(): List<ChooserItem> {
        val experiences = userCredentialsManager.expertises
        val experienceItems = mutableListOf<ChooserItem>()
        experiences.forEach {
            experienceItems.add(ChooserItem(it.toString(), it.getLabel(app)))
        }
        return experienceItems
    }

    /**
     * Lists the manager's genders, keyed by toString and labelled with getLabel(app).
     */
    fun getRegionOptions(): List<ChooserItem> {
        val goals = userCredentialsManager.genders
        val goalItems = mutableListOf<ChooserItem>()
        goals.forEach {
            goalItems.add(ChooserItem(it.toString(), it.getLabel(app)))
        }
        return goalItems
    }

    /**
     * Always returns 1988 as both key and label, whatever the year list holds.
     */
    fun getDefaultYear(): ChooserItem {
        return ChooserItem(1988.toString(), 1988.toString())
    }

    val messageEvents: LiveData<Outcome?>
        get() = messages

    /**
     * Status is set to Idle before it is exposed, so observers first see Idle.
     */
    init {
        mutableStatus.value = LoadState.Idle
        status = mutableStatus
    }

    private fun showError(e: Exception) {
        Logger2.logException(e)
        messages.postTransientValue(Outcome.Failure(e.toAppError(app)))
        showIdle()
    }

    private fun showLoading() {
        mutableStatus.value = LoadState.Loading
    }

    private fun showIdle() {
        mutableStatus.value = LoadState.Idle
    }

    private fun showSuccess() {
        mutableStatus.value = LoadState.Success
    }

    /**
     * All three values may be null and go to updateProfileDetails unchanged. The status writes use
     * value, not post, and run on viewModelScope's main dispatcher.
     */
    fun submitProfile(birthYear: Int?, expertise: String?, gender: String?) {
        viewModelScope.launch {
            try {
                showLoading()
                saveUser(birthYear, expertise, gender)
                showSuccess()
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    private suspend fun saveUser(birthYear: Int?, expertise: String?, gender: String?) {
        userCredentialsManager.updateProfileDetails(birthYear, expertise, gender)
    }
}
