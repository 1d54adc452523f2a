package app.premium5

import androidx.annotation.StringRes
import hu.prinezo.faceyoga.R

/**
 * What premium gives, one entry per paywall page. Passed to the paywall as the `key_benefit` extra
 * (an enum is Serializable). [image] is the page picture for `loadImage`; none is shipped yet.
 */
enum class PremiumBenefit(@StringRes val titleRes: Int, val image: String?) {
    NO_AD(R.string.premium_benefit_no_ad, null),
    UNLIMITED_RENMENEX_IMAGE(R.string.premium_benefit_unlimited_renmenex_image, null)
}
