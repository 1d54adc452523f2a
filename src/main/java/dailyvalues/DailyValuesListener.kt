package dailyvalues

/** Callbacks of the daily-values row: the start button and the tapped value. */
interface DailyValuesListener {
    fun onStartClicked()
    fun onValueSelected(value: Int)
}
