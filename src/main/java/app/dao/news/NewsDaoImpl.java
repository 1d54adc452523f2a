/*
 * Implements the suspend NewsDao in Java. Each method takes the Kotlin Continuation, wraps its SQL
 * work in a Callable and returns what CoroutinesRoom.execute returns. Writes run a precompiled
 * insertion adapter or a shared delete statement inside an explicit transaction. Reads bind a
 * pooled RoomSQLiteQuery, and read() turns the cursor into Tip objects and releases the query, so
 * each query object serves one read only.
 */
package app.dao.news;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import database.ExerciseConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes TipDb rows. A Tip's createdAt, steps, sourceUrl and approvalState are the
 * columns updatedAt, tags, language and contentApprovalState; steps is stored through
 * ExerciseConverters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDaoImpl implements NewsDao {
    private final RoomDatabase database;

    // Built once from the INSERT below; its insert() fills the compiled statement through bind()
    // and runs it.
    private final EntityInsertionAdapter<Tip> insertionAdapter;

    // One instance serves both directions: fromList on insert and toList on read, so steps come
    // back in the form they were stored.
    private final ExerciseConverters converters = new ExerciseConverters();

    private final SharedSQLiteStatement deleteAllStatement;

    public NewsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Tip>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a Tip that clashes with a stored row on a unique key overwrites
                // that row instead of failing the insert. The ten placeholders follow this column
                // order.
                return "INSERT OR REPLACE INTO `TipDb` (`id`,`tipId`,`title`,`description`,`image`,`authorId`,`updatedAt`,`tags`,`language`,`contentApprovalState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, final Tip tip) {
                // Indexes are 1-based and follow the column list. id and createdAt are bound as
                // longs, and the rest as text or NULL.
                statement.bindLong(1, tip.getId());
                bindString(statement, 2, tip.getTipId());
                bindString(statement, 3, tip.getTitle());
                bindString(statement, 4, tip.getDescription());
                bindString(statement, 5, tip.getImage());
                bindString(statement, 6, tip.getAuthorId());
                statement.bindLong(7, tip.getCreatedAt());
                // Tip.steps goes into the tags column as the converter's string form.
                bindString(statement, 8, converters.fromList(tip.getSteps()));
                bindString(statement, 9, tip.getSourceUrl());
                bindString(statement, 10, tip.getApprovalState());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM TipDb";
            }
        };
    }

    // Null values become SQL NULL through bindNull, so only non-null strings reach bindString.
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public Object insert(final Tip tip, final Continuation<? super Unit> $completion) {
        // The true flag runs the callable in Room's transaction context. The explicit begin,
        // setSuccessful and end calls commit only if insert returns without throwing.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(tip);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Without setTransactionSuccessful, endTransaction rolls back, so a throwing
                    // insert leaves the table unchanged.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(final Continuation<? super List<Tip>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TipDb", 0);
        return query(_statement, $completion);
    }

    @Override
    public Object getById(final long id, final Continuation<? super Tip> $completion) {
        // LIMIT 1 with one bound argument; acquire's count must match the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TipDb WHERE id = ? LIMIT 1", 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Tip>() {
            @Override
            public Tip call() {
                final List<Tip> rows = read(_statement);
                // When no row has the id, the result is null rather than an exception.
                return rows.isEmpty() ? null : rows.get(0);
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction and released in finally, so it
                // returns to its pool even if the delete throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // There is no WHERE clause: every TipDb row is removed.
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

    private Object query(final RoomSQLiteQuery _statement, final Continuation<? super List<Tip>> $completion) {
        // Handed to CoroutinesRoom.execute, which cancels it when the awaiting coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Tip>>() {
            @Override
            public List<Tip> call() {
                return read(_statement);
            }
        }, $completion);
    }

    // Reads every row of the query, then closes the cursor and releases the statement.
    private List<Tip> read(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once; a missing column throws before any row
            // is read.
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _tipId = CursorUtil.getColumnIndexOrThrow(_cursor, "tipId");
            final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _description = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _image = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _authorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
            final int _updatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _tags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _language = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _approval = CursorUtil.getColumnIndexOrThrow(_cursor, "contentApprovalState");
            // Presized to the row count. An empty result gives an empty list, not null.
            final List<Tip> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Nullable columns are checked with isNull first, so NULL tags, language and
                // approval state reach the converter and Tip as null.
                _result.add(new Tip(
                        _cursor.getLong(_id),
                        _cursor.getString(_tipId),
                        _cursor.getString(_title),
                        _cursor.getString(_description),
                        _cursor.getString(_image),
                        _cursor.getString(_authorId),
                        _cursor.getLong(_updatedAt),
                        converters.toList(_cursor.isNull(_tags) ? null : _cursor.getString(_tags)),
                        _cursor.isNull(_language) ? null : _cursor.getString(_language),
                        _cursor.isNull(_approval) ? null : _cursor.getString(_approval)));
            }
            return _result;
        } finally {
            // These run even when a lookup throws. After release the query must not be used again.
            _cursor.close();
            _statement.release();
        }
    }

    // Room supplies no type converters here; ExerciseConverters is created by this class itself.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
