/*
 * Holds the fixed list of 35 bundled exercise ids and maps each to a numeric code. The list runs
 * forehead 0 to 6, eyes 0 to 7, mouth 0 to 10, then neck 0 to 8. getExerciseCode numbers these ids
 * from -1 down to -35 in that same order.
 */
package app.exercises

/**
 * The order sets the order in which exercises load and lines up with the codes in getExerciseCode.
 */
private val ALL_EXERCISE_IDS = listOf(
    "exercise_forehead_0",
    "exercise_forehead_1",
    "exercise_forehead_2",
    "exercise_forehead_3",
    "exercise_forehead_4",
    "exercise_forehead_5",
    "exercise_forehead_6",
    "exercise_eyes_0",
    "exercise_eyes_1",
    "exercise_eyes_2",
    "exercise_eyes_3",
    "exercise_eyes_4",
    "exercise_eyes_5",
    "exercise_eyes_6",
    "exercise_eyes_7",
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
    "exercise_mouth_10",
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
 * Returns the shared list itself, not a copy.
 */
fun getAllExerciseIds(): List<String> {
    return ALL_EXERCISE_IDS
}

// Bundled exercises get negative local ids; unknown ids map to 0.
fun getExerciseCode(exerciseId: String): Long {
    // Each code is minus the id's one-based position in ALL_EXERCISE_IDS. For example,
    // exercise_eyes_0 is eighth and gets -8. A new id has to be added to this mapping and to the
    // list in step.
    return when (exerciseId) {
        "exercise_forehead_0" -> -1
        "exercise_forehead_1" -> -2
        "exercise_forehead_2" -> -3
        "exercise_forehead_3" -> -4
        "exercise_forehead_4" -> -5
        "exercise_forehead_5" -> -6
        "exercise_forehead_6" -> -7
        "exercise_eyes_0" -> -8
        "exercise_eyes_1" -> -9
        "exercise_eyes_2" -> -10
        "exercise_eyes_3" -> -11
        "exercise_eyes_4" -> -12
        "exercise_eyes_5" -> -13
        "exercise_eyes_6" -> -14
        "exercise_eyes_7" -> -15
        "exercise_mouth_0" -> -16
        "exercise_mouth_1" -> -17
        "exercise_mouth_2" -> -18
        "exercise_mouth_3" -> -19
        "exercise_mouth_4" -> -20
        "exercise_mouth_5" -> -21
        "exercise_mouth_6" -> -22
        "exercise_mouth_7" -> -23
        "exercise_mouth_8" -> -24
        "exercise_mouth_9" -> -25
        "exercise_mouth_10" -> -26
        "exercise_neck_0" -> -27
        "exercise_neck_1" -> -28
        "exercise_neck_2" -> -29
        "exercise_neck_3" -> -30
        "exercise_neck_4" -> -31
        "exercise_neck_5" -> -32
        "exercise_neck_6" -> -33
        "exercise_neck_7" -> -34
        "exercise_neck_8" -> -35
        else -> 0
    }
}
