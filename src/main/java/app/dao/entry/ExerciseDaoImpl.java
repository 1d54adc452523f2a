/*
 * Maps rows of the ExerciseDb table to and from ExerciseDb objects and exposes an insert, a delete
 * of every row and three queries as suspend calls. Each call takes a Kotlin Continuation and
 * passes its work to CoroutinesRoom.execute. Writes run inside an explicit transaction with the
 * write flag set to true. Reads pass false plus a cancellation signal, so cancelling the coroutine
 * can cancel the running query. Each read builds a RoomSQLiteQuery before execution and returns it
 * to Room's pool in the callable's finally block, together with the cursor. One shared converters
 * instance turns the three list columns into strings on write and back into lists on read.
 */
package app.dao.entry;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import database.ExerciseConverters;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * One instance keeps a single insertion adapter and a single delete statement for its whole life,
 * so every call on it reuses those compiled statements.
 */
public final class ExerciseDaoImpl implements ExerciseDao {

    /**
     * Compiles the INSERT once and binds each entity's 18 fields into it. In this class only
     * insert uses it, and insert wraps it in a transaction.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Serializes tags, relatedExercises and categories for the insert's binds 14 to 16 and parses
     * them back in every read method.
     */
    private final ExerciseConverters converters;

    /**
     * Reusable compiled DELETE. Each use must acquire a statement and release it afterwards, as
     * deleteAll does.
     */
    private final SharedSQLiteStatement deleteAdapter;

    /**
     * Database that every statement, transaction and query runs against. It is also handed to both
     * adapters so they compile their SQL on it.
     */
    private final RoomDatabase db;

    /**
     * Builds the two statement holders against the given database. The insertion adapter is
     * created before converters is assigned. That order works because bind reaches converters
     * through the outer instance when it is called, not when the adapter is built.
     */
    public ExerciseDaoImpl(RoomDatabase db) {
        super();
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter(db) {
            // The column list fixes the bind indexes: id is 1, exerciseId 2 and so on up to
            // language at 18. Adding or reordering a column means changing this list, every bind
            // index below and the matching reads. OR ABORT makes a constraint conflict abort this
            // statement and throw instead of replacing the existing row.
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `ExerciseDb` (`id`,`exerciseId`,`video`,`sound`,`thumbnail`,`authorId`,`title`,`description`,`timerCount`,`timerDelay`,`duration`,`isSearchable`,`updatedAt`,`tags`,`relatedExercises`,`categories`,`type`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Untyped entry point called by the adapter. It casts to ExerciseDb and forwards to
            // the typed overload, so any other entity type fails with a ClassCastException.
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (ExerciseDb) entity);
            }

            // Binds the entity's columns in the order of the insert statement.
            public void bind(SupportSQLiteStatement statement, ExerciseDb entity) {
                // id is a primitive long and is bound without a null check. Each nullable String
                // column below binds SQL NULL when its getter returns null and the text otherwise.
                statement.bindLong(1, entity.getId());
                String value = entity.getExerciseId();
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value);
                }

                value = entity.getVideo();
                if (value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value);
                }

                value = entity.getSound();
                if (value == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value);
                }

                value = entity.getThumbnail();
                if (value == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value);
                }

                value = entity.getAuthorId();
                if (value == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value);
                }

                value = entity.getTitle();
                if (value == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value);
                }

                value = entity.getDescription();
                if (value == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value);
                }

                // A nullable Integer widened to long for binding. A null timer count is stored as
                // NULL rather than 0, so the read side can restore it as null.
                Integer timerCount = entity.getTimerCount();
                if (timerCount == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, (long) timerCount.intValue());
                }

                // timerDelay keeps its fractional part as a floating value. A null delay stays
                // NULL.
                Double timerDelay = entity.getTimerDelay();
                if (timerDelay == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, timerDelay.doubleValue());
                }

                // duration and updatedAt are primitives, so they are always bound as numbers and
                // never as NULL.
                statement.bindLong(11, entity.getDuration());
                // true is stored as 1 and false as 0. This matches the read side, which treats any
                // nonzero value as true.
                byte searchable;
                if (entity.isSearchable()) {
                    searchable = 1;
                } else {
                    searchable = 0;
                }

                statement.bindLong(12, (long) searchable);
                statement.bindLong(13, entity.getUpdatedAt());
                // The converter's result, not the list itself, decides whether the column is NULL.
                // A null result binds NULL and any other result binds its string. Binds 14, 15 and
                // 16 take tags, relatedExercises and categories in that order.
                String converted = ExerciseDaoImpl.this.converters.fromList(entity.getTags());
                if (converted == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, converted);
                }

                converted = ExerciseDaoImpl.this.converters.fromList(entity.getRelatedExercises());
                if (converted == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, converted);
                }

                converted = ExerciseDaoImpl.this.converters.fromList(entity.getCategories());
                if (converted == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, converted);
                }

                // The same variable is reused for type and language, which are plain Strings and
                // go through no converter.
                converted = entity.getType();
                if (converted == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, converted);
                }

                converted = entity.getLanguage();
                if (converted == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, converted);
                }

            }
        };
        this.converters = new ExerciseConverters();
        // A DELETE with no WHERE clause, so it removes every row. As a SharedSQLiteStatement it is
        // compiled once and reused across deleteAll calls.
        this.deleteAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ExerciseDb";
            }
        };
    }

    /**
     * Inserts one entity in its own transaction. The returned Object is either Unit or the
     * coroutine suspension marker, as for any suspend function called from Java.
     */
    @Override
    public Object insert(final ExerciseDb exerciseDb, Continuation continuation) {
        // The true flag marks this block as a write in a transaction for CoroutinesRoom, in
        // addition to the explicit begin and end calls below.
        return CoroutinesRoom.execute(this.db,true,new Callable() {
            public Unit call() {
                // The order begin, insert, mark successful, end is needed. If the insert throws,
                // for example on an ABORT conflict, the success mark is skipped, the finally block
                // rolls the transaction back and the exception reaches the caller.
                ExerciseDaoImpl.this.db.beginTransaction();

                Unit result;
                try {
                    ExerciseDaoImpl.this.insertAdapter.insert(exerciseDb);
                    ExerciseDaoImpl.this.db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    ExerciseDaoImpl.this.db.endTransaction();
                }

                return result;
            }
        },continuation);
    }

    /**
     * Returns every row as a list, in whatever order SQLite yields them because the query has no
     * ORDER BY. An empty table gives an empty list, not null.
     */
    @Override
    public Object getAll(Continuation continuation) {
        // Taken from Room's shared query pool with zero arguments. It must be released exactly
        // once, which the callable's finally block does.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ExerciseDb", 0);
        // Lets coroutine cancellation interrupt the query. The false flag passed next marks this
        // as a read outside a transaction.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.db,false,cancellationSignal,new Callable<List<? extends ExerciseDb>>() {
            public List<ExerciseDb> call() {
                // The false argument means the cursor is not copied into memory first. It must
                // stay open while the loop reads it and is closed only in finally.
                Cursor cursor = DBUtil.query(ExerciseDaoImpl.this.db, query, false, null);

                List<ExerciseDb> result;
                try {
                    // Column indexes are looked up once by name instead of being assumed from
                    // SELECT *. If the table lacks any of these columns, the lookup throws before
                    // any row is read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int exerciseIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exerciseId");
                    int videoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "video");
                    int soundColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sound");
                    int thumbnailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int authorIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int timerCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timerCount");
                    int timerDelayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timerDelay");
                    int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int isSearchableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSearchable");
                    int updatedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int tagsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    int relatedExercisesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "relatedExercises");
                    int categoriesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int languageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                    // Sized from the row count up front so the list does not grow while it is
                    // filled.
                    List<ExerciseDb> list = new ArrayList<>(cursor.getCount());

                    // Each pass reads one row. Every nullable column is checked with isNull before
                    // it is read, so a stored NULL becomes a Java null.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String exerciseId;
                        if (cursor.isNull(exerciseIdColumn)) {
                            exerciseId = null;
                        } else {
                            exerciseId = cursor.getString(exerciseIdColumn);
                        }

                        String video;
                        if (cursor.isNull(videoColumn)) {
                            video = null;
                        } else {
                            video = cursor.getString(videoColumn);
                        }

                        String sound;
                        if (cursor.isNull(soundColumn)) {
                            sound = null;
                        } else {
                            sound = cursor.getString(soundColumn);
                        }

                        String thumbnail;
                        if (cursor.isNull(thumbnailColumn)) {
                            thumbnail = null;
                        } else {
                            thumbnail = cursor.getString(thumbnailColumn);
                        }

                        String authorId;
                        if (cursor.isNull(authorIdColumn)) {
                            authorId = null;
                        } else {
                            authorId = cursor.getString(authorIdColumn);
                        }

                        String title;
                        if (cursor.isNull(titleColumn)) {
                            title = null;
                        } else {
                            title = cursor.getString(titleColumn);
                        }

                        String description;
                        if (cursor.isNull(descriptionColumn)) {
                            description = null;
                        } else {
                            description = cursor.getString(descriptionColumn);
                        }

                        // Checking isNull first keeps a stored NULL as null. Calling getInt
                        // directly would give 0, which is indistinguishable from a real count of
                        // zero.
                        Integer timerCount;
                        if (cursor.isNull(timerCountColumn)) {
                            timerCount = null;
                        } else {
                            timerCount = cursor.getInt(timerCountColumn);
                        }

                        Double timerDelay;
                        if (cursor.isNull(timerDelayColumn)) {
                            timerDelay = null;
                        } else {
                            timerDelay = cursor.getDouble(timerDelayColumn);
                        }

                        long duration = cursor.getLong(durationColumn);
                        boolean isSearchable;
                        // Any nonzero value counts as true, so a stored 1, or even a 2, reads as
                        // searchable. Only 0 reads as false.
                        if (cursor.getInt(isSearchableColumn) != 0) {
                            isSearchable = true;
                        } else {
                            isSearchable = false;
                        }

                        long updatedAt = cursor.getLong(updatedAtColumn);
                        // One String carries each of the three list columns in turn. Each value is
                        // handed to converters.toList before the next column overwrites it. A NULL
                        // column passes null to toList, and what comes back then is up to the
                        // converter.
                        String text;
                        if (cursor.isNull(tagsColumn)) {
                            text = null;
                        } else {
                            text = cursor.getString(tagsColumn);
                        }

                        List tags = ExerciseDaoImpl.this.converters.toList(text);
                        if (cursor.isNull(relatedExercisesColumn)) {
                            text = null;
                        } else {
                            text = cursor.getString(relatedExercisesColumn);
                        }

                        List relatedExercises = ExerciseDaoImpl.this.converters.toList(text);
                        if (cursor.isNull(categoriesColumn)) {
                            text = null;
                        } else {
                            text = cursor.getString(categoriesColumn);
                        }

                        List categories = ExerciseDaoImpl.this.converters.toList(text);
                        String type;
                        if (cursor.isNull(typeColumn)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeColumn);
                        }

                        String language;
                        if (cursor.isNull(languageColumn)) {
                            language = null;
                        } else {
                            language = cursor.getString(languageColumn);
                        }

                        // Arguments follow the ExerciseDb constructor's order, which matches the
                        // insert's column order. Reordering that constructor means changing this
                        // call in all three read methods.
                        list.add(new ExerciseDb(id, exerciseId, video, sound, thumbnail, authorId, title, description, timerCount, timerDelay,
                                duration, isSearchable, updatedAt, tags, relatedExercises, categories, type,
                                language));
                    }

                    result = list;
                } finally {
                    // The cursor is closed and the query returned to the pool even when a column
                    // lookup or a conversion throws. The query must not be used again after
                    // release.
                    cursor.close();
                    query.release();
                }

                return result;
            }
        },continuation);

    }

    /**
     * Looks up one row by its numeric id. The continuation gets null when no row matches, for
     * example findById(42) on a table with no id 42.
     */
    @Override
    public Object findById(final long id, Continuation continuation) {
        // One placeholder with LIMIT 1. The id is bound here, before execution, so the callable
        // only has to run the query.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ExerciseDb WHERE id = ? LIMIT 1", 1);
        query.bindLong(1, id);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // Same read path as getAll, but it reads at most the first row.
        return CoroutinesRoom.execute(this.db,false,cancellationSignal,new Callable<ExerciseDb>() {
            public ExerciseDb call() {
                Cursor cursor = DBUtil.query(ExerciseDaoImpl.this.db, query, false, null);

                ExerciseDb result;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int exerciseIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exerciseId");
                    int videoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "video");
                    int soundColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sound");
                    int thumbnailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int authorIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int timerCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timerCount");
                    int timerDelayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timerDelay");
                    int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int isSearchableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSearchable");
                    int updatedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int tagsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    int relatedExercisesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "relatedExercises");
                    int categoriesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int languageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                    // moveToFirst is false on an empty result, which selects the null branch below
                    // instead of reading columns.
                    if (cursor.moveToFirst()) {
                        // Holds the stored id, which equals the bound argument because the WHERE
                        // clause matched on it.
                        long rowId = cursor.getLong(idColumn);
                        String exerciseId;
                        if (cursor.isNull(exerciseIdColumn)) {
                            exerciseId = null;
                        } else {
                            exerciseId = cursor.getString(exerciseIdColumn);
                        }

                        String video;
                        if (cursor.isNull(videoColumn)) {
                            video = null;
                        } else {
                            video = cursor.getString(videoColumn);
                        }

                        String sound;
                        if (cursor.isNull(soundColumn)) {
                            sound = null;
                        } else {
                            sound = cursor.getString(soundColumn);
                        }

                        String thumbnail;
                        if (cursor.isNull(thumbnailColumn)) {
                            thumbnail = null;
                        } else {
                            thumbnail = cursor.getString(thumbnailColumn);
                        }

                        String authorId;
                        if (cursor.isNull(authorIdColumn)) {
                            authorId = null;
                        } else {
                            authorId = cursor.getString(authorIdColumn);
                        }

                        String title;
                        if (cursor.isNull(titleColumn)) {
                            title = null;
                        } else {
                            title = cursor.getString(titleColumn);
                        }

                        String description;
                        if (cursor.isNull(descriptionColumn)) {
                            description = null;
                        } else {
                            description = cursor.getString(descriptionColumn);
                        }

                        Integer timerCount;
                        if (cursor.isNull(timerCountColumn)) {
                            timerCount = null;
                        } else {
                            timerCount = cursor.getInt(timerCountColumn);
                        }

                        Double timerDelay;
                        if (cursor.isNull(timerDelayColumn)) {
                            timerDelay = null;
                        } else {
                            timerDelay = cursor.getDouble(timerDelayColumn);
                        }

                        long duration = cursor.getLong(durationColumn);
                        boolean isSearchable;
                        if (cursor.getInt(isSearchableColumn) != 0) {
                            isSearchable = true;
                        } else {
                            isSearchable = false;
                        }

                        long updatedAt = cursor.getLong(updatedAtColumn);
                        String text;
                        if (cursor.isNull(tagsColumn)) {
                            text = null;
                        } else {
                            text = cursor.getString(tagsColumn);
                        }

                        List tags = ExerciseDaoImpl.this.converters.toList(text);
                        if (cursor.isNull(relatedExercisesColumn)) {
                            text = null;
                        } else {
                            text = cursor.getString(relatedExercisesColumn);
                        }

                        List relatedExercises = ExerciseDaoImpl.this.converters.toList(text);
                        if (cursor.isNull(categoriesColumn)) {
                            text = null;
                        } else {
                            text = cursor.getString(categoriesColumn);
                        }

                        List categories = ExerciseDaoImpl.this.converters.toList(text);
                        // text is reused once more, here for the type column, and is passed in the
                        // type position of the constructor below.
                        if (cursor.isNull(typeColumn)) {
                            text = null;
                        } else {
                            text = cursor.getString(typeColumn);
                        }

                        String language;
                        if (cursor.isNull(languageColumn)) {
                            language = null;
                        } else {
                            language = cursor.getString(languageColumn);
                        }

                        result = new ExerciseDb(rowId, exerciseId, video, sound, thumbnail, authorId, title, description, timerCount, timerDelay,
                                duration, isSearchable, updatedAt, tags, relatedExercises, categories, text,
                                language);
                    } else {
                        // No matching row: the caller receives null rather than an exception.
                        result = null;
                    }
                } finally {
                    cursor.close();
                    // Releasing in finally returns the pooled query even when mapping the row
                    // fails.
                    query.release();
                }

                return result;
            }
        },continuation);
    }

    /**
     * Returns an immutable empty list. The ExerciseConverters used here is created by the
     * constructor itself rather than supplied from outside.
     */
    public static final List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Removes every row of the table in one transaction. An already empty table completes the same
     * way.
     */
    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.db,true,new Callable() {
            public Unit call() {
                // The statement is acquired before the transaction and released after
                // endTransaction, so the shared compiled statement goes back for reuse even when
                // the delete throws.
                SupportSQLiteStatement statement = ExerciseDaoImpl.this.deleteAdapter.acquire();
                ExerciseDaoImpl.this.db.beginTransaction();

                Unit result;
                try {
                    // executeUpdateDelete returns how many rows were removed. That count is
                    // ignored here.
                    statement.executeUpdateDelete();
                    ExerciseDaoImpl.this.db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    ExerciseDaoImpl.this.db.endTransaction();
                    ExerciseDaoImpl.this.deleteAdapter.release(statement);
                }

                return result;
            }
        },continuation);
    }

    /**
     * Finds a row whose exerciseId equals the argument. A null argument binds SQL NULL, and
     * exerciseId = NULL is never true in SQL. So null finds no row and yields null, even when rows
     * with a NULL exerciseId exist.
     */
    @Override
    public Object findByExerciseId(final String exerciseId, Continuation continuation) {
        // There is no ORDER BY. If several rows share an exerciseId, LIMIT 1 returns whichever one
        // SQLite reaches first.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ExerciseDb WHERE exerciseId = ? LIMIT 1", 1);
        if (exerciseId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, exerciseId);
        }

        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.db,false,cancellationSignal,new Callable<ExerciseDb>() {
            public ExerciseDb call() {
                Cursor cursor = DBUtil.query(ExerciseDaoImpl.this.db, query, false, null);

                ExerciseDb result;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int exerciseIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exerciseId");
                    int videoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "video");
                    int soundColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sound");
                    int thumbnailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int authorIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int timerCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timerCount");
                    int timerDelayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timerDelay");
                    int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int isSearchableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSearchable");
                    int updatedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int tagsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    int relatedExercisesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "relatedExercises");
                    int categoriesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int languageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                    // An empty result skips straight to the null branch.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        // Kept apart from the method argument. The two are equal whenever a row
                        // matched.
                        String rowExerciseId;
                        if (cursor.isNull(exerciseIdColumn)) {
                            rowExerciseId = null;
                        } else {
                            rowExerciseId = cursor.getString(exerciseIdColumn);
                        }

                        String video;
                        if (cursor.isNull(videoColumn)) {
                            video = null;
                        } else {
                            video = cursor.getString(videoColumn);
                        }

                        String sound;
                        if (cursor.isNull(soundColumn)) {
                            sound = null;
                        } else {
                            sound = cursor.getString(soundColumn);
                        }

                        String thumbnail;
                        if (cursor.isNull(thumbnailColumn)) {
                            thumbnail = null;
                        } else {
                            thumbnail = cursor.getString(thumbnailColumn);
                        }

                        String authorId;
                        if (cursor.isNull(authorIdColumn)) {
                            authorId = null;
                        } else {
                            authorId = cursor.getString(authorIdColumn);
                        }

                        String title;
                        if (cursor.isNull(titleColumn)) {
                            title = null;
                        } else {
                            title = cursor.getString(titleColumn);
                        }

                        String description;
                        if (cursor.isNull(descriptionColumn)) {
                            description = null;
                        } else {
                            description = cursor.getString(descriptionColumn);
                        }

                        Integer timerCount;
                        if (cursor.isNull(timerCountColumn)) {
                            timerCount = null;
                        } else {
                            timerCount = cursor.getInt(timerCountColumn);
                        }

                        Double timerDelay;
                        if (cursor.isNull(timerDelayColumn)) {
                            timerDelay = null;
                        } else {
                            timerDelay = cursor.getDouble(timerDelayColumn);
                        }

                        long duration = cursor.getLong(durationColumn);
                        boolean isSearchable;
                        if (cursor.getInt(isSearchableColumn) != 0) {
                            isSearchable = true;
                        } else {
                            isSearchable = false;
                        }

                        long updatedAt = cursor.getLong(updatedAtColumn);
                        String text;
                        if (cursor.isNull(tagsColumn)) {
                            text = null;
                        } else {
                            text = cursor.getString(tagsColumn);
                        }

                        List tags = ExerciseDaoImpl.this.converters.toList(text);
                        if (cursor.isNull(relatedExercisesColumn)) {
                            text = null;
                        } else {
                            text = cursor.getString(relatedExercisesColumn);
                        }

                        List relatedExercises = ExerciseDaoImpl.this.converters.toList(text);
                        if (cursor.isNull(categoriesColumn)) {
                            text = null;
                        } else {
                            text = cursor.getString(categoriesColumn);
                        }

                        List categories = ExerciseDaoImpl.this.converters.toList(text);
                        // text carries the type column here and is passed in the type position
                        // below.
                        if (cursor.isNull(typeColumn)) {
                            text = null;
                        } else {
                            text = cursor.getString(typeColumn);
                        }

                        String language;
                        if (cursor.isNull(languageColumn)) {
                            language = null;
                        } else {
                            language = cursor.getString(languageColumn);
                        }

                        result = new ExerciseDb(id, rowExerciseId, video, sound, thumbnail, authorId, title, description, timerCount, timerDelay,
                                duration, isSearchable, updatedAt, tags, relatedExercises, categories, text,
                                language);
                    } else {
                        // No row has this exerciseId, so the continuation gets null.
                        result = null;
                    }
                } finally {
                    cursor.close();
                    // The pooled query is returned in finally whether or not a row was mapped.
                    query.release();
                }

                return result;
            }
        },continuation);
    }
}
