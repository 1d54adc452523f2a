/*
 * Reads and writes rows of the UserDb table through Room. On insert, each UserEntity becomes
 * fourteen bound columns; on lookup, a row is read back into a UserEntity. Insert and both deletes
 * run their callable through CoroutinesRoom.execute with the transaction flag set, and each opens
 * and closes its own transaction. Both lookups run with a cancellation signal and yield null when
 * no row matches. The insertion adapter and the two delete statements are created once in the
 * constructor and shared by every later call on this instance.
 */
package app.dao.workout;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"all", "warnings"})
public final class UserDaoImpl implements UserDao {
  // Database that every statement, transaction and query below runs against; it is set once in the
  // constructor and never replaced.
  private final RoomDatabase __db;

  // Turns one UserEntity into one executed INSERT through the bind() methods below; it is the only
  // write path for new rows.
  private final EntityInsertionAdapter __insertionAdapterOfUserEntity;

  // Reusable DELETE statement; each use must acquire() it and hand it back through release(), as
  // deleteById does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Same acquire and release rule as the delete-by-id statement, but used by deleteByRole.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRole;

  // Only SQL text and binding logic are set up here; nothing is run against the database until one
  // of the methods below is called.
  public UserDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that when the new row clashes with an existing row on a unique
        // key, SQLite removes the old row and writes this one, so insert also acts as an update.
        return "INSERT OR REPLACE INTO `UserDb` (`id`,`userId`,`simCardLocation`,`role`,`name`,`email`,`profilePic`,`instagram`,`webPage`,`bio`,`birthYear`,`gender`,`faceYogaExpertise`,`newsLetter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        // Untyped entry point used by the adapter; the cast throws ClassCastException if anything
        // other than a UserEntity arrives.
        bind(statement, (UserEntity) entity);
      }

      // Placeholder indexes are 1-based and follow the column order listed in createQuery(). Reordering
      // either one without the other binds values to the wrong columns.
      public void bind(final SupportSQLiteStatement statement, final UserEntity entity) {
        // id is bound as a primitive long, so it has no null case. Each nullable field after it
        // binds SQL NULL when its getter returns null.
        statement.bindLong(1, entity.getId());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getSimCardLocation() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSimCardLocation());
        }
        if (entity.getRole() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRole());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEmail());
        }
        if (entity.getProfilePic() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProfilePic());
        }
        if (entity.getInstagram() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getInstagram());
        }
        if (entity.getWebPage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getWebPage());
        }
        if (entity.getBio() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBio());
        }
        // birthYear is a boxed value, so it is checked for null before being unboxed and widened
        // to a long for binding.
        if (entity.getBirthYear() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getBirthYear());
        }
        if (entity.getGender() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getGender());
        }
        if (entity.getFaceYogaExpertise() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFaceYogaExpertise());
        }
        // newsLetter is a nullable Boolean stored as an integer. true becomes 1, false becomes 0,
        // and null stays SQL NULL, so the column keeps all three states.
        final Integer _tmp;
        if (entity.getNewsLetter() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getNewsLetter() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
      }
    };
    // Removes rows whose id equals the single bound argument; an id that matches no row changes
    // nothing and raises no error.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserDb WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRole = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches role with '=', so only rows whose role equals the bound text exactly are
        // removed.
        final String _query = "DELETE FROM UserDb WHERE role = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final UserEntity user,
      final Continuation $completion) {
    // The true flag marks this as a transactional write for CoroutinesRoom; the callable also
    // begins and ends its own transaction explicitly.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // endTransaction() sits in finally, so it runs after success and after failure alike. setTransactionSuccessful() is reached
        // only when the insert returns normally.
        __db.beginTransaction();
        try {
          // Runs bind() above and then the INSERT OR REPLACE. An SQLite error propagates out
          // before the transaction is marked successful, so the insert is rolled back.
          __insertionAdapterOfUserEntity.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is taken before binding and handed back through release() in finally,
        // even when executeUpdateDelete() throws. Release comes after endTransaction().
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          // The number of deleted rows returned here is discarded, so callers cannot tell whether
          // any row matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByRole(final String role,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRole.acquire();
        // A null role binds SQL NULL. Because role = NULL is never true in SQL, such a call
        // deletes no rows.
        if (role == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, role);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByRole.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getByUserId(final String userId,
      final Continuation $completion) {
    // LIMIT 1 caps the result at one row. If several rows share a userId, only the first row
    // SQLite returns is mapped.
    final String _sql = "SELECT * FROM UserDb WHERE userId = ? LIMIT 1";
    // A new statement with one argument slot is built on every call, then released through release()
    // after the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a plain read, run without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() {
        // With false, the cursor is used as returned rather than copied; with null, no signal is
        // passed to this query call itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per call. getColumnIndexOrThrow throws if
          // the result set lacks any of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSimCardLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "simCardLocation");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePic");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfWebPage = CursorUtil.getColumnIndexOrThrow(_cursor, "webPage");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfBirthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "birthYear");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfFaceYogaExpertise = CursorUtil.getColumnIndexOrThrow(_cursor, "faceYogaExpertise");
          final int _cursorIndexOfNewsLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "newsLetter");
          final UserEntity _result;
          // When no row matches, the cursor is empty and moveToFirst() returns false, so the
          // method yields null instead of an entity.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            // id is read with getLong and no null check, mirroring its primitive binding on
            // insert.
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
              // getInt reads back what insert stored with bindLong; the value started as an
              // integer, so it fits.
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
            // Reverses the insert mapping: NULL stays null, 0 gives false, and any other integer,
            // such as 1 or 5, gives true.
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
            // Arguments must follow the UserEntity constructor's parameter order; here they are
            // passed in the table's column order.
            _result = new UserEntity(_tmpId,_tmpUserId,_tmpSimCardLocation,_tmpRole,_tmpName,_tmpEmail,_tmpProfilePic,_tmpInstagram,_tmpWebPage,_tmpBio,_tmpBirthYear,_tmpGender,_tmpFaceYogaExpertise,_tmpNewsLetter);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query object released whether mapping finished or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Uses the same row mapping as getByUserId but is keyed on id. The key is bound as a long, so
  // there is no null branch.
  @Override
  public Object getById(final long id, final Continuation $completion) {
    final String _sql = "SELECT * FROM UserDb WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() {
        // Same cursor handling as the userId lookup: the cursor is not copied, and no extra signal
        // is passed to the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSimCardLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "simCardLocation");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePic");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfWebPage = CursorUtil.getColumnIndexOrThrow(_cursor, "webPage");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfBirthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "birthYear");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfFaceYogaExpertise = CursorUtil.getColumnIndexOrThrow(_cursor, "faceYogaExpertise");
          final int _cursorIndexOfNewsLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "newsLetter");
          final UserEntity _result;
          // An id with no row leaves the cursor empty, so the result is null rather than an
          // exception.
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
          // Cleanup mirrors getByUserId: the cursor is closed first, then the query object is
          // released, even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because no type converter is registered. The only non-built-in
  // conversion, Boolean to integer, is written out inline above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
