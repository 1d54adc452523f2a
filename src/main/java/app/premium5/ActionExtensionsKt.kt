/*
 * Extensions on PremiumBenefit: getTitle resolves its title resource, and showAction opens the
 * premium activity for that benefit.
 */
package app.premium5

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.premium2.startPremiumActivity

fun PremiumBenefit.getTitle(context: Context): String {
    return context.getString(titleRes)
}

fun PremiumBenefit.showAction(context: Context) {
    // A context that is not an AppCompatActivity, such as the application context, makes this a
    // no-op.
    val activity = context as? AppCompatActivity
        ?: return

    activity.startPremiumActivity(this)
}
