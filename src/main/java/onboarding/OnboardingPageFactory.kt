/*
 * Creates onboarding page fragments, storing the image URI, message and text gravity in the
 * arguments Bundle under the keys OnboardingPageFragment reads back.
 */
package onboarding

import android.os.Bundle

internal object OnboardingPageFactory {
    const val KEY_IMAGE = "key_image"
    const val KEY_MESSAGE = "key_message"
    const val KEY_TEXT_GRAVITY = "key_text_gravity"

    fun newInstance(
        imageUri: String,
        message: String,
        textGravity: Int
    ): OnboardingPageFragment = OnboardingPageFragment().apply {
        // Arguments are used instead of constructor parameters because Android restores them when
        // it recreates the fragment.
        arguments = Bundle().apply {
            putString(KEY_IMAGE, imageUri)
            putString(KEY_MESSAGE, message)
            putInt(KEY_TEXT_GRAVITY, textGravity)
        }
    }
}
