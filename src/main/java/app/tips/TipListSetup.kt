/*
 * Sets up the tip list toolbar. Its title is the plural tip string passed through TextFormatter,
 * and its icon closes the activity.
 */
package app.tips

import app.core.setOnVisualClickListener
import app.databinding.ActivityTipListBinding
import app.text.TextFormatter
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.tip.list.ui.TipListActivity

fun TipListActivity.setup() {
  bindHeader()
}

private fun TipListActivity.bindHeader() {
  (binding as ActivityTipListBinding?)?.toolBar?.text?.text =
    TextFormatter.format(getString(R.string.tip_title_plural))
  (binding as ActivityTipListBinding?)?.toolBar?.icon?.setOnVisualClickListener {
    finish()
  }
}
