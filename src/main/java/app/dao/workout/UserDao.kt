/*
 * Suspend reads and writes of UserEntity rows, keyed by id, user id or role.
 */
package app.dao.workout

interface UserDao {

    suspend fun insert(user: UserEntity)

    suspend fun deleteById(id: Long)

    suspend fun getByUserId(key: String?): UserEntity?

    suspend fun getById(id: Long): UserEntity?

    suspend fun deleteByRole(role: String)
}
