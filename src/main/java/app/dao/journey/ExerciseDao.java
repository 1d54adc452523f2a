package app.dao.journey;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.Unit;

/**
 * Exercise log rows. Each call delivers its result through the continuation.
 */
public interface ExerciseDao {

    Object insert(RenmeNexExercise renmeNexExercise, Continuation<? super Unit> continuation);

    /**
     * Both timestamps are inclusive.
     */
    Object getBetween(long startTimestamp, long endTimestamp, Continuation<? super List<RenmeNexExercise>> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object getNotUploaded(Continuation<? super List<RenmeNexExercise>> continuation);

    /**
     * Rows are matched by timestamp.
     */
    Object markUploaded(List<Long> list, Continuation<? super Unit> continuation);
}
