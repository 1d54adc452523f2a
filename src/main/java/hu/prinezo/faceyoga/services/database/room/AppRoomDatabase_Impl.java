/*
 * Defines the concrete database for the app on the androidx Room library: it creates, drops,
 * validates and empties eleven tables and hands out one cached DAO object per accessor. Opening
 * starts in createOpenHelper, which wraps OpenHelperDelegate in a RoomOpenHelper. That helper
 * calls createAllTables on a new file, dropAllTables on a destructive migration, and
 * onValidateSchema to compare the file against the expected layout. onOpen stores the database and
 * starts the invalidation tracker from createInvalidationTracker before any DAO query runs. The
 * table list is repeated in createAllTables, dropAllTables, onValidateSchema, clearAllTables and
 * createInvalidationTracker, so adding or renaming a table means editing all five together.
 */
package hu.prinezo.faceyoga.services.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.entry.EntryDao;
import app.dao.entry.EntryDaoImpl;
import app.dao.entry.ExerciseDao;
import app.dao.entry.ExerciseDaoImpl;
import app.dao.exercise.RenmeNexPictureDao;
import app.dao.exercise.RenmeNexPictureDaoImpl;
import app.dao.news.NewsDao;
import app.dao.news.NewsDaoImpl;
import app.dao.tip.TipDao;
import app.dao.tip.TipDaoImpl;
import app.dao.workout.UserDao;
import app.dao.workout.UserDaoImpl;
import app.dao.journey.WorkoutDao;
import app.dao.journey.WorkoutDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class AppRoomDatabase_Impl extends AppRoomDatabase {

    /**
     * Each cache field is volatile so that a DAO stored inside the synchronized block in its
     * getter is seen fully built by threads that read the field outside the lock.
     */
    private volatile app.dao.journey.ExerciseDao cachedRenmeNexExerciseDao;

    /**
     * Filled only by renmeNexWorkoutDao; it has the same type as cachedWorkoutDao but is a
     * separate field, so the two getters hold separate WorkoutDaoImpl objects.
     */
    private volatile WorkoutDao cachedRenmeNexWorkoutDao;

    private volatile EntryDao cachedEntryDao;

    private volatile UserDao cachedUserDao;

    private volatile TipDao cachedTipDao;

    private volatile NewsDao cachedNewsDao;

    /**
     * Filled only by workoutDao, independently of cachedRenmeNexWorkoutDao.
     */
    private volatile WorkoutDao cachedWorkoutDao;

    /**
     * Holds the entry-package ExerciseDao returned by exerciseVideoDao; cachedRenmeNexExerciseDao
     * above holds the journey-package type with the same simple name.
     */
    private volatile ExerciseDao cachedExerciseDao;

    private volatile RenmeNexPictureDao cachedRenmeNexPictureDao;

    // Creates, drops and validates the schema of the given database version.
    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        /**
         * The version given here is the schema version RoomOpenHelper compares against the version
         * stored in the file to decide between creating, migrating or just opening.
         */
        OpenHelperDelegate(int version) {
            super(version);
        }

        /**
         * Runs only when the file has no tables yet; IF NOT EXISTS keeps a repeated run from
         * failing on tables that already exist.
         */
        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            // journeyId is the whole primary key, so there is one row per journey; endDate and
            // completedExercises may be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `JourneyLevel` (`journeyId` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER, `completedExercises` TEXT, PRIMARY KEY(`journeyId`))");
            // timestamp is the whole primary key here and in RenmeNexWorkoutDb and
            // RenmeNexPictureDb. Each of these tables can therefore hold at most one row per
            // timestamp value.
            db.execSQL("CREATE TABLE IF NOT EXISTS `RenmeNexExerciseDb` (`timestamp` INTEGER NOT NULL, `exerciseId` TEXT NOT NULL, `isUploaded` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
            // Like RenmeNexExerciseDb, keyed on timestamp alone, so a second insert with the same
            // timestamp collides with the first row.
            db.execSQL("CREATE TABLE IF NOT EXISTS `RenmeNexWorkoutDb` (`timestamp` INTEGER NOT NULL, `workoutType` INTEGER NOT NULL, `workoutId` INTEGER NOT NULL, `isUploaded` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
            // id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, so an insert may leave it
            // NULL and SQLite assigns the next rowid; this is why onValidateSchema expects id as
            // nullable here.
            db.execSQL("CREATE TABLE IF NOT EXISTS `EntryDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL)");
            // Its id is a plain NOT NULL primary key with no AUTOINCREMENT, so the caller must
            // supply it; the same holds for UserDb, TipDb, NewsDb and WorkoutDb.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ExerciseDb` (`id` INTEGER NOT NULL, `exerciseId` TEXT NOT NULL, `video` TEXT NOT NULL, `sound` TEXT, `thumbnail` TEXT NOT NULL, `authorId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `timerCount` INTEGER, `timerDelay` REAL, `duration` INTEGER NOT NULL, `isSearchable` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `tags` TEXT, `relatedExercises` TEXT, `categories` TEXT, `type` TEXT, `language` TEXT, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `UserDb` (`id` INTEGER NOT NULL, `userId` TEXT, `simCardLocation` TEXT, `role` TEXT NOT NULL, `name` TEXT, `email` TEXT, `profilePic` TEXT, `instagram` TEXT, `webPage` TEXT, `bio` TEXT, `birthYear` INTEGER, `gender` TEXT, `faceYogaExpertise` TEXT, `newsLetter` INTEGER, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `TipDb` (`id` INTEGER NOT NULL, `tipId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, `authorId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `tags` TEXT, `language` TEXT, `contentApprovalState` TEXT, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `NewsDb` (`id` INTEGER NOT NULL, `image` TEXT, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `url` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `categoryId` TEXT, `categoryDisplayName` TEXT, `categoryColorHex` TEXT, `language` TEXT, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `WorkoutDb` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `authorId` TEXT NOT NULL, `image` TEXT NOT NULL, `workoutDescription` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `tags` TEXT, `workoutItems` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // Uses the same nullable AUTOINCREMENT id as EntryDb, so progress rows get their key
            // from SQLite rather than the caller.
            db.execSQL("CREATE TABLE IF NOT EXISTS `WorkoutProgressDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `workoutId` INTEGER NOT NULL, `workoutItemId` INTEGER NOT NULL, `completedExercises` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isUploaded` INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `RenmeNexPictureDb` (`timestamp` INTEGER NOT NULL, `imagePath` TEXT NOT NULL, `isUploaded` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
            // Room's bookkeeping table; it holds one row with the identity hash of this schema.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must stay identical to the first hash string passed to RoomOpenHelper in
            // createOpenHelper, otherwise the open check treats the stored schema as different
            // from the expected one.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1283601937b120a1981650a49914a059')");
        }

        /**
         * Called for a destructive migration: every table is removed and callbacks are told
         * afterwards, so they see a database with no app tables.
         */
        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            // No table here declares a foreign key, so the drop order does not matter; IF EXISTS
            // keeps a partly built file from failing the drop.
            db.execSQL("DROP TABLE IF EXISTS `JourneyLevel`");
            db.execSQL("DROP TABLE IF EXISTS `RenmeNexExerciseDb`");
            db.execSQL("DROP TABLE IF EXISTS `RenmeNexWorkoutDb`");
            db.execSQL("DROP TABLE IF EXISTS `EntryDb`");
            db.execSQL("DROP TABLE IF EXISTS `ExerciseDb`");
            db.execSQL("DROP TABLE IF EXISTS `UserDb`");
            db.execSQL("DROP TABLE IF EXISTS `TipDb`");
            db.execSQL("DROP TABLE IF EXISTS `NewsDb`");
            db.execSQL("DROP TABLE IF EXISTS `WorkoutDb`");
            db.execSQL("DROP TABLE IF EXISTS `WorkoutProgressDb`");
            db.execSQL("DROP TABLE IF EXISTS `RenmeNexPictureDb`");
            // mCallbacks may be null when no callback was registered, so the loop is skipped
            // rather than failing.
            if (AppRoomDatabase_Impl.this.mCallbacks != null) {
                // The size is read once before the loop, so callbacks registered during the loop
                // are not reached in this pass.
                int size = AppRoomDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) AppRoomDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                }
            }
        }

        /**
         * Only forwards the create event to registered callbacks; the tables themselves are built
         * in createAllTables.
         */
        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            if (AppRoomDatabase_Impl.this.mCallbacks != null) {
                int size = AppRoomDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) AppRoomDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // Storing the open handle first lets the base class and the tracker use it before any
            // callback runs.
            AppRoomDatabase_Impl.this.mDatabase = db;
            // The invalidation tracker is set up on this connection before callbacks run, so a
            // callback that queries or observes tables finds change tracking ready.
            AppRoomDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (AppRoomDatabase_Impl.this.mCallbacks != null) {
                int size = AppRoomDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) AppRoomDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                }
            }
        }

        /**
         * Nothing needs doing after a migration in this schema.
         */
        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes the full-text-search sync triggers before migrations run; no table in this
            // schema is a full-text table, so this is the library's standard step rather than
            // something these tables rely on.
            DBUtil.dropFtsSyncTriggers(db);
        }

        /**
         * Builds the expected TableInfo for each table in turn, reads the real one from the file
         * with TableInfo.read, and returns a failed result with both descriptions at the first
         * table that differs. Tables after a mismatch are not checked, so the error names only the
         * earliest broken table in this order.
         */
        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // The map size matches the column count, four here; each Column lists name, type
            // affinity, NOT NULL flag, primary-key position (1 for the only key column, 0 for
            // others), default value and a source marker.
            HashMap hashMap = new HashMap(4);
            hashMap.put("journeyId", new TableInfo.Column("journeyId", "TEXT", true, 1, null, 1));
            hashMap.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
            hashMap.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
            hashMap.put("completedExercises", new TableInfo.Column("completedExercises", "TEXT", false, 0, null, 1));
            // Both empty sets mean no foreign keys and no indices are expected on JourneyLevel;
            // any index added to the file would make the comparison fail.
            HashSet hashSet = new HashSet(0);
            HashSet hashSet2 = new HashSet(0);
            TableInfo journeyLevelExpected = new TableInfo("JourneyLevel", hashMap, hashSet, hashSet2);
            // TableInfo.read inspects the live table, so a missing table or an extra column shows
            // up as a difference here.
            TableInfo journeyLevelFound = TableInfo.read(db, "JourneyLevel");
            // Equality covers columns, keys and indices; a change such as making endDate NOT NULL
            // would fail here.
            if (!journeyLevelExpected.equals(journeyLevelFound)) {
                // The message names the table and the entity class it maps to, followed by the
                // expected and found layouts, to help locate which definition drifted.
                return new RoomOpenHelper.ValidationResult(false, "JourneyLevel(hu.prinezo.faceyoga.services.manager.journey.JourneyLevel).\n Expected:\n" + journeyLevelExpected + "\n Found:\n" + journeyLevelFound);
            }
            HashMap hashMap2 = new HashMap(3);
            // timestamp has primary-key position 1 and is NOT NULL, matching the PRIMARY
            // KEY(`timestamp`) clause in createAllTables.
            hashMap2.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1));
            hashMap2.put("exerciseId", new TableInfo.Column("exerciseId", "TEXT", true, 0, null, 1));
            hashMap2.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, 1));
            HashSet hashSet3 = new HashSet(0);
            HashSet hashSet4 = new HashSet(0);
            TableInfo renmeNexExerciseExpected = new TableInfo("RenmeNexExerciseDb", hashMap2, hashSet3, hashSet4);
            TableInfo renmeNexExerciseFound = TableInfo.read(db, "RenmeNexExerciseDb");
            if (!renmeNexExerciseExpected.equals(renmeNexExerciseFound)) {
                return new RoomOpenHelper.ValidationResult(false, "RenmeNexExerciseDb(hu.prinezo.faceyoga.services.manager.renmenex.exerciseworkouts.database.RenmeNexExerciseDb).\n Expected:\n" + renmeNexExerciseExpected + "\n Found:\n" + renmeNexExerciseFound);
            }
            HashMap hashMap3 = new HashMap(4);
            // Same timestamp key as the exercise table; workoutType and workoutId are both
            // required integers.
            hashMap3.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1));
            hashMap3.put("workoutType", new TableInfo.Column("workoutType", "INTEGER", true, 0, null, 1));
            hashMap3.put("workoutId", new TableInfo.Column("workoutId", "INTEGER", true, 0, null, 1));
            hashMap3.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, 1));
            HashSet hashSet5 = new HashSet(0);
            HashSet hashSet6 = new HashSet(0);
            TableInfo renmeNexWorkoutExpected = new TableInfo("RenmeNexWorkoutDb", hashMap3, hashSet5, hashSet6);
            TableInfo renmeNexWorkoutFound = TableInfo.read(db, "RenmeNexWorkoutDb");
            if (!renmeNexWorkoutExpected.equals(renmeNexWorkoutFound)) {
                return new RoomOpenHelper.ValidationResult(false, "RenmeNexWorkoutDb(hu.prinezo.faceyoga.services.manager.renmenex.exerciseworkouts.database.RenmeNexWorkoutDb).\n Expected:\n" + renmeNexWorkoutExpected + "\n Found:\n" + renmeNexWorkoutFound);
            }
            HashMap hashMap4 = new HashMap(3);
            // id is not marked NOT NULL because its AUTOINCREMENT column in createAllTables has no
            // NOT NULL clause; marking it true here would make every open fail.
            hashMap4.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            hashMap4.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
            hashMap4.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            HashSet hashSet7 = new HashSet(0);
            HashSet hashSet8 = new HashSet(0);
            TableInfo entryExpected = new TableInfo("EntryDb", hashMap4, hashSet7, hashSet8);
            TableInfo entryFound = TableInfo.read(db, "EntryDb");
            if (!entryExpected.equals(entryFound)) {
                return new RoomOpenHelper.ValidationResult(false, "EntryDb(hu.prinezo.faceyoga.services.manager.entry.db.EntryDb).\n Expected:\n" + entryExpected + "\n Found:\n" + entryFound);
            }
            // Eighteen columns; the REAL affinity of timerDelay and the optional sound, tags and
            // categories must match createAllTables exactly.
            HashMap hashMap5 = new HashMap(18);
            hashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap5.put("exerciseId", new TableInfo.Column("exerciseId", "TEXT", true, 0, null, 1));
            hashMap5.put("video", new TableInfo.Column("video", "TEXT", true, 0, null, 1));
            hashMap5.put("sound", new TableInfo.Column("sound", "TEXT", false, 0, null, 1));
            hashMap5.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
            hashMap5.put("authorId", new TableInfo.Column("authorId", "TEXT", true, 0, null, 1));
            hashMap5.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            hashMap5.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
            hashMap5.put("timerCount", new TableInfo.Column("timerCount", "INTEGER", false, 0, null, 1));
            hashMap5.put("timerDelay", new TableInfo.Column("timerDelay", "REAL", false, 0, null, 1));
            hashMap5.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
            hashMap5.put("isSearchable", new TableInfo.Column("isSearchable", "INTEGER", true, 0, null, 1));
            hashMap5.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
            hashMap5.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
            hashMap5.put("relatedExercises", new TableInfo.Column("relatedExercises", "TEXT", false, 0, null, 1));
            hashMap5.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
            hashMap5.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
            hashMap5.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
            HashSet hashSet9 = new HashSet(0);
            HashSet hashSet10 = new HashSet(0);
            TableInfo exerciseExpected = new TableInfo("ExerciseDb", hashMap5, hashSet9, hashSet10);
            TableInfo exerciseFound = TableInfo.read(db, "ExerciseDb");
            if (!exerciseExpected.equals(exerciseFound)) {
                return new RoomOpenHelper.ValidationResult(false, "ExerciseDb(hu.prinezo.faceyoga.services.manager.exercise.dblayer.database.ExerciseDb).\n Expected:\n" + exerciseExpected + "\n Found:\n" + exerciseFound);
            }
            // Only id and role are required in UserDb; every other profile column may be NULL.
            HashMap hashMap6 = new HashMap(14);
            hashMap6.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap6.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
            hashMap6.put("simCardLocation", new TableInfo.Column("simCardLocation", "TEXT", false, 0, null, 1));
            hashMap6.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, 1));
            hashMap6.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            hashMap6.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
            hashMap6.put("profilePic", new TableInfo.Column("profilePic", "TEXT", false, 0, null, 1));
            hashMap6.put("instagram", new TableInfo.Column("instagram", "TEXT", false, 0, null, 1));
            hashMap6.put("webPage", new TableInfo.Column("webPage", "TEXT", false, 0, null, 1));
            hashMap6.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, 1));
            hashMap6.put("birthYear", new TableInfo.Column("birthYear", "INTEGER", false, 0, null, 1));
            hashMap6.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
            hashMap6.put("faceYogaExpertise", new TableInfo.Column("faceYogaExpertise", "TEXT", false, 0, null, 1));
            hashMap6.put("newsLetter", new TableInfo.Column("newsLetter", "INTEGER", false, 0, null, 1));
            HashSet hashSet11 = new HashSet(0);
            HashSet hashSet12 = new HashSet(0);
            TableInfo userExpected = new TableInfo("UserDb", hashMap6, hashSet11, hashSet12);
            TableInfo userFound = TableInfo.read(db, "UserDb");
            if (!userExpected.equals(userFound)) {
                return new RoomOpenHelper.ValidationResult(false, "UserDb(hu.prinezo.faceyoga.services.manager.user.database.UserDb).\n Expected:\n" + userExpected + "\n Found:\n" + userFound);
            }
            // Ten columns for TipDb; tipId, title, description, image and authorId are all
            // required.
            HashMap hashMap7 = new HashMap(10);
            hashMap7.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap7.put("tipId", new TableInfo.Column("tipId", "TEXT", true, 0, null, 1));
            hashMap7.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            hashMap7.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
            hashMap7.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
            hashMap7.put("authorId", new TableInfo.Column("authorId", "TEXT", true, 0, null, 1));
            hashMap7.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
            hashMap7.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
            hashMap7.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
            hashMap7.put("contentApprovalState", new TableInfo.Column("contentApprovalState", "TEXT", false, 0, null, 1));
            HashSet hashSet13 = new HashSet(0);
            HashSet hashSet14 = new HashSet(0);
            TableInfo tipExpected = new TableInfo("TipDb", hashMap7, hashSet13, hashSet14);
            TableInfo tipFound = TableInfo.read(db, "TipDb");
            if (!tipExpected.equals(tipFound)) {
                return new RoomOpenHelper.ValidationResult(false, "TipDb(hu.prinezo.faceyoga.services.manager.tip.database.TipDb).\n Expected:\n" + tipExpected + "\n Found:\n" + tipFound);
            }
            // In NewsDb only image and the category, colour and language columns are optional.
            HashMap hashMap8 = new HashMap(10);
            hashMap8.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap8.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
            hashMap8.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            hashMap8.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
            hashMap8.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
            hashMap8.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
            hashMap8.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
            hashMap8.put("categoryDisplayName", new TableInfo.Column("categoryDisplayName", "TEXT", false, 0, null, 1));
            hashMap8.put("categoryColorHex", new TableInfo.Column("categoryColorHex", "TEXT", false, 0, null, 1));
            hashMap8.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
            HashSet hashSet15 = new HashSet(0);
            HashSet hashSet16 = new HashSet(0);
            TableInfo newsExpected = new TableInfo("NewsDb", hashMap8, hashSet15, hashSet16);
            TableInfo newsFound = TableInfo.read(db, "NewsDb");
            if (!newsExpected.equals(newsFound)) {
                return new RoomOpenHelper.ValidationResult(false, "NewsDb(hu.prinezo.faceyoga.screens.article.services.database.NewsDb).\n Expected:\n" + newsExpected + "\n Found:\n" + newsFound);
            }
            // workoutItems is a required TEXT column, so every WorkoutDb row must carry a value
            // for it.
            HashMap hashMap9 = new HashMap(8);
            hashMap9.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap9.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            hashMap9.put("authorId", new TableInfo.Column("authorId", "TEXT", true, 0, null, 1));
            hashMap9.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
            hashMap9.put("workoutDescription", new TableInfo.Column("workoutDescription", "TEXT", true, 0, null, 1));
            hashMap9.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
            hashMap9.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
            hashMap9.put("workoutItems", new TableInfo.Column("workoutItems", "TEXT", true, 0, null, 1));
            HashSet hashSet17 = new HashSet(0);
            HashSet hashSet18 = new HashSet(0);
            TableInfo workoutExpected = new TableInfo("WorkoutDb", hashMap9, hashSet17, hashSet18);
            TableInfo workoutFound = TableInfo.read(db, "WorkoutDb");
            if (!workoutExpected.equals(workoutFound)) {
                return new RoomOpenHelper.ValidationResult(false, "WorkoutDb(hu.prinezo.faceyoga.services.manager.workout.dblayer.database.WorkoutDb).\n Expected:\n" + workoutExpected + "\n Found:\n" + workoutFound);
            }
            HashMap hashMap10 = new HashMap(6);
            // Same nullable AUTOINCREMENT key shape as EntryDb's id.
            hashMap10.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            hashMap10.put("workoutId", new TableInfo.Column("workoutId", "INTEGER", true, 0, null, 1));
            hashMap10.put("workoutItemId", new TableInfo.Column("workoutItemId", "INTEGER", true, 0, null, 1));
            hashMap10.put("completedExercises", new TableInfo.Column("completedExercises", "TEXT", true, 0, null, 1));
            hashMap10.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
            hashMap10.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, 1));
            HashSet hashSet19 = new HashSet(0);
            HashSet hashSet20 = new HashSet(0);
            TableInfo workoutProgressExpected = new TableInfo("WorkoutProgressDb", hashMap10, hashSet19, hashSet20);
            TableInfo workoutProgressFound = TableInfo.read(db, "WorkoutProgressDb");
            if (!workoutProgressExpected.equals(workoutProgressFound)) {
                return new RoomOpenHelper.ValidationResult(false, "WorkoutProgressDb(hu.prinezo.faceyoga.services.manager.workout.workoutprogress.database.WorkoutProgressDb).\n Expected:\n" + workoutProgressExpected + "\n Found:\n" + workoutProgressFound);
            }
            HashMap hashMap11 = new HashMap(4);
            // RenmeNexPictureDb is keyed by timestamp and tracks upload and deletion as required
            // integer flags.
            hashMap11.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1));
            hashMap11.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, 1));
            hashMap11.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, 1));
            hashMap11.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
            HashSet hashSet21 = new HashSet(0);
            HashSet hashSet22 = new HashSet(0);
            TableInfo renmeNexPictureExpected = new TableInfo("RenmeNexPictureDb", hashMap11, hashSet21, hashSet22);
            TableInfo renmeNexPictureFound = TableInfo.read(db, "RenmeNexPictureDb");
            if (!renmeNexPictureExpected.equals(renmeNexPictureFound)) {
                return new RoomOpenHelper.ValidationResult(false, "RenmeNexPictureDb(hu.prinezo.faceyoga.services.manager.renmenex.picture.database.RenmeNexPictureDb).\n Expected:\n" + renmeNexPictureExpected + "\n Found:\n" + renmeNexPictureFound);
            }
            // Reached only when all eleven tables matched, so a true result means the whole schema
            // agrees.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    /**
     * Lazily creates the DAO with double-checked locking: a non-null cached value is returned
     * without locking, otherwise the lock is taken and the field is checked again. The second
     * check stops two threads that both saw null from creating two objects.
     */
    @Override
    public UserDao userDao() {
        UserDao dao;
        if (this.cachedUserDao != null) {
            return this.cachedUserDao;
        }
        // Every getter locks on this same object, so building one DAO briefly blocks the first use
        // of the others.
        synchronized (this) {
            if (this.cachedUserDao == null) {
                this.cachedUserDao = new UserDaoImpl(this);
            }
            // The value is read into a local under the lock, so the return needs no further
            // volatile read.
            dao = this.cachedUserDao;
        }
        return dao;
    }

    /**
     * Same lazy pattern for the journey-package ExerciseDao, backed by cachedRenmeNexExerciseDao.
     */
    @Override
    public app.dao.journey.ExerciseDao exerciseDao() {
        app.dao.journey.ExerciseDao dao;
        if (this.cachedRenmeNexExerciseDao != null) {
            return this.cachedRenmeNexExerciseDao;
        }
        synchronized (this) {
            if (this.cachedRenmeNexExerciseDao == null) {
                this.cachedRenmeNexExerciseDao = new app.dao.journey.ExerciseDaoImpl(this);
            }
            dao = this.cachedRenmeNexExerciseDao;
        }
        return dao;
    }

    /**
     * Same lazy pattern; the first caller builds EntryDaoImpl and later callers get that same
     * object.
     */
    @Override
    public EntryDao entryDao() {
        EntryDao dao;
        if (this.cachedEntryDao != null) {
            return this.cachedEntryDao;
        }
        synchronized (this) {
            if (this.cachedEntryDao == null) {
                this.cachedEntryDao = new EntryDaoImpl(this);
            }
            dao = this.cachedEntryDao;
        }
        return dao;
    }

    /**
     * Returns the WorkoutDaoImpl held in cachedRenmeNexWorkoutDao, created on first call and then
     * reused.
     */
    @Override
    public WorkoutDao renmeNexWorkoutDao() {
        WorkoutDao dao;
        if (this.cachedRenmeNexWorkoutDao != null) {
            return this.cachedRenmeNexWorkoutDao;
        }
        synchronized (this) {
            if (this.cachedRenmeNexWorkoutDao == null) {
                this.cachedRenmeNexWorkoutDao = new WorkoutDaoImpl(this);
            }
            dao = this.cachedRenmeNexWorkoutDao;
        }
        return dao;
    }

    /**
     * Same interface as renmeNexWorkoutDao, but cached in its own field, so the first call here
     * builds a second WorkoutDaoImpl distinct from that one.
     */
    @Override
    public WorkoutDao workoutDao() {
        WorkoutDao dao;
        if (this.cachedWorkoutDao != null) {
            return this.cachedWorkoutDao;
        }
        synchronized (this) {
            if (this.cachedWorkoutDao == null) {
                this.cachedWorkoutDao = new WorkoutDaoImpl(this);
            }
            dao = this.cachedWorkoutDao;
        }
        return dao;
    }

    /**
     * Same lazy pattern for NewsDaoImpl.
     */
    @Override
    public NewsDao newsDao() {
        NewsDao dao;
        if (this.cachedNewsDao != null) {
            return this.cachedNewsDao;
        }
        synchronized (this) {
            if (this.cachedNewsDao == null) {
                this.cachedNewsDao = new NewsDaoImpl(this);
            }
            dao = this.cachedNewsDao;
        }
        return dao;
    }

    /**
     * Returns a TipDao despite the method name; the object is created once and cached in
     * cachedTipDao.
     */
    @Override
    public TipDao notificationDao() {
        TipDao dao;
        if (this.cachedTipDao != null) {
            return this.cachedTipDao;
        }
        synchronized (this) {
            if (this.cachedTipDao == null) {
                this.cachedTipDao = new TipDaoImpl(this);
            }
            dao = this.cachedTipDao;
        }
        return dao;
    }

    /**
     * Returns the entry-package ExerciseDao, built once as ExerciseDaoImpl and cached.
     */
    @Override
    public ExerciseDao exerciseVideoDao() {
        ExerciseDao dao;
        if (this.cachedExerciseDao != null) {
            return this.cachedExerciseDao;
        }
        synchronized (this) {
            if (this.cachedExerciseDao == null) {
                this.cachedExerciseDao = new ExerciseDaoImpl(this);
            }
            dao = this.cachedExerciseDao;
        }
        return dao;
    }

    /**
     * Returns a RenmeNexPictureDao, built once and cached in cachedRenmeNexPictureDao.
     */
    @Override
    public RenmeNexPictureDao exerciseHistoryDao() {
        RenmeNexPictureDao dao;
        if (this.cachedRenmeNexPictureDao != null) {
            return this.cachedRenmeNexPictureDao;
        }
        synchronized (this) {
            if (this.cachedRenmeNexPictureDao == null) {
                this.cachedRenmeNexPictureDao = new RenmeNexPictureDaoImpl(this);
            }
            dao = this.cachedRenmeNexPictureDao;
        }
        return dao;
    }

    @Override
    public void clearAllTables() {
        // Empties every table from createAllTables in one transaction; the tables themselves stay.
        super.assertNotMainThread();
        // Opening the writable database here may create or migrate the file before anything is
        // deleted.
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so a failure part way leaves every table as it
            // was instead of half emptied.
            super.beginTransaction();
            db.execSQL("DELETE FROM `JourneyLevel`");
            db.execSQL("DELETE FROM `RenmeNexExerciseDb`");
            db.execSQL("DELETE FROM `RenmeNexWorkoutDb`");
            db.execSQL("DELETE FROM `EntryDb`");
            db.execSQL("DELETE FROM `ExerciseDb`");
            db.execSQL("DELETE FROM `UserDb`");
            db.execSQL("DELETE FROM `TipDb`");
            db.execSQL("DELETE FROM `NewsDb`");
            db.execSQL("DELETE FROM `WorkoutDb`");
            db.execSQL("DELETE FROM `WorkoutProgressDb`");
            db.execSQL("DELETE FROM `RenmeNexPictureDb`");
            // Without this mark, endTransaction in the finally block rolls back all the deletes.
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure, so the transaction begun above is always closed.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when clearAllTables was called within
            // an outer transaction the database stays in one and the compaction is skipped.
            if (!db.inTransaction()) {
                // Rebuilds the file to release the space freed by the deletes.
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The two empty maps mean no shadow tables and no views; the listed names are the tables whose
     * changes are observed, and must match createAllTables, or writes to an omitted table will not
     * notify observers.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "JourneyLevel", "RenmeNexExerciseDb", "RenmeNexWorkoutDb", "EntryDb", "ExerciseDb", "UserDb", "TipDb", "NewsDb", "WorkoutDb", "WorkoutProgressDb", "RenmeNexPictureDb");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Builds the SQLite helper through the factory from the configuration, named after the
        // configured database and driven by a RoomOpenHelper that wraps OpenHelperDelegate at
        // version 24. The first hash must equal the value written in createAllTables; the second
        // is a further hash the helper also accepts when checking the stored value.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new OpenHelperDelegate(24), "1283601937b120a1981650a49914a059", "ae5f6ce6366782f951d1608b72252da0")).build());
    }

    /**
     * Maps each DAO interface to the type converters its implementation says it needs.
     */
    @Override
    protected Map getRequiredTypeConverters() {
        // Keys are DAO classes, so an interface served by two getters appears only once.
        HashMap hashMap = new HashMap();
        hashMap.put(app.dao.journey.ExerciseDao.class, app.dao.journey.ExerciseDaoImpl.getRequiredConverters());
        hashMap.put(EntryDao.class, EntryDaoImpl.getRequiredConverters());
        hashMap.put(ExerciseDao.class, ExerciseDaoImpl.getRequiredConverters());
        hashMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
        hashMap.put(TipDao.class, TipDaoImpl.getRequiredConverters());
        hashMap.put(NewsDao.class, NewsDaoImpl.getRequiredConverters());
        // A single WorkoutDao entry covers both renmeNexWorkoutDao and workoutDao, because both
        // build the same WorkoutDaoImpl class.
        hashMap.put(WorkoutDao.class, WorkoutDaoImpl.getRequiredConverters());
        hashMap.put(RenmeNexPictureDao.class, RenmeNexPictureDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
