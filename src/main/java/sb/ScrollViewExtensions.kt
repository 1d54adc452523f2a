package sb

import android.view.View

/** Calls [onScrollY] with the view's vertical scroll position on every scroll. */
fun View.observeScrollY(onScrollY: (Int) -> Unit) {
    setOnScrollChangeListener { _, _, scrollY, _, _ -> onScrollY(scrollY) }
}

/** Top padding of [top] px that the content scrolls through (the padding is not clipped). */
fun View.setScrollPaddingTop(top: Int) {
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
    (this as? android.view.ViewGroup)?.clipToPadding = false
}
