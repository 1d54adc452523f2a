package app.tips

import android.app.Activity
import android.content.Intent
import hu.prinezo.faceyoga.screens.tip.list.ui.TipListActivity

/**
 * Opens the tip list screen from any activity with an explicit intent.
 */
fun Activity.startTipListActivity() {
  startActivity(Intent(this, TipListActivity::class.java))
}
