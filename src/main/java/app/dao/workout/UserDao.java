package app.dao.workout;

import lk.d_2;

/**
 * Every method takes a d_2 completion and returns an untyped Object.
 */
public interface UserDao {

    Object insert(UserEntity user, d_2 $completion);

    Object deleteById(long id, d_2 $completion);

    Object getByUserId(String key, d_2 $completion);

    Object getById(long id, d_2 $completion);

    Object deleteByRole(String role, d_2 $completion);

}
