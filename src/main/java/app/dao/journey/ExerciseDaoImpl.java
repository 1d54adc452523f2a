/*
 * Room data access for exercise rows, with each operation wrapped in CoroutinesRoom.execute so
 * callers suspend on a Continuation. insert, deleteAll and markUploaded pass true as the
 * in-transaction flag and also open an explicit transaction. The two reads pass false and a
 * CancellationSignal. The insertion adapter and the shared delete statement are built once in the
 * constructor and reused by every call. Each read acquires its own RoomSQLiteQuery and releases it
 * once its cursor is closed.
 */
package app.dao.journey;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Reads and writes RenmeNexExerciseDb rows. Every read builds new RenmeNexExercise objects, and
 * markUploaded matches rows by timestamp alone.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseDaoImpl implements ExerciseDao {
    private final RoomDatabase database;

    // INSERT OR REPLACE means a row that clashes with an existing key or unique constraint
    // replaces that row instead of making the insert fail.
    private final EntityInsertionAdapter<RenmeNexExercise> insertionAdapter;

    // One compiled DELETE for the whole table, handed out and returned through acquire and release
    // in deleteAll.
    private final SharedSQLiteStatement deleteAllStatement;

    public ExerciseDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RenmeNexExercise>(database) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indices used in bind: timestamp 1, exerciseId
                // 2, isUploaded 3.
                return "INSERT OR REPLACE INTO `RenmeNexExerciseDb` (`timestamp`,`exerciseId`,`isUploaded`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, final RenmeNexExercise entity) {
                statement.bindLong(1, entity.getTimestamp());
                // exerciseId may be null and is then stored as SQL NULL; bindString is reached
                // only with a non-null value.
                if (entity.getExerciseId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getExerciseId());
                }
                // The flag is stored as an integer, 1 for true and 0 for false, which the
                // isUploaded == 0 filter in getNotUploaded depends on.
                final int _tmp = entity.isUploaded() ? 1 : 0;
                statement.bindLong(3, _tmp);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM RenmeNexExerciseDb";
            }
        };
    }

    @Override
    public Object insert(final RenmeNexExercise exercise, final Continuation<? super Unit> $completion) {
        // database.setTransactionSuccessful() is reached only after a successful insert. database.endTransaction() is in finally, so
        // it runs whether or not insert throws.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(exercise);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getBetween(final long startTimestamp, final long endTimestamp,
                             final Continuation<? super List<RenmeNexExercise>> $completion) {
        final String _sql = "SELECT * FROM RenmeNexExerciseDb WHERE timestamp >= ? AND timestamp <= ?";
        // Both bounds are inclusive: start 100 and end 200 return rows stamped 100, 150 and 200,
        // but not 201.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startTimestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endTimestamp);
        // Passed to execute so that cancelling the calling coroutine can cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();

        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RenmeNexExercise>>() {
            @Override
            public List<RenmeNexExercise> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indices are looked up by name once per query, so the loop does not depend on
                    // the column order of SELECT *.
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
                    final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndex(_cursor, "exerciseId");

                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndex(_cursor, "isUploaded");

                    // Pre-sized to the row count; no matching rows gives an empty list, never
                    // null.
                    final List<RenmeNexExercise> _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        final long _item_timestamp;
                        _item_timestamp = _cursor.getLong(_cursorIndexOfTimestamp);

                        final String _item_exerciseId;
                        // A NULL exerciseId comes back as null, the same way insert stores it.
                        if (_cursor.isNull(_cursorIndexOfExerciseId)) {
                            _item_exerciseId = null;
                        } else {
                            _item_exerciseId = _cursor.getString(_cursorIndexOfExerciseId);
                        }

                        final boolean _item_isUploaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                        // Any non-zero stored value reads as true, so 1 and, say, 2 both mean
                        // uploaded.
                        _item_isUploaded = _tmp != 0;
                        _result.add(new RenmeNexExercise(_item_timestamp, _item_exerciseId, _item_isUploaded));
                    }
                    return _result;
                } finally {
                    // Cleanup runs in finally, so the pooled query is released even if reading a
                    // row throws; _statement must not be used after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken from the shared holder and handed back in finally after
                // database.endTransaction(), so it is returned even if the delete throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getNotUploaded(final Continuation<? super List<RenmeNexExercise>> $completion) {
        // No bind arguments. Only rows whose flag is exactly 0 are returned, so any non-zero value
        // counts as uploaded.
        final String _sql = "SELECT * FROM RenmeNexExerciseDb WHERE isUploaded == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();

        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RenmeNexExercise>>() {
            @Override
            public List<RenmeNexExercise> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
                    final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndex(_cursor, "exerciseId");

                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndex(_cursor, "isUploaded");

                    final List<RenmeNexExercise> _result = new ArrayList<RenmeNexExercise>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        final long _item_timestamp;
                        _item_timestamp = _cursor.getLong(_cursorIndexOfTimestamp);

                        final String _item_exerciseId;
                        if (_cursor.isNull(_cursorIndexOfExerciseId)) {
                            _item_exerciseId = null;
                        } else {
                            _item_exerciseId = _cursor.getString(_cursorIndexOfExerciseId);
                        }

                        final boolean _item_isUploaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _item_isUploaded = _tmp != 0;
                        _result.add(new RenmeNexExercise(_item_timestamp, _item_exerciseId, _item_isUploaded));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object markUploaded(final List<Long> timestamps, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                // The IN list gets one placeholder per list element: three timestamps give IN
                // (?,?,?), and an empty list appends no placeholders.
                _stringBuilder.append("UPDATE RenmeNexExerciseDb SET isUploaded = 1 WHERE timestamp IN (");
                final int _inputSize = timestamps.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // Compiled on every call because the placeholder count depends on the list size,
                // so it cannot be shared like deleteAllStatement.
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                for (Long _item : timestamps) {
                    // A null element binds SQL NULL, which never equals any timestamp, so it marks
                    // no row.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // Binding happens before the transaction begins; only the update itself runs
                // inside it.
                database.beginTransaction();
                try {
                    // Timestamps that match no row are ignored, and rows already marked stay at 1.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Returns an empty list: every column binds directly with bindLong or bindString, so no
    // converter classes are involved.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
