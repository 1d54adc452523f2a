package model

/** A news category chip: its id and the name shown. */
data class NewsCategory(val id: String, val name: String)
