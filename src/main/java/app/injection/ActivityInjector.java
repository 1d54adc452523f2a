package app.injection;

import app.exerciseplay.ExercisePlayDependency;
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui.ExercisePlayActivity;

public abstract class ActivityInjector {

    /**
     * Assigns the field directly, so the field must stay public for this other package. A null
     * dependency is stored unchecked.
     */
    public static void injectExercisePlayDependency(ExercisePlayActivity activity,
            ExercisePlayDependency dependency) {
        activity.exercisePlayDependency = dependency;
    }
}
