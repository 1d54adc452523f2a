package myyoga

import androidx.fragment.app.Fragment
import app.factory.ExerciseHomeFragment

/** Creates the fragment of the Exercises page of the main screen. */
object MyYogaFragmentFactory {
    fun create(): Fragment = ExerciseHomeFragment()
}
