package app.dao.workout;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.t_2;

import f0.h_2;
import f0.i_2;
import f0.m_2;
import f0.n_2;

import h0.b_2;

import ik.l0_2;

import j0.f_2;

import lk.d_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"all", "warnings"})
public final class UserDaoImpl implements UserDao {
  private final t_2 __db;

  private final i_2 __insertionAdapterOfUserEntity;

  private final n_2 __preparedStmtOfDeleteById;

  private final n_2 __preparedStmtOfDeleteByRole;

  public UserDaoImpl(final t_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new i_2(__db) {
      @Override
      public String d() {
        // With OR REPLACE, a row whose key conflicts replaces the existing row rather than failing
        // the insert.
        return "INSERT OR REPLACE INTO `UserDb` (`id`,`userId`,`simCardLocation`,`role`,`name`,`email`,`profilePic`,`instagram`,`webPage`,`bio`,`birthYear`,`gender`,`faceYogaExpertise`,`newsLetter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final f_2 statement, final Object entity) {
        bind(statement, (UserEntity) entity);
      }

      // Placeholder indexes are 1-based and follow the column order listed in d(). Reordering
      // either one without the other binds values to the wrong columns.
      public void bind(final f_2 statement, final UserEntity entity) {
        statement.J(1, entity.getId());
        if (entity.getUserId() == null) {
          statement.e0(2);
        } else {
          statement.r(2, entity.getUserId());
        }
        if (entity.getSimCardLocation() == null) {
          statement.e0(3);
        } else {
          statement.r(3, entity.getSimCardLocation());
        }
        if (entity.getRole() == null) {
          statement.e0(4);
        } else {
          statement.r(4, entity.getRole());
        }
        if (entity.getName() == null) {
          statement.e0(5);
        } else {
          statement.r(5, entity.getName());
        }
        if (entity.getEmail() == null) {
          statement.e0(6);
        } else {
          statement.r(6, entity.getEmail());
        }
        if (entity.getProfilePic() == null) {
          statement.e0(7);
        } else {
          statement.r(7, entity.getProfilePic());
        }
        if (entity.getInstagram() == null) {
          statement.e0(8);
        } else {
          statement.r(8, entity.getInstagram());
        }
        if (entity.getWebPage() == null) {
          statement.e0(9);
        } else {
          statement.r(9, entity.getWebPage());
        }
        if (entity.getBio() == null) {
          statement.e0(10);
        } else {
          statement.r(10, entity.getBio());
        }
        // birthYear is bound as an integer, not as text, to match how the getters read it back.
        if (entity.getBirthYear() == null) {
          statement.e0(11);
        } else {
          statement.J(11, entity.getBirthYear());
        }
        if (entity.getGender() == null) {
          statement.e0(12);
        } else {
          statement.r(12, entity.getGender());
        }
        if (entity.getFaceYogaExpertise() == null) {
          statement.e0(13);
        } else {
          statement.r(13, entity.getFaceYogaExpertise());
        }
        // Stored as 1 for true and 0 for false. Null stays SQL NULL, so all three states survive a
        // round trip.
        final Integer _tmp;
        if (entity.getNewsLetter() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getNewsLetter() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.e0(14);
        } else {
          statement.J(14, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM UserDb WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRole = new n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM UserDb WHERE role = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final UserEntity user,
      final d_2 $completion) {
    return h_2.b(__db, true, new Callable<l0_2>() {
      @Override
      public l0_2 call() {
        // i() sits in finally, so it runs after success and after failure alike. A() is reached
        // only when the insert returns normally.
        __db.e();
        try {
          __insertionAdapterOfUserEntity.h(user);
          __db.A();
          return l0_2.a;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final d_2 $completion) {
    return h_2.b(__db, true, new Callable<l0_2>() {
      @Override
      public l0_2 call() {
        // The shared statement is taken before binding and handed back through f() in finally,
        // even when t() throws. Release comes after i().
        final f_2 _stmt = __preparedStmtOfDeleteById.a();
        _stmt.J(1, id);
        __db.e();
        try {
          _stmt.t();
          __db.A();
          return l0_2.a;
        } finally {
          __db.i();
          __preparedStmtOfDeleteById.f(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByRole(final String role,
      final d_2 $completion) {
    return h_2.b(__db, true, new Callable<l0_2>() {
      @Override
      public l0_2 call() {
        final f_2 _stmt = __preparedStmtOfDeleteByRole.a();
        // With "role = ?", a NULL binding matches no row under SQL comparison rules, so a null
        // role deletes nothing.
        if (role == null) {
          _stmt.e0(1);
        } else {
          _stmt.r(1, role);
        }
        __db.e();
        try {
          _stmt.t();
          __db.A();
          return l0_2.a;
        } finally {
          __db.i();
          __preparedStmtOfDeleteByRole.f(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getByUserId(final String userId,
      final d_2 $completion) {
    // LIMIT 1 returns at most one row. Without ORDER BY, which row comes back when several share a
    // userId is not defined.
    final String _sql = "SELECT * FROM UserDb WHERE userId = ? LIMIT 1";
    // A new statement with one argument slot is built on every call, then released through z()
    // after the query.
    final m_2 _statement = m_2.i(_sql, 1);
    // A NULL binding never satisfies "=", so a null userId always yields a null result.
    if (userId == null) {
      _statement.e0(1);
    } else {
      _statement.r(1, userId);
    }
    final CancellationSignal _cancellationSignal = h0.c_2.a();
    return h_2.a(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() {
        final Cursor _cursor = h0.c_2.c(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name, so these reads do not depend on where SELECT *
          // places each column.
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfUserId = b_2.e(_cursor, "userId");
          final int _cursorIndexOfSimCardLocation = b_2.e(_cursor, "simCardLocation");
          final int _cursorIndexOfRole = b_2.e(_cursor, "role");
          final int _cursorIndexOfName = b_2.e(_cursor, "name");
          final int _cursorIndexOfEmail = b_2.e(_cursor, "email");
          final int _cursorIndexOfProfilePic = b_2.e(_cursor, "profilePic");
          final int _cursorIndexOfInstagram = b_2.e(_cursor, "instagram");
          final int _cursorIndexOfWebPage = b_2.e(_cursor, "webPage");
          final int _cursorIndexOfBio = b_2.e(_cursor, "bio");
          final int _cursorIndexOfBirthYear = b_2.e(_cursor, "birthYear");
          final int _cursorIndexOfGender = b_2.e(_cursor, "gender");
          final int _cursorIndexOfFaceYogaExpertise = b_2.e(_cursor, "faceYogaExpertise");
          final int _cursorIndexOfNewsLetter = b_2.e(_cursor, "newsLetter");
          final UserEntity _result;
          // No matching row yields a null result instead of an exception.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            // id is read without a null check. Every other column is checked for NULL before it is
            // read.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpSimCardLocation;
            if (_cursor.isNull(_cursorIndexOfSimCardLocation)) {
              _tmpSimCardLocation = null;
            } else {
              _tmpSimCardLocation = _cursor.getString(_cursorIndexOfSimCardLocation);
            }
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpProfilePic;
            if (_cursor.isNull(_cursorIndexOfProfilePic)) {
              _tmpProfilePic = null;
            } else {
              _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
            }
            final String _tmpInstagram;
            if (_cursor.isNull(_cursorIndexOfInstagram)) {
              _tmpInstagram = null;
            } else {
              _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            }
            final String _tmpWebPage;
            if (_cursor.isNull(_cursorIndexOfWebPage)) {
              _tmpWebPage = null;
            } else {
              _tmpWebPage = _cursor.getString(_cursorIndexOfWebPage);
            }
            final String _tmpBio;
            if (_cursor.isNull(_cursorIndexOfBio)) {
              _tmpBio = null;
            } else {
              _tmpBio = _cursor.getString(_cursorIndexOfBio);
            }
            final Integer _tmpBirthYear;
            if (_cursor.isNull(_cursorIndexOfBirthYear)) {
              _tmpBirthYear = null;
            } else {
              _tmpBirthYear = _cursor.getInt(_cursorIndexOfBirthYear);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpFaceYogaExpertise;
            if (_cursor.isNull(_cursorIndexOfFaceYogaExpertise)) {
              _tmpFaceYogaExpertise = null;
            } else {
              _tmpFaceYogaExpertise = _cursor.getString(_cursorIndexOfFaceYogaExpertise);
            }
            // NULL maps to null, 0 to false, and any other integer to true. For example, a stored
            // 2 reads back as true.
            final Boolean _tmpNewsLetter;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfNewsLetter)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfNewsLetter);
            }
            if (_tmp == null) {
              _tmpNewsLetter = null;
            } else {
              _tmpNewsLetter = _tmp != 0;
            }
            _result = new UserEntity(_tmpId,_tmpUserId,_tmpSimCardLocation,_tmpRole,_tmpName,_tmpEmail,_tmpProfilePic,_tmpInstagram,_tmpWebPage,_tmpBio,_tmpBirthYear,_tmpGender,_tmpFaceYogaExpertise,_tmpNewsLetter);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.z();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final long id, final d_2 $completion) {
    // Maps the row exactly as getByUserId does. An id with no row yields null.
    final String _sql = "SELECT * FROM UserDb WHERE id = ? LIMIT 1";
    final m_2 _statement = m_2.i(_sql, 1);
    _statement.J(1, id);
    final CancellationSignal _cancellationSignal = h0.c_2.a();
    return h_2.a(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() {
        final Cursor _cursor = h0.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfUserId = b_2.e(_cursor, "userId");
          final int _cursorIndexOfSimCardLocation = b_2.e(_cursor, "simCardLocation");
          final int _cursorIndexOfRole = b_2.e(_cursor, "role");
          final int _cursorIndexOfName = b_2.e(_cursor, "name");
          final int _cursorIndexOfEmail = b_2.e(_cursor, "email");
          final int _cursorIndexOfProfilePic = b_2.e(_cursor, "profilePic");
          final int _cursorIndexOfInstagram = b_2.e(_cursor, "instagram");
          final int _cursorIndexOfWebPage = b_2.e(_cursor, "webPage");
          final int _cursorIndexOfBio = b_2.e(_cursor, "bio");
          final int _cursorIndexOfBirthYear = b_2.e(_cursor, "birthYear");
          final int _cursorIndexOfGender = b_2.e(_cursor, "gender");
          final int _cursorIndexOfFaceYogaExpertise = b_2.e(_cursor, "faceYogaExpertise");
          final int _cursorIndexOfNewsLetter = b_2.e(_cursor, "newsLetter");
          final UserEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpSimCardLocation;
            if (_cursor.isNull(_cursorIndexOfSimCardLocation)) {
              _tmpSimCardLocation = null;
            } else {
              _tmpSimCardLocation = _cursor.getString(_cursorIndexOfSimCardLocation);
            }
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpProfilePic;
            if (_cursor.isNull(_cursorIndexOfProfilePic)) {
              _tmpProfilePic = null;
            } else {
              _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
            }
            final String _tmpInstagram;
            if (_cursor.isNull(_cursorIndexOfInstagram)) {
              _tmpInstagram = null;
            } else {
              _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            }
            final String _tmpWebPage;
            if (_cursor.isNull(_cursorIndexOfWebPage)) {
              _tmpWebPage = null;
            } else {
              _tmpWebPage = _cursor.getString(_cursorIndexOfWebPage);
            }
            final String _tmpBio;
            if (_cursor.isNull(_cursorIndexOfBio)) {
              _tmpBio = null;
            } else {
              _tmpBio = _cursor.getString(_cursorIndexOfBio);
            }
            final Integer _tmpBirthYear;
            if (_cursor.isNull(_cursorIndexOfBirthYear)) {
              _tmpBirthYear = null;
            } else {
              _tmpBirthYear = _cursor.getInt(_cursorIndexOfBirthYear);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpFaceYogaExpertise;
            if (_cursor.isNull(_cursorIndexOfFaceYogaExpertise)) {
              _tmpFaceYogaExpertise = null;
            } else {
              _tmpFaceYogaExpertise = _cursor.getString(_cursorIndexOfFaceYogaExpertise);
            }
            final Boolean _tmpNewsLetter;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfNewsLetter)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfNewsLetter);
            }
            if (_tmp == null) {
              _tmpNewsLetter = null;
            } else {
              _tmpNewsLetter = _tmp != 0;
            }
            _result = new UserEntity(_tmpId,_tmpUserId,_tmpSimCardLocation,_tmpRole,_tmpName,_tmpEmail,_tmpProfilePic,_tmpInstagram,_tmpWebPage,_tmpBio,_tmpBirthYear,_tmpGender,_tmpFaceYogaExpertise,_tmpNewsLetter);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.z();
        }
      }
    }, $completion);
  }

  // Returns the shared immutable empty list, so callers cannot add to it.
  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
