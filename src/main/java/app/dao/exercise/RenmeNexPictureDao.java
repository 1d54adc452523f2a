package app.dao.exercise;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RenmeNexPictureDao {


    /**
     * Both bounds are inclusive, and soft-deleted pictures are excluded.
     */
    Object getPicturesBetween(final long startDate, final long endDate, Continuation<? super List<ExerciseHistoryEntry>> $completion);


    /**
     * Deletes the pictures with the given timestamps.
     */
    Object deleteByTimestamps(final List<Long> timestamps, Continuation<? super Unit> $completion);

    Object getNotUploaded(Continuation<? super List<ExerciseHistoryEntry>> $completion);

    Object insert(final ExerciseHistoryEntry exerciseHistory, Continuation<? super Unit> $completion);

    /**
     * Sets only the uploaded flag on the matching timestamps.
     */
    Object markUploaded(final List<Long> timestamps, Continuation<? super Unit> $completion);

    Object getDeleted(Continuation<? super List<ExerciseHistoryEntry>> $completion);

    /**
     * Soft delete: the row stays, flagged as deleted and not uploaded.
     */
    Object markDeletedByPath(final String imagePath, Continuation<? super Unit> $completion);

    Object deleteAll(Continuation<? super Unit> $completion);


}
