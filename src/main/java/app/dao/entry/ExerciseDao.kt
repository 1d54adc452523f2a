/*
 * Suspend access to ExerciseDb rows: insert, list, look up by either id, and clear.
 */
package app.dao.entry

interface ExerciseDao {

    suspend fun insert(exerciseDb: ExerciseDb)

    suspend fun getAll(): List<ExerciseDb>

    suspend fun findById(id: Long): ExerciseDb?

    suspend fun deleteAll()

    suspend fun findByExerciseId(exerciseId: String): ExerciseDb?
}
