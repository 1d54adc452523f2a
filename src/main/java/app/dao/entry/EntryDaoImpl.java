package app.dao.entry;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * EntryDb has no queries yet, so this holds only the database.
 */
public final class EntryDaoImpl implements EntryDao {
    private final RoomDatabase database;

    public EntryDaoImpl(final RoomDatabase database) {
        this.database = database;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
