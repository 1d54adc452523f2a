/*
 * Holds the text shown on a paywall as one shared singleton, with English defaults until
 * setStrings is called. The 26 properties fall into four groups: general phrases, capitalised
 * plan-type labels, lowercase billing-period words, and singular/plural unit names for intro
 * durations. Readers get each value through its public getter. The private setters mean setStrings
 * is the only way to change any of them, and it replaces all 26 in a single call. Values read
 * before that call are the defaults, and values read after it are whatever was passed in.
 */
package app.paywall

object PaywallStrings {
    /**
     * Each property below has a private setter, so code outside this object can read it but only
     * setStrings can reassign it.
     */
    var thenText: String = "then"
        private set
    var freeText: String ="Free"
        private set
    /**
     * The bracketed tokens "[duration]" and "[price]" are stored as literal text; nothing in this
     * object replaces them.
     */
    var trialHint: String ="[duration] [price] Trial"
        private set
    var cancelText: String ="Cancel anytime"
        private set
    /**
     * Capitalised plan names such as "Annual" or "Weekly", kept separate from the lowercase period
     * words further down.
     */
    var lifetimeType: String ="Lifetime"
        private set
    var annualType: String ="Annual"
        private set
    var sixMonthsType: String ="Six Months"
        private set
    var threeMonthsType: String ="Three Months"
        private set
    var twoMonthsType: String ="Two Months"
        private set
    var monthlyType: String ="Monthly"
        private set
    var weeklyType: String ="Weekly"
        private set

    /**
     * Lowercase period nouns such as "year" or "month", as opposed to the capitalised plan labels
     * above.
     */
    var lifetimeString: String = "lifetime"
        private set
    var annualString: String = "year"
        private set
    var sixMonthsString: String = "six Months"
        private set
    var threeMonthsString: String = "three Months"
        private set
    var twoMonthsString: String = "two Months"
        private set
    var monthlyString: String = "month"
        private set
    var weeklyString: String = "week"
        private set

    /**
     * Unit names come in singular and plural pairs, one pair each for day, week, month and year.
     */
    var daySingular: String = "Day"
        private set
    var dayPlural: String = "Days"
        private set
    var weekSingular: String = "Week"
        private set
    var weekPlural: String = "Weeks"
        private set
    var monthSingular: String = "Month"
        private set
    var monthPlural: String = "Months"
        private set
    var yearSingular: String = "Year"
        private set
    var yearPlural: String = "Years"
        private set

    /**
     * All 26 parameters are Strings and are matched by position, so two swapped arguments still
     * compile and leave labels under the wrong property; named arguments avoid this.
     */
    fun setStrings(
        string_then: String,
        string_free: String,
        string_trial_hint: String,
        string_cancel: String,
        string_duration_type_lifetime: String,
        string_duration_type_annual: String,
        string_duration_type_sixmonths: String,
        string_duration_type_threemonths: String,
        string_duration_type_twomonths: String,
        string_duration_type_monthly: String,
        string_duration_type_weekly: String,

        string_duration_string_lifetime: String,
        string_duration_string_annual: String,
        string_duration_string_sixmonths: String,
        string_duration_string_threemonths: String,
        string_duration_string_twomonths: String,
        string_duration_string_monthly: String,
        string_duration_string_weekly: String,

        string_intro_duration_day_singular: String,
        string_intro_duration_day_plural: String,
        string_intro_duration_week_singular: String,
        string_intro_duration_week_plural: String,
        string_intro_duration_month_singular: String,
        string_intro_duration_month_plural: String,
        string_intro_duration_year_singular: String,
        string_intro_duration_year_plural: String

        ){
        // Each value is stored exactly as passed, with no checks, so an empty string replaces its
        // default just as any other value would.
        this.thenText = string_then
        this.freeText = string_free
        this.trialHint = string_trial_hint
        this.cancelText = string_cancel
        this.lifetimeType = string_duration_type_lifetime
        this.annualType = string_duration_type_annual
        this.sixMonthsType = string_duration_type_sixmonths
        this.threeMonthsType = string_duration_type_threemonths
        this.twoMonthsType = string_duration_type_twomonths
        this.monthlyType = string_duration_type_monthly
        this.weeklyType = string_duration_type_weekly
        this.lifetimeString = string_duration_string_lifetime
        this.annualString = string_duration_string_annual
        this.sixMonthsString = string_duration_string_sixmonths
        this.threeMonthsString = string_duration_string_threemonths
        this.twoMonthsString = string_duration_string_twomonths
        this.monthlyString = string_duration_string_monthly
        this.weeklyString = string_duration_string_weekly
        this.daySingular = string_intro_duration_day_singular
        this.dayPlural = string_intro_duration_day_plural
        this.weekSingular = string_intro_duration_week_singular
        this.weekPlural = string_intro_duration_week_plural
        this.monthSingular = string_intro_duration_month_singular
        this.monthPlural = string_intro_duration_month_plural
        this.yearSingular = string_intro_duration_year_singular
        this.yearPlural = string_intro_duration_year_plural
    }
}
