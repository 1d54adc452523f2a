/*
 * Packs the items and optional current item into a ChooserFragment's argument Bundle, attaches the
 * selection callback, and shows the sheet only when the receiver is an AppCompatActivity.
 */
package app.chooser

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import chooser.ChooserItem

fun Context.showAppChooser(
    items: List<ChooserItem>,
    currentItem: ChooserItem?,
    itemSelectListener: (ChooserItem) -> Unit
) {
    val chooserFragment = ChooserFragment()
    val arguments = Bundle()
    // These keys must match the ones ChooserFragment reads back.
    arguments.putParcelableArrayList("key_chooser_items", ArrayList(items))
    currentItem?.let { arguments.putParcelable("key_current_item", it) }
    chooserFragment.arguments = arguments
    chooserFragment.itemSelectListener = itemSelectListener
    (this as? AppCompatActivity)?.run {
        chooserFragment.showSheet(supportFragmentManager)
    }
}
