/*
 * Builds an Intent for TipEditActivity. The "key_tip_id" extra is added only for a non-null id.
 */
package app.tip.nav

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.tip.edit.ui.TipEditActivity

fun Context.tipEditIntent(tipId: Long? = null) =
    Intent(this, TipEditActivity::class.java).apply {
        tipId?.let { putExtra("key_tip_id", it) }
    }
