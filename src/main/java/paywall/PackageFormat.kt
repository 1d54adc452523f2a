package paywall

import android.content.Context
import app.paywall.PaywallStrings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Period
import java.text.NumberFormat
import java.util.Currency

/**
 * Unknown and custom types map to an empty name, so durationString may be empty.
 */
private fun Package.packageTypeName(): String =
    when (packageType) {
        PackageType.UNKNOWN, PackageType.CUSTOM -> ""
        PackageType.LIFETIME -> PaywallStrings.lifetimeString
        PackageType.ANNUAL -> PaywallStrings.annualString
        PackageType.SIX_MONTH -> PaywallStrings.sixMonthsString
        PackageType.THREE_MONTH -> PaywallStrings.threeMonthsString
        PackageType.TWO_MONTH -> PaywallStrings.twoMonthsString
        PackageType.MONTHLY -> PaywallStrings.monthlyString
        PackageType.WEEKLY -> PaywallStrings.weeklyString
    }

/**
 * Same type mapping as packageTypeName, using the period labels that feed durationType.
 */
private fun Package.packageTypePeriod(): String =
    when (packageType) {
        PackageType.UNKNOWN, PackageType.CUSTOM -> ""
        PackageType.LIFETIME -> PaywallStrings.lifetimeType
        PackageType.ANNUAL -> PaywallStrings.annualType
        PackageType.SIX_MONTH -> PaywallStrings.sixMonthsType
        PackageType.THREE_MONTH -> PaywallStrings.threeMonthsType
        PackageType.TWO_MONTH -> PaywallStrings.twoMonthsType
        PackageType.MONTHLY -> PaywallStrings.monthlyType
        PackageType.WEEKLY -> PaywallStrings.weeklyType
    }

// Builds a localized free-trial period label (e.g. "3 days") from the billing period of the
// free phase of the package's free-trial option, or null when there is no such phase.
private fun Package.freeTrialPeriod(): String? {
    val period = product.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod ?: return null
    // A count of exactly 1 takes the singular label; every other count, including 0, takes the
    // plural.
    val value = period.value.toInt()
    val unit = when (period.unit) {
        Period.Unit.DAY -> if (value == 1) PaywallStrings.daySingular else PaywallStrings.dayPlural
        Period.Unit.WEEK -> if (value == 1) PaywallStrings.weekSingular else PaywallStrings.weekPlural
        Period.Unit.MONTH -> if (value == 1) PaywallStrings.monthSingular else PaywallStrings.monthPlural
        Period.Unit.YEAR -> if (value == 1) PaywallStrings.yearSingular else PaywallStrings.yearPlural
        Period.Unit.UNKNOWN -> ""
    }
    return "$value $unit"
}

// Displayable price of the first pricing phase of the package's free-trial option, or the
// localized "free" label when it costs nothing or there is no free-trial option.
private fun Package.freeTrialPriceText(): String? {
    val pricingPhase = product.subscriptionOptions?.freeTrial?.pricingPhases?.firstOrNull()
    val amount = pricingPhase?.price?.amountMicros?.toDouble() ?: 0.0
    return if (amount == 0.0) PaywallStrings.freeText else pricingPhase?.price?.formatted
}

/**
 * Produces "<durationType> - <priceString>/<durationString>".
 */
fun PurchaseSkuDetails.formatPriceDescription(): String = "$durationType - ${formatPricePerDuration()}"

// Full billing description: the price per duration, or the intro-offer text followed by the
// regular price and duration when there is an intro offer. Both end with the localized
// cancellation text ("X. <cancelText>.").
fun PurchaseSkuDetails.formatFullDescription(): String {
    val intro = formatIntroOffer()
    // formatIntroOffer is non-null only when both intro fields are set, which is also when the
    // template is non-null.
    val base = if (intro.isNullOrEmpty()) formatPricePerDuration()
    else "${formatIntroOfferTemplate()}, ${PaywallStrings.thenText} $priceString / $durationString"
    return "$base. ${PaywallStrings.cancelText}."
}

fun PurchaseSkuDetails.formatPricePerDuration(): String = "$priceString/$durationString"

// Introductory-offer description from parsed SKU details: "<intro duration> <intro price>"
// when both are present, e.g. "3 days $4.99".
fun PurchaseSkuDetails.formatIntroOffer(): String? =
    if (introDuration != null && introPrice != null) "$introDuration $introPrice" else null

// Localized intro-offer template with its [price] and [duration] placeholders filled in
// from the intro offer. Null when no intro offer.
fun PurchaseSkuDetails.formatIntroOfferTemplate(): String? {
    // If either value is missing the whole offer is dropped, so no placeholder is ever left
    // unfilled.
    val price = introPrice ?: return null
    val duration = introDuration ?: return null
    return PaywallStrings.trialHint
        .replace("[price]", price)
        .replace("[duration]", duration)
}

// Price.amountMicros is the price in millionths of the currency unit; convert to the currency unit.
private fun Package.getPriceAmount(): Double = product.price.amountMicros / 1000000.0

/**
 * Returns the number of weeks in one billing period. 0 marks types with no weekly breakdown.
 */
private fun Package.getPeriodsPerYear(): Double =
    when (packageType) {
        PackageType.UNKNOWN, PackageType.CUSTOM, PackageType.LIFETIME -> 0.0
        PackageType.ANNUAL -> 52.0
        PackageType.SIX_MONTH -> 26.0
        PackageType.THREE_MONTH -> 12.0
        PackageType.TWO_MONTH -> 8.0
        PackageType.MONTHLY -> 4.0
        PackageType.WEEKLY -> 1.0
    }

// Average cost of the package expressed as a per-week price. Null when it cannot be
// derived (unknown/custom/lifetime types).
private fun Package.formatWeeklyPrice(context: Context): String? {
    val periodsPerYear = getPeriodsPerYear()
    // Prevents dividing by zero for lifetime, unknown and custom packages.
    if (periodsPerYear <= 0.0) return null
    // For example, annual 52.00 / 52 = 1.00 a week, and monthly 9.99 / 4 ≈ 2.50.
    val weeklyAmount = getPriceAmount() / periodsPerYear
    // Separators and symbol placement follow the device's first locale, while the currency follows
    // the product. Currency.getInstance throws on an unrecognized code.
    val formatter = NumberFormat.getCurrencyInstance(
        context.resources.configuration.locales[0]
    )
    formatter.currency = Currency.getInstance(product.price.currencyCode)
    return formatter.format(weeklyAmount)
}

fun Package.toSkuDetails(context: Context): PurchaseSkuDetails {
    // rawPrice truncates toward zero, so 9.99 becomes "9".
    return PurchaseSkuDetails(
        rawPrice = getPriceAmount().toInt().toString(),
        priceString = product.price.formatted,
        weeklyPrice = formatWeeklyPrice(context),
        durationString = packageTypeName(),
        durationType = packageTypePeriod(),
        introDuration = freeTrialPeriod(),
        introPrice = freeTrialPriceText()
    )
}
