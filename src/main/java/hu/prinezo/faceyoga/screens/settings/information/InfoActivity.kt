/*
 * Information screen whose close button finishes the activity. Its four rows hand off to other
 * apps: an email client with a preset address and subject, or the browser for the website, privacy
 * policy and terms.
 */
package hu.prinezo.faceyoga.screens.settings.information

import app.base.BaseActivity
import app.extensions.openBrowser
import app.extensions.showEmailClient
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.activity_info.*

class InfoActivity : BaseActivity() {

    override fun getLayoutRes() = R.layout.activity_info

    override fun setupViews() {
        btnCloseAI.setOnClickListener { finish() }

        with(this) {
            // The address and the subject are string resources resolved when the row is tapped.
            llWrite.setOnClickListener { showEmailClient(getString(R.string.app_email_address), getString(R.string.info_write_us_subject)) }
            llWebsite.setOnClickListener { openBrowser(getString(R.string.app_website)) }
            llPrivacy.setOnClickListener { openBrowser(getString(R.string.app_privacypolicy_link)) }
            llTerms.setOnClickListener { openBrowser(getString(R.string.app_terms_link)) }
        }
    }
}
