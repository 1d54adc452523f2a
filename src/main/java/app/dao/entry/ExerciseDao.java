package app.dao.entry;

import lk.d_2;

public interface ExerciseDao {

    /**
     * Every method takes a continuation and returns a plain Object.
     */
    Object insert(ExerciseDb exerciseDb, d_2 continuation);

    Object getAll(d_2 continuation);

    Object findById(long id, d_2 continuation);

    Object deleteAll(d_2 continuation);

    Object findByExerciseId(String exerciseId, d_2 continuation);
}
