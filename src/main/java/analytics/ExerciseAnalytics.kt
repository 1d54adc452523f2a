/*
 * Reports exercise completion and display events to the backend. Both public suspend methods log
 * locally, then wrap the id and event name in a DTO and send it through the network handler.
 */
package analytics

import app.core.Logger2
import app.network.NetworkHandler
import hu.prinezo.faceyoga.services.network.dto.ExerciseAnalyticsDto

class ExerciseAnalytics(private val networkHandler: NetworkHandler) {
    suspend fun markCompleted(exerciseId: Long) {
        Logger2.logInfo("EXERCISE_ANALYTICS", "completed: $exerciseId")

        sendEvent(exerciseId, "COMPLETED")
    }

    suspend fun markShowing(exerciseId: Long) {
        Logger2.logInfo("EXERCISE_ANALYTICS", "show: $exerciseId")

        sendEvent(exerciseId, "SHOWING")
    }

    private suspend fun sendEvent(exerciseId: Long, event: String) {
        // Exceptions are logged, not propagated, so callers cannot tell whether the report was
        // sent.
        try {
            val dto = ExerciseAnalyticsDto(exerciseId, event)

            networkHandler.execute {
                sendExerciseAnalytics(dto)
            }
        } catch (exception: Exception) {
            Logger2.logException(exception)
        }
    }

    companion object
}
