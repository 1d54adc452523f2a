/*
 * Adds derived views of Exercise: a trimmed description, a type lookup, an ordered category list
 * and new-badge checks. Category order comes from a fixed list picked by the selected app
 * language. New-badge state is delegated to NewBadgeTracker, keyed by the id as text.
 */
package exercise.model

import android.content.Context
import app.content.NewBadgeTracker
import app.language.LanguageManager
import kotlin.math.ceil

/**
 * Keeps only the text before the first "***"; "Relax***links" gives "Relax", and a description
 * without the marker is returned whole.
 */
fun Exercise.getDescriptionWithoutRelatedLinks(): String = description.split("***").let {
    if (it.size > 1) {
        it[0]
    } else {
        description
    }
}

// Rounds the duration to a multiple of five minutes, never less than five
fun Exercise.getDurationRoundedMinutes(): Int = this.duration.toDouble().let { ms ->
    ceil((ceil(ms / 1000 / 60) - 1) / 5.0) * 5
}.toInt().coerceAtLeast(5)

val Exercise.exerciseType: ExerciseType
    get() {
        ExerciseType.values().forEach {
            // A null type is compared as an empty string; any unmatched key falls back to POSE.
            if (it.key == (this.type ?: "")) {
                return it
            }
        }

        return ExerciseType.POSE
    }

private fun getCategoryOrder(exercises: List<Exercise>, context: Context): List<String> {
    val currentLanguage = LanguageManager.getInstance(context).getSelectedLanguage().languageCode

    // Only "fr" has its own list; every other language code uses the English names.
    return when (currentLanguage) {
        "fr" -> getFrenchCategoryOrder(exercises)
        else -> getEnglishCategoryOrder(exercises)
    }
}

private fun getEnglishCategoryOrder(exercises: List<Exercise>): List<String> {
    return listOf(
        "whole face",
        "warmup",
        "forehead",
        "eyes",
        "cheeks",
        "mouth",
        "neck&jawline",
        "introduction"
    )
}

private fun getFrenchCategoryOrder(exercises: List<Exercise>): List<String> {
    return listOf(
        "visage entier",
        "echauffement",
        "front",
        "yeux",
        "joues",
        "bouche",
        "cou & ligne du visage",
        "introduction"
    )
}

fun List<Exercise>.getSortedCategories(context: Context): List<String> {
    val flatten = this.mapNotNull {
        it.categories
    }.flatten()

    val categoryOrder = getCategoryOrder(this, context)

    val result = mutableListOf<String>()
    // The output follows the fixed order, not the order of first appearance, so each category
    // appears at most once and unlisted names are dropped. With English, categories [eyes, yoga,
    // warmup] give [warmup, eyes].
    categoryOrder.forEach {
        if (flatten.contains(it)) {
            result.add(it)
        }
    }

    return result
}

fun Exercise.isExerciseNew(context: Context) : Boolean {
    return NewBadgeTracker.isContentNew(context,id.toString(),updatedAt)
}

fun Exercise.onExerciseRead(context: Context) {
    NewBadgeTracker.markContentSeen(context,id.toString())
}
