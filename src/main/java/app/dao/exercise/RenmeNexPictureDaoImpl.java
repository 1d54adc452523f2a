/*
 * Persists picture entries in the RenmeNexPictureDb table through Room, exposing each operation as
 * a suspending call that hands a Callable and the Continuation to CoroutinesRoom.execute. Writes
 * upsert a row, mark rows uploaded by timestamp, soft-delete rows by image path, and hard-delete
 * rows by timestamp or all at once. Reads return pending uploads, soft-deleted rows still pending,
 * or a timestamp range of rows not soft-deleted. The flags form a cycle: markDeletedByPath moves a
 * row from the getNotUploaded set to the getDeleted set, and markUploaded takes it out of both.
 * The constructor builds three reusable statements that later calls share.
 */
package app.dao.exercise;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/** @noinspection unchecked*/
@SuppressWarnings({"unchecked", "deprecation"})
public final class RenmeNexPictureDaoImpl implements RenmeNexPictureDao {
    // Reads and writes rows of RenmeNexPictureDb. An entry's timestamp, imagePath, isFlagged and
    // isArchived map to the columns timestamp, imagePath, isUploaded and isDeleted. The entry
    // constructor takes those four in that same order. Every call runs through
    // CoroutinesRoom.execute, with true passed for writes and false for reads.
    private final RoomDatabase database;
    // Uses INSERT OR REPLACE, so a new row that collides with an existing one on a primary or
    // unique key replaces it instead of failing; insert therefore also works as an update.
    private final EntityInsertionAdapter insertionAdapter;
    // Shared update statement used only by markDeletedByPath; each acquire must be matched by a
    // release so the compiled statement can be reused by the next call.
    private final SharedSQLiteStatement markDeletedAdapter;
    // Shared statement for deleteAll, acquired and released the same way.
    private final SharedSQLiteStatement deleteAdapter;

    // Only defines the SQL and binding for each adapter; no query runs here, so building the DAO
    // does not touch the table.
    public RenmeNexPictureDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ExerciseHistoryEntry>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `RenmeNexPictureDb` (`timestamp`,`imagePath`,`isUploaded`,`isDeleted`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ExerciseHistoryEntry value) {
                // Bind indexes are 1-based and follow the column list in the INSERT text, so
                // reordering that list means reordering these calls.
                statement.bindLong(1, value.getTimestamp());
                // A null imagePath is stored as SQL NULL rather than as a string.
                if (value.getImagePath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getImagePath());
                }
                // SQLite has no boolean type, so flags are stored as integers: true becomes 1 and
                // false becomes 0.
                final int _tmp = value.getFlagged() ? 1 : 0;
                statement.bindLong(3, (long) _tmp);
                final int _tmp_1 = value.getArchived() ? 1 : 0;
                statement.bindLong(4, (long) _tmp_1);
            }
        };
        this.markDeletedAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Soft delete: the row stays, isDeleted becomes 1 and isUploaded is reset to 0
                // whatever it was before, so the row lands in the set getDeleted returns. Every
                // row sharing the path is updated.
                final String _query = "UPDATE RenmeNexPictureDb SET isUploaded = 0, isDeleted = 1 WHERE imagePath = ?";
                return _query;
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row, soft-deleted ones included; the statement has no parameters.
                final String _query = "DELETE FROM RenmeNexPictureDb";
                return _query;
            }
        };
    }

    // Returns an empty list; the columns are bound and read as long, String and int values with no
    // type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getPicturesBetween(final long startDate, final long endDate,
            Continuation<? super List<ExerciseHistoryEntry>> $completion) {
        // Both bounds are inclusive, soft-deleted rows are skipped and upload state is ignored.
        // For startDate 100 and endDate 200, timestamps 100 and 200 match but 201 does not; a
        // startDate above endDate yields an empty list.
        final String _sql = "SELECT * FROM RenmeNexPictureDb WHERE timestamp >= ? AND timestamp <= ? AND isDeleted == 0";
        // Acquires a pooled query sized for two arguments, bound at indexes 1 and 2 in the order
        // the placeholders appear.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        // The cancellation signal lets cancelling the calling coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ExerciseHistoryEntry>>() {
            @Override
            public List<ExerciseHistoryEntry> call() throws Exception {
                // Passing false asks DBUtil not to copy the cursor into memory first, so this
                // cursor is read directly and must be closed here.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once before the loop; a missing
                    // column throws instead of yielding -1.
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    // Presized to the row count; with no matching rows the loop never runs and an
                    // empty list, not null, is returned.
                    final List<ExerciseHistoryEntry> _result = new ArrayList<ExerciseHistoryEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ExerciseHistoryEntry _item;
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpImagePath;
                        // Checking isNull keeps a stored NULL as a Java null.
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final boolean _tmpIsUploaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                        // Any nonzero stored value reads as true, so 1 gives true and 0 gives
                        // false.
                        _tmpIsUploaded = _tmp != 0;
                        final boolean _tmpIsDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_1 != 0;
                        _item = new ExerciseHistoryEntry(_tmpTimestamp,_tmpImagePath,_tmpIsUploaded,_tmpIsDeleted);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query back to Room's pool run even when
                    // mapping throws; the released query must not be used again.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByTimestamps(final List<Long> timestamps,
            Continuation<? super Unit> $completion) {
        // The SQL is built inside the callable because its placeholder count depends on the list
        // size, so this statement cannot be shared like the constructor's.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM RenmeNexPictureDb WHERE timestamp IN (");
                final int _inputSize = timestamps.size();
                // Appends one comma-separated placeholder per element: three timestamps give IN
                // (?,?,?), and an empty list adds none.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                // Binds elements in iteration order from index 1. A null element binds NULL, which
                // matches no row because comparing NULL in an IN list is never true; a duplicate
                // only repeats a placeholder and deletes nothing extra.
                for (Long _item : timestamps) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The statement is compiled before the transaction starts.
                // setTransactionSuccessful must come before endTransaction, otherwise
                // endTransaction rolls back; an exception skips it, so the delete is undone.
                database.beginTransaction();
                try {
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
    public Object getNotUploaded(Continuation<? super List<ExerciseHistoryEntry>> $completion) {
        // Pending uploads: rows neither uploaded nor soft-deleted, with no arguments to bind.
        final String _sql = "SELECT * FROM RenmeNexPictureDb WHERE isUploaded == 0 AND isDeleted == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ExerciseHistoryEntry>>() {
            @Override
            public List<ExerciseHistoryEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    // Same row mapping as getPicturesBetween; an empty result gives an empty list.
                    final List<ExerciseHistoryEntry> _result = new ArrayList<ExerciseHistoryEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ExerciseHistoryEntry _item;
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final boolean _tmpIsUploaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _tmpIsUploaded = _tmp != 0;
                        final boolean _tmpIsDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_1 != 0;
                        _item = new ExerciseHistoryEntry(_tmpTimestamp,_tmpImagePath,_tmpIsUploaded,_tmpIsDeleted);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cleanup runs on success and on failure alike.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final ExerciseHistoryEntry exerciseHistory,
            Continuation<? super Unit> $completion) {
        // Wraps the single insert in a transaction, so a failure rolls it back and the exception
        // reaches the caller through the coroutine.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The adapter binds the entry through the bind method above and runs INSERT OR
                    // REPLACE.
                    insertionAdapter.insert(exerciseHistory);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object markUploaded(final List<Long> timestamps,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                // Only isUploaded changes and isDeleted keeps its value. A soft-deleted pending
                // row (isUploaded 0, isDeleted 1) leaves the getDeleted set once marked, and a
                // live pending row leaves getNotUploaded.
                _stringBuilder.append("UPDATE RenmeNexPictureDb SET isUploaded = 1 WHERE timestamp IN (");
                final int _inputSize = timestamps.size();
                // Placeholders and binding follow the same rules as deleteByTimestamps, including
                // null elements matching nothing.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                for (Long _item : timestamps) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // Runs the update in its own transaction; without setTransactionSuccessful the
                // change is rolled back.
                database.beginTransaction();
                try {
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
    public Object getDeleted(Continuation<? super List<ExerciseHistoryEntry>> $completion) {
        // Soft-deleted rows whose isUploaded flag is still 0; markDeletedByPath produces such
        // rows, and they stay here until markUploaded sets the flag.
        final String _sql = "SELECT * FROM RenmeNexPictureDb WHERE isUploaded == 0 AND isDeleted == 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ExerciseHistoryEntry>>() {
            @Override
            public List<ExerciseHistoryEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final List<ExerciseHistoryEntry> _result = new ArrayList<ExerciseHistoryEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ExerciseHistoryEntry _item;
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        final boolean _tmpIsUploaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _tmpIsUploaded = _tmp != 0;
                        final boolean _tmpIsDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_1 != 0;
                        _item = new ExerciseHistoryEntry(_tmpTimestamp,_tmpImagePath,_tmpIsUploaded,_tmpIsDeleted);
                        _result.add(_item);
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
    public Object markDeletedByPath(final String path, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Borrows the shared compiled UPDATE; it is handed back in the finally block after
                // the transaction ends so the next caller can reuse it.
                final SupportSQLiteStatement _stmt = markDeletedAdapter.acquire();
                int _argIndex = 1;
                // A null path binds NULL, and imagePath = NULL is never true in SQL, so nothing is
                // updated.
                if (path == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, path);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    markDeletedAdapter.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Uses the shared DELETE statement, which is released in finally even if the
                // delete fails.
                final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAdapter.release(_stmt);
                }
            }
        }, $completion);
    }
}
