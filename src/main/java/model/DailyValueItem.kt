package model

/** One choice of the daily-values row: its value and whether it is the selected one. */
data class DailyValueItem(val value: Int, val isSelected: Boolean)
