/*
 * Builds a three-page onboarding pager in which each page comes from OnboardingPageFactory with an
 * asset image, a localized message and a text gravity; getItem reads the image names from
 * OnboardingPrefs on every call.
 */
package onboarding.pager

import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import hu.prinezo.faceyoga.R
import onboarding.OnboardingPageFactory
import app.onboarding.OnboardingPrefs

class OnboardingPagerAdapter(private val activity: AppCompatActivity) :
        FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        val images = OnboardingPrefs.getOnboardingImages(activity.applicationContext)

        // Position 0 gets images[0] with START, 1 gets images[1] with CENTER, and any other
        // position gets images[2] with END; because the array mixes types, the casts below are
        // needed.
        val (imageUrl, text, textAlignment) = when (position) {
            0 -> arrayOf(
                "file:///android_asset/images/" + images[0],
                activity.getString(R.string.onboarding_message_1),
                Gravity.START
            )
            1 -> arrayOf(
                "file:///android_asset/images/" + images[1],
                activity.getString(R.string.onboarding_message_2),
                Gravity.CENTER
            )
            else -> arrayOf(
                "file:///android_asset/images/" + images[2],
                activity.getString(R.string.onboarding_message_3),
                Gravity.END
            )
        }

        return OnboardingPageFactory.newInstance(
            imageUrl as String,
            text as String,
            textAlignment as Int
        )


    }

    override fun getCount(): Int {
        return 3
    }
}
