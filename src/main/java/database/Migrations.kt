/*
 * Takes the app's SQLite file from version 1 to version 24, one Migration subclass per step, each
 * running fixed SQL through execSQL. The properties at the end bind every class to one pair of
 * consecutive versions, so the steps form an unbroken chain that Room runs in order, and each step
 * assumes the tables left by the ones before it. Two generations of tables share names: 4→5
 * renames the first ExerciseDb and WorkoutDb to RenmeNex names, which lets 7→8 and 10→11 create
 * new tables under the old names. Room checks the resulting tables against its entities, so column
 * names, types and nullability here must match them.
 */
package database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The step objects are instance properties, so a caller needs a Migrations instance to reach them.
 */
class Migrations {

    /**
     * Creates the first ExerciseDb, keyed by timestamp, so two rows with the same timestamp
     * collide; 4→5 renames this table.
     */
    class CreateExerciseMigration(startVersion : Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `ExerciseDb` (`timestamp` INTEGER NOT NULL, `exerciseId` TEXT NOT NULL, PRIMARY KEY(`timestamp`))")
            // JourneyLevel is the version 1 table that no later step creates; IF NOT EXISTS keeps a
            // version 1 file that already holds it as it is.
            database.execSQL("CREATE TABLE IF NOT EXISTS `JourneyLevel` (`journeyId` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER, `completedExercises` TEXT, PRIMARY KEY(`journeyId`))")
        }
    }

    /**
     * Creates the first WorkoutDb, also keyed by timestamp; it too becomes a RenmeNex table in
     * 4→5.
     */
    class CreateWorkoutMigration(startVersion : Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `WorkoutDb` (`timestamp` INTEGER NOT NULL, `workoutType` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))")
        }
    }

    class CreateEntryMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // id is nullable with AUTOINCREMENT, so an insert that leaves it null gets the next id
            // from SQLite, and ids of deleted rows are not reused.
            database.execSQL("CREATE TABLE `EntryDb` (`timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
        }
    }

    /**
     * Must run before 7→8 and 10→11, because their CREATE TABLE statements have no IF NOT EXISTS
     * and would fail while ExerciseDb or WorkoutDb still exist; RENAME keeps the rows.
     */
    class RenameTablesToRenmeNexMigration(startVersion : Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ExerciseDb RENAME to RenmeNexExerciseDb")
            database.execSQL("ALTER TABLE WorkoutDb RENAME to RenmeNexWorkoutDb")
        }
    }

    /**
     * Exercise exists only from version 6 to 7; 7→8 drops it.
     */
    class CreateExerciseTableMigration(startVersion : Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `Exercise` (`id` TEXT NOT NULL, `video` TEXT NOT NULL, `sound` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `authorId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `timerCount` INTEGER NOT NULL, `timerDelay` REAL NOT NULL, `duration` INTEGER NOT NULL, `tags` TEXT, PRIMARY KEY(`id`))")
        }
    }

    class CreateUserMigration(startVersion : Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `UserDb` (`id` INTEGER NOT NULL, `userId` TEXT, `simCardLocation` TEXT, `role` TEXT NOT NULL, `name` TEXT, `profilePic` TEXT, `instagram` TEXT, `webPage` TEXT, `bio` TEXT, PRIMARY KEY(`id`))")
        }
    }

    class RecreateExerciseMigration(startVersion : Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The new ExerciseDb has its own id, keeps the content id in exerciseId, adds
            // updatedAt, and makes sound, timerCount and timerDelay nullable.
            database.execSQL("CREATE TABLE `ExerciseDb` (`id` INTEGER NOT NULL, `exerciseId` TEXT NOT NULL, `video` TEXT NOT NULL, `sound` TEXT, `thumbnail` TEXT NOT NULL, `authorId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `timerCount` INTEGER, `timerDelay` REAL, `duration` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `tags` TEXT, PRIMARY KEY(`id`))")
            // Nothing is copied from Exercise before this drop, so its rows do not carry over into
            // ExerciseDb.
            database.execSQL("DROP TABLE Exercise")
        }
    }

    class CreateTipMigration(startVersion : Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `TipDb` (`id` INTEGER NOT NULL, `tipId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, `authorId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `tags` TEXT, PRIMARY KEY(`id`))")
        }
    }

    class CreateNewsMigration(startVersion : Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Only image is nullable; every news row must have a title, message and url.
            database.execSQL("CREATE TABLE `NewsDb` (`id` INTEGER NOT NULL, `image` TEXT, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `url` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    class CreateWorkoutDbMigration(startVersion : Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Reuses the WorkoutDb name that 4→5 freed, for a different table keyed by id.
            database.execSQL("CREATE TABLE `WorkoutDb` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `authorId` TEXT NOT NULL, `image` TEXT NOT NULL, `workoutDescription` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `tags` TEXT, `workoutItems` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    class CreateWorkoutProgressDbMigration(startVersion : Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // As in EntryDb, SQLite assigns the nullable AUTOINCREMENT id; workoutId and
            // workoutItemId are plain integers with no foreign key.
            database.execSQL("CREATE TABLE `WorkoutProgressDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `workoutId` INTEGER NOT NULL, `workoutItemId` INTEGER NOT NULL, `completedExercises` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        }
    }

    class AddWorkoutIdToRenmeNexWorkoutMigration(startVersion : Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite refuses to add a NOT NULL column without a non-null default, so DEFAULT 0 is
            // required and every existing row gets workoutId 0. The target is the renamed table,
            // not the WorkoutDb from 10→11.
            database.execSQL("ALTER TABLE RenmeNexWorkoutDb ADD COLUMN `workoutId` INTEGER NOT NULL DEFAULT 0")
        }
    }

    class AddSearchableToExerciseMigration(startVersion : Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Targets the ExerciseDb from 7→8; DEFAULT 1 makes every existing exercise searchable.
            database.execSQL("ALTER TABLE ExerciseDb ADD COLUMN `isSearchable` INTEGER NOT NULL DEFAULT 1")
        }
    }

    class AddEmailToUserMigration(startVersion : Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Nullable, so existing users get null; SQLite reads the type name Text without regard
            // to case, giving TEXT affinity.
            database.execSQL("ALTER TABLE UserDb ADD COLUMN `email` Text")
        }
    }

    class AddProfileFieldsToUserMigration(startVersion : Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite adds one column per ALTER TABLE, hence three statements; all three columns
            // are nullable, so existing users get null.
            database.execSQL("ALTER TABLE UserDb ADD COLUMN `birthYear` INTEGER")
            database.execSQL("ALTER TABLE UserDb ADD COLUMN `gender` Text")
            database.execSQL("ALTER TABLE UserDb ADD COLUMN `faceYogaExpertise` Text")
        }
    }

    class AddUploadedFlagsToRenmeNexMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // DEFAULT 0 marks every existing exercise and workout record as not uploaded.
            database.execSQL("ALTER TABLE RenmeNexExerciseDb ADD COLUMN `isUploaded` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE RenmeNexWorkoutDb ADD COLUMN `isUploaded` INTEGER NOT NULL DEFAULT 0")
        }
    }

    class AddUploadedFlagToWorkoutProgressMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE WorkoutProgressDb ADD COLUMN `isUploaded` INTEGER NOT NULL DEFAULT 0")
        }
    }

    class CreateRenmeNexPictureMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // isUploaded and isDeleted have no default, so every insert must supply them.
            database.execSQL("CREATE TABLE `RenmeNexPictureDb` (`timestamp` INTEGER NOT NULL, `imagePath` TEXT NOT NULL, `isUploaded` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))")
        }
    }

    class AddNewsletterToUserMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Nullable, so existing users hold null here rather than 0.
            database.execSQL("ALTER TABLE UserDb ADD COLUMN `newsLetter` INTEGER")
        }
    }

    class AddApprovalStateToTipMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE TipDb ADD COLUMN `contentApprovalState` TEXT")
        }
    }

    class AddCategoryToNewsMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The category columns are nullable, so news rows from before version 22 have no
            // category.
            database.execSQL("ALTER TABLE NewsDb ADD COLUMN `categoryId` TEXT")
            database.execSQL("ALTER TABLE NewsDb ADD COLUMN `categoryDisplayName` TEXT")
            database.execSQL("ALTER TABLE NewsDb ADD COLUMN `categoryColorHex` TEXT")
        }
    }

    class AddRelatedExercisesToExerciseMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ExerciseDb ADD COLUMN `relatedExercises` TEXT")
            database.execSQL("ALTER TABLE ExerciseDb ADD COLUMN `categories` TEXT")
            database.execSQL("ALTER TABLE ExerciseDb ADD COLUMN `type` TEXT")
        }
    }

    class AddLanguageToContentMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Needs ExerciseDb, TipDb and NewsDb from 7→8, 8→9 and 9→10; existing rows get a null
            // language.
            database.execSQL("ALTER TABLE ExerciseDb ADD COLUMN `language` TEXT")
            database.execSQL("ALTER TABLE TipDb ADD COLUMN `language` TEXT")
            database.execSQL("ALTER TABLE NewsDb ADD COLUMN `language` TEXT")
        }
    }

    /**
     * Each start version equals the previous end version; a new step needs a class above and a
     * property here starting at 24.
     */
    val migration1To2 = CreateExerciseMigration(1,2)
    val migration2To3 = CreateWorkoutMigration(2,3)
    val migration3To4 = CreateEntryMigration(3,4)
    val migration4To5 = RenameTablesToRenmeNexMigration(4,5)
    val migration5To6 = CreateExerciseTableMigration(5, 6)
    val migration6To7 = CreateUserMigration(6, 7)
    val migration7To8 = RecreateExerciseMigration(7, 8)
    val migration8To9 = CreateTipMigration(8,9)
    val migration9To10 = CreateNewsMigration(9,10)
    val migration10To11 = CreateWorkoutDbMigration(10, 11)
    val migration11To12 = CreateWorkoutProgressDbMigration(11, 12)
    val migration12To13 = AddWorkoutIdToRenmeNexWorkoutMigration(12, 13)
    val migration13To14 = AddSearchableToExerciseMigration(13, 14)
    val migration14To15 = AddEmailToUserMigration(14, 15)
    val migration15To16 = AddProfileFieldsToUserMigration(15, 16)
    val migration16To17 = AddUploadedFlagsToRenmeNexMigration(16, 17)
    val migration17To18 = AddUploadedFlagToWorkoutProgressMigration(17, 18)
    val migration18To19 = CreateRenmeNexPictureMigration(18, 19)
    val migration19To20 = AddNewsletterToUserMigration(19, 20)
    val migration20To21 = AddApprovalStateToTipMigration(20, 21)
    val migration21To22 = AddCategoryToNewsMigration(21, 22)
    val migration22To23 = AddRelatedExercisesToExerciseMigration(22, 23)
    val migration23To24 = AddLanguageToContentMigration(23, 24)
}
