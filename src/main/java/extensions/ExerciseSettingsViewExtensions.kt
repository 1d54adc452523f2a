package extensions

import android.view.View
import android.widget.ImageView
import hu.prinezo.faceyoga.R

/** VISIBLE when [visible], GONE otherwise. */
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the check mark when [checked]; no image otherwise. */
fun ImageView.setCheckedOrUnchecked(checked: Boolean) {
    if (checked) setImageResource(R.drawable.ic_check_black_24dp) else setImageDrawable(null)
}
