package app.model

/** The range one bar of the progress chart covers. */
enum class Period2 { WEEK, YEAR }
