/*
 * Pads the home screen's root for the status bar and sets its toolbar title; each step is skipped
 * while binding is null.
 */
package app.home3

import app.extensions.addStatusBarPadding
import hu.prinezo.faceyoga.R

internal fun HomeFragment.setupLayout() {
    setupConstraints()
    setupTitle()
}

private fun HomeFragment.setupConstraints() {
    binding?.root?.let {
        it.addStatusBarPadding()
    }
}

private fun HomeFragment.setupTitle() {
    binding?.toolbar?.title?.text = getString(R.string.home_title)
}
