/*
 * Tracks the current user. The id lives in encrypted preferences and the row lives in the Room
 * database. The user LiveData is refilled by re-reading that row after saves and resets, and it
 * gets null when no id is stored or no row matches.
 */
package app.dao.workout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Debouncer
import app.prefs.EncryptedPrefs
import app.user.User
import app.user.UserRole
import database.DatabaseHolder
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase

class UserViewModel constructor(
    database: AppRoomDatabase,
    debounceHelper: Debouncer,
    private val appSharedPreferences: EncryptedPrefs
) : DatabaseHolder(database) {

    private val liveDataSource = MutableLiveData<User?>()
    val user: LiveData<User?> = liveDataSource

    init {
        // The first load goes through the debouncer with argument 0 rather than a direct call,
        // since loadUser is suspending and init is not.
        debounceHelper.debounce(0) {
            loadUser()
        }
    }

    fun getUserId(): Long? {
        val userId = appSharedPreferences.getLongOrNull(KEY_USER_ID)

        return if (userId != null) userId else null
    }

    fun setUserId(userId: Long?) {
        appSharedPreferences.putLong(KEY_USER_ID, userId)
    }

    suspend fun findUserByName(name: String?): UserEntity? {
        return database.userDao().getByUserId(name)
    }

    suspend fun findUserById(userId: Long): UserEntity? {
        return database.userDao().getById(userId)
    }

    suspend fun saveUser(user: UserEntity) {
        database.userDao().insert(user)
        // Reloads after the insert, so observers see the new row only if its id equals the stored
        // user id.
        loadUser()
    }

    /**
     * Deletes the current row, clears the stored id and reloads, which ends by posting null.
     */
    suspend fun refreshUser() {
        getUserId()?.let {
            database.userDao().deleteById(it)
        }

        setUserId(null)

        loadUser()
    }

    suspend fun loadAuthor() {
        // Deletes every row whose role equals the string form of UserRole.AUTHOR.
        database
            .userDao()
            .deleteByRole(UserRole.AUTHOR.toString())
    }

    private suspend fun loadUser() {
        val userId = getUserId()
        // With no stored id the lookup uses -1L, which returns null unless a row has that id.
        val userDb = findUserById(userId ?: -1L)
        val user = userDb?.toUser()

        // postValue lets this run off the main thread.
        liveDataSource.postValue(user)
    }

    companion object {

        private const val KEY_USER_ID = "user_id"
    }
}
