/*
 * Implements the suspend TipDao for NotificationItem rows in Java. Writes wrap a precompiled
 * insertion adapter or a shared DELETE in an explicit transaction run by CoroutinesRoom.execute.
 * Both reads go through query(), which runs a pooled RoomSQLiteQuery, maps each row to a
 * NotificationItem and releases the query. getAll and getLatest differ only in their SQL and the
 * bound id.
 */
package app.dao.tip;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes NewsDb rows. A NotificationItem's imageUrl, createdAt, category, thumbnailUrl,
 * footer and type are the columns image, updatedAt, categoryId, categoryDisplayName,
 * categoryColorHex and language.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TipDaoImpl implements TipDao {
    private final RoomDatabase database;

    // Compiled once; insert() binds each NotificationItem through bind() below.
    private final EntityInsertionAdapter<NotificationItem> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public TipDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NotificationItem>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a NotificationItem that clashes with a stored row on a unique
                // key replaces that row instead of making the insert throw.
                return "INSERT OR REPLACE INTO `NewsDb` (`id`,`image`,`title`,`message`,`url`,`updatedAt`,`categoryId`,`categoryDisplayName`,`categoryColorHex`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, final NotificationItem item) {
                // Only id and createdAt are bound as longs. The eight string fields may be null
                // and go through bindString.
                statement.bindLong(1, item.getId());
                bindString(statement, 2, item.getImageUrl());
                bindString(statement, 3, item.getTitle());
                bindString(statement, 4, item.getMessage());
                bindString(statement, 5, item.getUrl());
                statement.bindLong(6, item.getCreatedAt());
                bindString(statement, 7, item.getCategory());
                bindString(statement, 8, item.getThumbnailUrl());
                bindString(statement, 9, item.getFooter());
                bindString(statement, 10, item.getType());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM NewsDb";
            }
        };
    }

    // Maps null to SQL NULL, so the statement's bindString is only ever given a non-null string.
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public Object insert(final NotificationItem notification, final Continuation<? super Unit> $completion) {
        // Runs in Room's transaction context. The inner begin and end calls commit only when
        // insert completes.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(notification);
                    // This must come after the insert, because endTransaction without it rolls
                    // back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(final Continuation<? super List<NotificationItem>> $completion) {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM NewsDb", 0), $completion);
    }

    @Override
    public Object getLatest(final long id, final Continuation<? super List<NotificationItem>> $completion) {
        // There is no LIMIT: every row with this id is returned, or an empty list when none
        // matches.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NewsDb WHERE id = ?", 1);
        _statement.bindLong(1, id);
        return query(_statement, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Taken from the shared statement's pool before the transaction and given back in
                // finally after it ends.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // Removes every NewsDb row; the affected-row count is ignored.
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

    // Takes over the acquired query and releases it in finally once it has been read, so callers
    // must not reuse it.
    private Object query(final RoomSQLiteQuery _statement,
                         final Continuation<? super List<NotificationItem>> $completion) {
        // Handed to CoroutinesRoom.execute, which cancels it if the awaiting coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<NotificationItem>>() {
            @Override
            public List<NotificationItem> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are resolved by name once per query; a column absent from the result
                    // throws before the loop.
                    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _image = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _message = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _url = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _updatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _categoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _displayName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryDisplayName");
                    final int _colorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryColorHex");
                    final int _language = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    // Presized from the row count; zero rows give an empty list.
                    final List<NotificationItem> _result = new ArrayList<>(_cursor.getCount());
                    // Builds one NotificationItem per row. title, message and url are read
                    // directly, and the other text columns through stringOrNull.
                    while (_cursor.moveToNext()) {
                        // Constructor order: id, type, title, message, url, createdAt, imageUrl,
                        // thumbnailUrl, footer, category.
                        _result.add(new NotificationItem(
                                _cursor.getLong(_id),
                                stringOrNull(_cursor, _language),
                                _cursor.getString(_title),
                                _cursor.getString(_message),
                                _cursor.getString(_url),
                                _cursor.getLong(_updatedAt),
                                stringOrNull(_cursor, _image),
                                stringOrNull(_cursor, _displayName),
                                stringOrNull(_cursor, _colorHex),
                                stringOrNull(_cursor, _categoryId)));
                    }
                    return _result;
                } finally {
                    // Both run even if reading throws, so the cursor is closed and the pooled
                    // query is returned.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Checks isNull first, so a NULL column becomes null without relying on how getString handles
    // NULL.
    private static String stringOrNull(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    // Empty, because no column here needs a Room type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
