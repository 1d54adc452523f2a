package hu.prinezo.faceyoga.screens.workout.workoutend.model

import java.io.Serializable

/** What the workout end screen shows: the finished workout's title (extra key_workout_summary). */
data class WorkoutSummary(val title: String?) : Serializable
