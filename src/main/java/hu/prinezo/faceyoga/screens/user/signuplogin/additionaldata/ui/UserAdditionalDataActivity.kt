/*
 * Collects a birth year and two chooser selections, passes them to BirthYearViewModel and closes
 * the screen once the submission succeeds. Injection in onPreCreate supplies the factory, and
 * onContentReady obtains the view model and fills the choosers from it. setupViews reads the same
 * lateinit view model, so it depends on that having happened first. Status updates drive the
 * submit button's loading look and the finish, failure events open a dialog, and close or skip
 * just finish.
 */
package hu.prinezo.faceyoga.screens.user.signuplogin.additionaldata.ui

import androidx.lifecycle.ViewModelProviders
import app.base.BaseActivity
import app.core.setOnVisualClickListener
import app.ui.util.showErrorDialog
import app.factory2.ViewModelFactory
import hu.prinezo.faceyoga.R
import injection.InjectionHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_user_additional_data.*
import app.additionaldata.state.LoadState
import app.additionaldata.state.Outcome
import app.additionaldata.viewmodel.BirthYearViewModel

class UserAdditionalDataActivity : BaseActivity() {

    private lateinit var viewModel: BirthYearViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getLayoutRes() = R.layout.activity_user_additional_data

    override fun onPreCreate() {
        // Must run before onContentReady, or reading the lateinit viewModelFactory there throws.
        InjectionHelper.inject(this)
    }

    override fun onContentReady() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BirthYearViewModel::class.java)
        populateChoosers()
    }

    private fun populateChoosers() {
        with(textInputBirthYearAD) {
            items = viewModel.getYearOptions()
            defaultItem = viewModel.getDefaultYear()
        }
        textInputGenderAD.items = viewModel.getRegionOptions()
        textInputExpertiseAD.items = viewModel.getLanguageOptions()
    }

    override fun setupViews() {
        btnCloseAD.setOnClickListener { finish() }
        btnCompleteAD.setOnVisualClickListener { submitForm() }
        btnSkipAD.setOnVisualClickListener { finish() }

        observe(viewModel.status) { renderState(it) }
        observe(viewModel.messageEvents) { handleEvent(it) }
    }

    private fun submitForm() {
        // An absent selection or non-numeric id becomes null instead of throwing, e.g. id "1990"
        // gives 1990 and no choice gives null.
        val birthYear = textInputBirthYearAD.currentItem?.id?.toIntOrNull()
        val gender = textInputGenderAD.currentItem?.id
        val expertise = textInputExpertiseAD.currentItem?.id
        viewModel.submitProfile(birthYear, gender, expertise)
    }

    private fun renderState(state: LoadState) {
        // Recomputed on every state, so any state other than Loading clears the spinner.
        btnCompleteAD.loading = state is LoadState.Loading
        if (state is LoadState.Success) {
            finish()
        }
    }

    private fun handleEvent(event: Outcome?) {
        // A null event fails the is-check and is ignored like any non-Failure outcome.
        if (event is Outcome.Failure) {
            showErrorDialog(event.error)
        }
    }
}
