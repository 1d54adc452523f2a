/*
 * Turns exercises into home pager items. Each exercise gets its own item, except those by
 * "sampleauthor", which share a single item.
 */
package home.tutorial

import exercise.model.Exercise

fun List<Exercise>.toHomeTutorialItems(): List<HomeTutorialItem> {
    val tutorialItems = mutableListOf<HomeTutorialItem>()
    val miniFeatureExercises = mutableListOf<Exercise>()
    val tutorialExercises = mutableListOf<Exercise>()

    // Each group keeps the input order; [A, S1, B, S2], where S1 and S2 are by sampleauthor, gives
    // items [S1, S2], [A], [B].
    for (exercise in this) {
        if (exercise.authorId == "sampleauthor") {
            miniFeatureExercises.add(exercise)
        } else {
            tutorialExercises.add(exercise)
        }
    }

    if (tutorialExercises.isNotEmpty()) {
        tutorialExercises.forEach { exercise ->
            tutorialItems.add(HomeTutorialItem(listOf(exercise)))
        }
    }

    // The featured author's exercises are grouped into a single item placed first
    if (miniFeatureExercises.isNotEmpty()) {
        tutorialItems.add(0, HomeTutorialItem(miniFeatureExercises))
    }

    return tutorialItems
}
