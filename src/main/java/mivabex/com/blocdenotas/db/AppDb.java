/*
 * Holds the single Room database of notes for the process, built lazily by getInstance; noteDao
 * reaches its queries.
 */
package mivabex.com.blocdenotas.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import mivabex.com.blocdenotas.model.Note;

@Database(entities = {Note.class}, version = 1, exportSchema = false)
public abstract class AppDb extends RoomDatabase {
    private static volatile AppDb instance;

    public abstract NoteDao noteDao();

    public static AppDb getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDb.class) {
                // Checked again under the lock so that two threads that both saw null build only
                // one database; the first caller's context is the one used.
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDb.class, "notes.db")
                            .build();
                }
            }
        }
        return instance;
    }
}
