/*
 * Maps four group tags to fixed lists of exercise ids and finds the group an id belongs to.
 * getExerciseIds picks a list by tag. findGroupForExercise checks the lists in forehead, eyes,
 * mouth, neck order, going through getExerciseIds.
 */
package app.exercises

class ExerciseGroups {

    companion object {
        const val GROUP_NECK = "neck"
        const val GROUP_MOUTH = "mouth"
        const val GROUP_EYES = "eyes"
        const val GROUP_FOREHEAD = "forehead"
    }

    /**
     * ExerciseRepository looks up each id from getAllExerciseIds here, so an id left out of these
     * four lists loads with no group.
     */
    private val foreheadIds = listOf(
        "exercise_forehead_0",
        "exercise_forehead_1",
        "exercise_forehead_2",
        "exercise_forehead_3",
        "exercise_forehead_4",
        "exercise_forehead_5",
        "exercise_forehead_6"
    )

    private val eyeIds = listOf(
        "exercise_eyes_0",
        "exercise_eyes_1",
        "exercise_eyes_2",
        "exercise_eyes_3",
        "exercise_eyes_4",
        "exercise_eyes_5",
        "exercise_eyes_6",
        "exercise_eyes_7"
    )

    private val mouthIds = listOf(
        "exercise_mouth_0",
        "exercise_mouth_1",
        "exercise_mouth_2",
        "exercise_mouth_3",
        "exercise_mouth_4",
        "exercise_mouth_5",
        "exercise_mouth_6",
        "exercise_mouth_7",
        "exercise_mouth_8",
        "exercise_mouth_9",
        "exercise_mouth_10"
    )

    private val neckIds = listOf(
        "exercise_neck_0",
        "exercise_neck_1",
        "exercise_neck_2",
        "exercise_neck_3",
        "exercise_neck_4",
        "exercise_neck_5",
        "exercise_neck_6",
        "exercise_neck_7",
        "exercise_neck_8"
    )

    /**
     * Any tag other than the four constants gives an empty list.
     */
    fun getExerciseIds(tag: String): List<String> {
        return when (tag) {
            GROUP_EYES -> eyeIds
            GROUP_MOUTH -> mouthIds
            GROUP_NECK -> neckIds
            GROUP_FOREHEAD -> foreheadIds
            else -> emptyList()
        }
    }

    /**
     * Returns the first group whose list contains the id, or null if none does. For example,
     * exercise_mouth_3 fails the forehead and eyes checks and yields GROUP_MOUTH.
     */
    fun findGroupForExercise(id: String): String? {
        return when {
            getExerciseIds(GROUP_FOREHEAD).contains(id) -> GROUP_FOREHEAD
            getExerciseIds(GROUP_EYES).contains(id) -> GROUP_EYES
            getExerciseIds(GROUP_MOUTH).contains(id) -> GROUP_MOUTH
            getExerciseIds(GROUP_NECK).contains(id) -> GROUP_NECK
            else -> null
        }
    }

}
