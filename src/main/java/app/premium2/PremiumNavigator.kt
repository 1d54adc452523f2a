/*
 * Starts PremiumActivity from any Context, adding the benefit under the key_benefit extra only
 * when one is given.
 */
package app.premium2

import android.content.Context
import android.content.Intent
import app.premium5.PremiumBenefit
import hu.prinezo.faceyoga.screens.premium.screens.ui.PremiumActivity

fun Context.startPremiumActivity(benefit: PremiumBenefit? = null) {
    val intent = Intent(this, PremiumActivity::class.java)

    benefit?.let {
        intent.putExtra("key_benefit", it)
    }

    startActivity(intent)
}
