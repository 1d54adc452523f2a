/*
 * Pairs an exercise with its author, who may be absent.
 */
package exercise.model

import app.user.User

data class ExerciseDetails(
    val exercise : Exercise,
    val author : User?
)
