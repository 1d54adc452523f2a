package app.dao.workout;

import kotlin.coroutines.Continuation;

/**
 * Every method takes a Continuation completion and returns an untyped Object.
 */
public interface UserDao {

    Object insert(UserEntity user, Continuation $completion);

    Object deleteById(long id, Continuation $completion);

    Object getByUserId(String key, Continuation $completion);

    Object getById(long id, Continuation $completion);

    Object deleteByRole(String role, Continuation $completion);

}
