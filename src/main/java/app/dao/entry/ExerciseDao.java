package app.dao.entry;

import kotlin.coroutines.Continuation;

public interface ExerciseDao {

    /**
     * Every method takes a continuation and returns a plain Object.
     */
    Object insert(ExerciseDb exerciseDb, Continuation continuation);

    Object getAll(Continuation continuation);

    Object findById(long id, Continuation continuation);

    Object deleteAll(Continuation continuation);

    Object findByExerciseId(String exerciseId, Continuation continuation);
}
