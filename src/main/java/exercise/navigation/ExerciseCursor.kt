package exercise.navigation

/**
 * A simple pointer to a list of exercises and where we are in that list.
 */
class ExerciseCursor(
    val exerciseIds: List<Long>,
    var currentIndex: Int
) {

    val isFirst get() = currentIndex == 0

    val exerciseCount get() = exerciseIds.size

    val isLast get() = currentIndex == exerciseCount - 1

    fun getCurrentExerciseId(): Long {
        return exerciseIds[currentIndex]
    }

    fun moveNext() {
        // After the last exercise the cursor wraps back to the first one.
        currentIndex = if (!isLast) currentIndex + 1 else 0
    }

    fun movePrevious() {
        // At the first exercise this does nothing; there is no backward wrap.
        if (!isFirst) currentIndex--
    }
}
