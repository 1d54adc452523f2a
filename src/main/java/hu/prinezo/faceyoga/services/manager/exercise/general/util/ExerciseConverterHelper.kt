package hu.prinezo.faceyoga.services.manager.exercise.general.util

import app.dao.entry.ExerciseVideo
import app.dao.entry.getContentApprovalState
import app.home.UserContent
import exercise.model.Exercise
import hu.prinezo.faceyoga.services.network.dto.ExerciseDto

/**
 * Arguments are positional, so their order must match Exercise's constructor exactly. The approval
 * state is derived from this entry.
 */
fun ExerciseVideo.toExercise(): Exercise {
    return Exercise(
        id,
        exerciseId,
        videoUrl,
        soundUrl,
        thumbnailUrl,
        authorId,
        title,
        description,
        timerCount,
        timerDelay,
        durationMillis,
        isPremium,
        publishedMillis,
        tags,
        relatedIds,
        categories,
        type,
        language,
        getContentApprovalState()
    )
}

/**
 * DTO names differ from the entity: video, sound and thumbnail fill the Url fields, duration
 * becomes durationMillis, and updatedAt becomes publishedMillis.
 */
fun List<ExerciseDto>.toExerciseDbs(): List<ExerciseVideo> {
    return map {
        ExerciseVideo(
            id = it.id,
            exerciseId = it.exerciseId,
            videoUrl = it.video,
            soundUrl = it.sound,
            thumbnailUrl = it.thumbnail,
            authorId = it.authorId,
            title = it.title,
            description = it.description,
            timerCount = it.timerCount,
            timerDelay = it.timerDelay,
            durationMillis = it.duration,
            publishedMillis = it.updatedAt,
            isPremium = it.isSearchable,
            tags = it.tags,
            relatedIds = it.relatedExercises,
            categories = it.categories,
            type = it.type,
            language = it.language
        )
    }
}

/**
 * Order is preserved, and an empty list yields an empty list.
 */
fun List<Exercise>.toUserContents(): List<UserContent> {
    return map {
        UserContent(
            id = it.id,
            imageUrl = it.thumbnailUrl,
            title = it.title,
            contentApprovalState = it.contentApprovalState
        )
    }
}
