package app.dao.journey;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.Unit;

/**
 * Workout log rows. Each call delivers its result through the continuation.
 */
public interface WorkoutDao {

    Object insert(RenmeNexWorkout renmeNexWorkout, Continuation<? super Unit> continuation);

    /**
     * Both timestamps are inclusive.
     */
    Object getBetween(long startTimestamp, long endTimestamp, Continuation<? super List<RenmeNexWorkout>> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object getNotUploaded(Continuation<? super List<RenmeNexWorkout>> continuation);

    /**
     * Rows are matched by timestamp.
     */
    Object markUploaded(List<Long> list, Continuation<? super Unit> continuation);
}
