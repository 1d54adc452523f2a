/*
 * Converts exercise data along the path network DTO, then database entity, then domain model, then
 * UserContent list item. The DTO carries no approval state. The state is computed from the entity
 * when the domain model is built. Every list conversion keeps the size and order of its input.
 */
package hu.prinezo.faceyoga.services.manager.exercise.general.util

import app.dao.entry.ExerciseDb
import app.dao.entry.getContentApprovalState
import app.home.UserContent
import exercise.model.Exercise
import hu.prinezo.faceyoga.services.network.dto.ExerciseDto

fun ExerciseDb.toExercise(): Exercise {
    // Arguments are positional, so they must follow the Exercise constructor order. Two fields of
    // the same type in swapped places would still compile.
    return Exercise(
        id,
        exerciseId,
        video,
        sound,
        thumbnail,
        authorId,
        title,
        description,
        timerCount,
        timerDelay,
        duration,
        isSearchable,
        updatedAt,
        tags,
        relatedExercises,
        categories,
        type,
        language,
        getContentApprovalState()
    )
}

/**
 * Each DTO field fills the entity column of the same name.
 */
fun List<ExerciseDto>.toExerciseDbs(): List<ExerciseDb> {
    return map {
        ExerciseDb(
            id = it.id,
            exerciseId = it.exerciseId,
            video = it.video,
            sound = it.sound,
            thumbnail = it.thumbnail,
            authorId = it.authorId,
            title = it.title,
            description = it.description,
            timerCount = it.timerCount,
            timerDelay = it.timerDelay,
            duration = it.duration,
            updatedAt = it.updatedAt,
            isSearchable = it.isSearchable,
            tags = it.tags,
            relatedExercises = it.relatedExercises,
            categories = it.categories,
            type = it.type,
            language = it.language
        )
    }
}

/**
 * Keeps only four fields, and the thumbnail becomes the item's image.
 */
fun List<Exercise>.toUserContents(): List<UserContent> {
    return map {
        UserContent(
            id = it.id,
            image = it.thumbnail,
            title = it.title,
            contentApprovalState = it.contentApprovalState
        )
    }
}
