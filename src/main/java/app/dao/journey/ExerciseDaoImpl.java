package app.dao.journey;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import coroutines.Continuation;

import db.CoroutineRunner;
import db.InsertAdapter;
import db.QueryStatement;
import db.SharedStatement;
import db.sqlite.Statement;
import db.util.CursorUtils;
import db.util.DbUtils;
import db.util.SqlStrings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import runtime.Unit;

/**
 * Reads and writes RenmeNexExerciseDb rows. Every read builds new RenmeNexExercise objects, and
 * markUploaded matches rows by timestamp alone.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseDaoImpl implements ExerciseDao {
    private final RoomDatabase database;

    private final InsertAdapter<RenmeNexExercise> insertionAdapter;

    private final SharedStatement deleteAllStatement;

    public ExerciseDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new InsertAdapter<RenmeNexExercise>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing row on a unique or primary
                // key replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `RenmeNexExerciseDb` (`timestamp`,`exerciseId`,`isUploaded`) VALUES (?,?,?)";
            }

            // Placeholders are 1-based and follow the column list: timestamp, exerciseId,
            // isUploaded. A null exerciseId is stored as SQL NULL. isUploaded is stored as 1 or 0,
            // and the readers turn it back into a boolean with != 0.
            @Override
            public void bind(Statement statement, final RenmeNexExercise entity) {
                statement.bindLong(1, entity.getTimestamp());
                if (entity.getExerciseId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getExerciseId());
                }
                final int _tmp = entity.isUploaded() ? 1 : 0;
                statement.bindLong(3, _tmp);
            }
        };
        this.deleteAllStatement = new SharedStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM RenmeNexExerciseDb";
            }
        };
    }

    @Override
    public Object insert(final RenmeNexExercise exercise, final Continuation<? super Unit> $completion) {
        // database.A() is reached only after a successful insert. database.i() is in finally, so
        // it runs whether or not insert throws.
        return CoroutineRunner.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.e();
                try {
                    insertionAdapter.insert(exercise);
                    database.A();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                }
            }
        }, $completion);
    }

    @Override
    public Object getBetween(final long startTimestamp, final long endTimestamp,
                             final Continuation<? super List<RenmeNexExercise>> $completion) {
        // Both bounds are inclusive, so a start later than the end matches no rows.
        final String _sql = "SELECT * FROM RenmeNexExerciseDb WHERE timestamp >= ? AND timestamp <= ?";
        // The 2 equals the number of placeholders in _sql. Keep the two in step if the query
        // changes.
        final QueryStatement _statement = QueryStatement.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startTimestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endTimestamp);
        final CancellationSignal _cancellationSignal = DbUtils.createCancellationSignal();

        return CoroutineRunner.execute(database, false, _cancellationSignal, new Callable<List<RenmeNexExercise>>() {
            @Override
            public List<RenmeNexExercise> call() {
                // The cursor and the statement are released in finally, even when reading a row
                // throws.
                final Cursor _cursor = DbUtils.query(database, _statement, false, null);
                try {
                    // Columns are found by name once before the loop, so the column order of
                    // SELECT * does not matter.
                    final int _cursorIndexOfTimestamp = CursorUtils.getColumnIndex(_cursor, "timestamp");
                    final int _cursorIndexOfExerciseId = CursorUtils.getColumnIndex(_cursor, "exerciseId");

                    final int _cursorIndexOfIsUploaded = CursorUtils.getColumnIndex(_cursor, "isUploaded");

                    // Sized from the row count. No rows gives an empty list, never null.
                    final List<RenmeNexExercise> _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        final long _item_timestamp;
                        _item_timestamp = _cursor.getLong(_cursorIndexOfTimestamp);

                        final String _item_exerciseId;
                        // exerciseId can be NULL in the table, because insert binds a null id as
                        // NULL.
                        if (_cursor.isNull(_cursorIndexOfExerciseId)) {
                            _item_exerciseId = null;
                        } else {
                            _item_exerciseId = _cursor.getString(_cursorIndexOfExerciseId);
                        }

                        final boolean _item_isUploaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                        // Any non-zero stored value reads as true.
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

    // Every row in the table is removed, whatever its upload state.
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutineRunner.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken from the shared holder and handed back in finally after
                // database.i(), so it is returned even if the delete throws.
                final Statement _stmt = deleteAllStatement.acquire();
                database.e();
                try {
                    _stmt.executeUpdate();
                    database.A();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getNotUploaded(final Continuation<? super List<RenmeNexExercise>> $completion) {
        // Only rows stored with 0. Rows written by insert always hold 0 or 1.
        final String _sql = "SELECT * FROM RenmeNexExerciseDb WHERE isUploaded == 0";
        // 0 because this query has no placeholders.
        final QueryStatement _statement = QueryStatement.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DbUtils.createCancellationSignal();

        return CoroutineRunner.execute(database, false, _cancellationSignal, new Callable<List<RenmeNexExercise>>() {
            @Override
            public List<RenmeNexExercise> call() {
                final Cursor _cursor = DbUtils.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfTimestamp = CursorUtils.getColumnIndex(_cursor, "timestamp");
                    final int _cursorIndexOfExerciseId = CursorUtils.getColumnIndex(_cursor, "exerciseId");

                    final int _cursorIndexOfIsUploaded = CursorUtils.getColumnIndex(_cursor, "isUploaded");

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

    // The SQL is rebuilt on every call because the number of placeholders depends on the list
    // size.
    @Override
    public Object markUploaded(final List<Long> timestamps, final Continuation<? super Unit> $completion) {
        return CoroutineRunner.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final StringBuilder _stringBuilder = SqlStrings.newBuilder();
                _stringBuilder.append("UPDATE RenmeNexExerciseDb SET isUploaded = 1 WHERE timestamp IN (");
                final int _inputSize = timestamps.size();
                // One placeholder is added per list element. The loop below binds them in list
                // order, starting at index 1.
                SqlStrings.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final Statement _stmt = database.f(_sql);
                int _argIndex = 1;
                for (Long _item : timestamps) {
                    // A null element is bound as NULL. x IN (NULL) is never true, so a null marks
                    // no row.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                database.e();
                try {
                    _stmt.executeUpdate();
                    database.A();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                }
            }
        }, $completion);
    }

    // Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
    public static List emptyList() {
        return Collections.emptyList();
    }
}
