/*
 * Creates a new ExerciseHomeFragment on every call.
 */
package app.factory;

public abstract class Factories {
    public static final ExerciseHomeFragment create() {
        return new ExerciseHomeFragment();
    }
}
