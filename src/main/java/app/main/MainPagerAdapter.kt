/*
 * Supplies the three pages of the main screen's pager, home, my yoga and progress, each built
 * fresh by its own factory.
 */
package app.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.home3.HomeFragmentFactory
import renmenex.ProgressFragmentFactory
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import myyoga.MyYogaFragmentFactory

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
 */
class MainPagerAdapter(activity: MainActivity) : FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {}

    override fun getCount() = 3

    /**
     * Position 0, and any position other than 1 or 2, falls through to the home fragment.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        1 -> MyYogaFragmentFactory.create()
        2 -> ProgressFragmentFactory.create()
        else -> HomeFragmentFactory.create()
    }
}
