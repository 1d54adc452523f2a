/*
 * Room data access for workout rows; every operation runs through CoroutinesRoom.execute and
 * completes a Continuation. insert, markUploaded and deleteAll set the in-transaction flag and
 * wrap their statement in an explicit begin/commit/end sequence. getBetween and getNotUploaded run
 * without a transaction and accept a CancellationSignal. The insert adapter and the delete
 * statement are created once per DAO and shared by all calls. Each read acquires its own pooled
 * RoomSQLiteQuery and releases it after closing the cursor.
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
 * Reads and writes RenmeNexWorkoutDb rows. Every read builds new RenmeNexWorkout objects, and
 * markUploaded matches rows by timestamp alone.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkoutDaoImpl implements WorkoutDao {
    private final RoomDatabase database;

    // Uses INSERT OR REPLACE, so a row that conflicts with an existing key or unique constraint
    // overwrites it instead of failing.
    private final EntityInsertionAdapter<RenmeNexWorkout> insertionAdapter;

    // Compiled DELETE for the whole table, lent out per call by deleteAll and given back
    // afterward.
    private final SharedSQLiteStatement deleteAllStatement;

    public WorkoutDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RenmeNexWorkout>(database) {
            @Override
            public String createQuery() {
                // The column list fixes the bind positions 1 to 4 used by bind below.
                return "INSERT OR REPLACE INTO `RenmeNexWorkoutDb` (`timestamp`,`workoutType`,`workoutId`,`isUploaded`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, final RenmeNexWorkout renmeNex) {
                statement.bindLong(1, renmeNex.getTimestamp());
                // workoutType is an int widened to long for binding, and it is read back with
                // getInt.
                statement.bindLong(2, renmeNex.getWorkoutType());
                statement.bindLong(3, renmeNex.getWorkoutId());
                // Stored as 1 or 0, matching the isUploaded == 0 filter in getNotUploaded.
                final int _tmp = renmeNex.isUploaded() ? 1 : 0;
                statement.bindLong(4, _tmp);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM RenmeNexWorkoutDb";
            }
        };
    }

    @Override
    public Object insert(final RenmeNexWorkout renmeNex, final Continuation<? super Unit> $completion) {
        // database.setTransactionSuccessful() is reached only after a successful insert. database.endTransaction() is in finally, so
        // it runs whether or not insert throws.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(renmeNex);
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
                             final Continuation<? super List<RenmeNexWorkout>> $completion) {
        final String _sql = "SELECT * FROM RenmeNexWorkoutDb WHERE timestamp >= ? AND timestamp <= ?";
        // The range is closed at both ends: bounds 1000 and 2000 include rows stamped exactly 1000
        // and 2000.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startTimestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endTimestamp);
        // Handed to execute so that coroutine cancellation can stop the query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();

        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RenmeNexWorkout>>() {
            @Override
            public List<RenmeNexWorkout> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indices are resolved by column name once, before iterating, instead of
                    // relying on SELECT * column positions.
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
                    final int _cursorIndexOfWorkoutType = CursorUtil.getColumnIndex(_cursor, "workoutType");
                    final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndex(_cursor, "workoutId");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndex(_cursor, "isUploaded");

                    // Capacity matches the row count; an empty table or range yields an empty list
                    // rather than null.
                    final List<RenmeNexWorkout> _result = new ArrayList<RenmeNexWorkout>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _item_timestamp;
                        _item_timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final int _item_workoutType;
                        _item_workoutType = _cursor.getInt(_cursorIndexOfWorkoutType);
                        final long _item_workoutId;
                        _item_workoutId = _cursor.getLong(_cursorIndexOfWorkoutId);
                        final boolean _item_isUploaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                        // Non-zero means uploaded, so any stored value other than 0 reads back as
                        // true.
                        _item_isUploaded = _tmp != 0;
                        _result.add(new RenmeNexWorkout(_item_timestamp, _item_workoutType, _item_workoutId, _item_isUploaded));
                    }
                    return _result;
                } finally {
                    // Closing and releasing in finally returns the pooled query even when a row
                    // read throws.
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
                // One ? is appended per timestamp: two timestamps produce IN (?,?), and an empty
                // list produces no placeholders.
                _stringBuilder.append("UPDATE RenmeNexWorkoutDb SET isUploaded = 1 WHERE timestamp IN (");
                final int _inputSize = timestamps.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // Compiled fresh per call because the SQL text varies with the list length.
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                for (Long _item : timestamps) {
                    // A null element is bound as SQL NULL, which matches no timestamp.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // Arguments are bound before the transaction opens; only the update itself
                // executes inside it.
                database.beginTransaction();
                try {
                    // Unknown timestamps change nothing, and rows already at 1 stay at 1.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getNotUploaded(final Continuation<? super List<RenmeNexWorkout>> $completion) {
        // Takes no arguments; rows with any non-zero flag are left out.
        final String _sql = "SELECT * FROM RenmeNexWorkoutDb WHERE isUploaded == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();

        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RenmeNexWorkout>>() {
            @Override
            public List<RenmeNexWorkout> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
                    final int _cursorIndexOfWorkoutType = CursorUtil.getColumnIndex(_cursor, "workoutType");
                    final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndex(_cursor, "workoutId");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndex(_cursor, "isUploaded");

                    // Pre-sized from the cursor count; no pending rows gives an empty list.
                    final List<RenmeNexWorkout> _result = new ArrayList<RenmeNexWorkout>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _item_timestamp;
                        _item_timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final int _item_workoutType;
                        _item_workoutType = _cursor.getInt(_cursorIndexOfWorkoutType);
                        final long _item_workoutId;
                        _item_workoutId = _cursor.getLong(_cursorIndexOfWorkoutId);
                        final boolean _item_isUploaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _item_isUploaded = _tmp != 0;
                        _result.add(new RenmeNexWorkout(_item_timestamp, _item_workoutType, _item_workoutId, _item_isUploaded));
                    }
                    return _result;
                } finally {
                    // The finally block frees the cursor and the pooled query whether or not
                    // mapping succeeds.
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

    // Returns an empty list because all four columns bind directly as longs.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
