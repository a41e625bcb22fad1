/*
 * Room entity for a row of the notes table, holding a title, a body, a display date and an update
 * time in milliseconds. createNew builds an unsaved note with a null id and stamps it with the
 * current time, so Room assigns the id when the note is stored.
 */
package mivabex.com.blocdenotas.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import timber.log.Timber;

import mivabex.com.blocdenotas.util.DateFormatter;

@Entity(tableName = "notes")
public class Note {
    @PrimaryKey(autoGenerate = true)
    public Integer noteId;
    @NonNull
    public String title = "";
    @NonNull
    public String body = "";
    // Formatted date text
    @NonNull
    public String date = "";
    // Last update time in milliseconds
    @NonNull
    public Long updatedAt = 0L;

    /**
     * Creates an empty note dated now.
     */
    public static Note createNew(){
        // The same instant feeds both date and updatedAt, so the two fields agree for a new note.
        long currentTimeInMs = System.currentTimeMillis();
        // The pattern gives day, month and year separated by slashes, with no zero padding on the
        // day or month.
        String noteDateFormat = DateFormatter.formatDate(currentTimeInMs, "d'/'M'/'y");
        Note newNote = new Note();
        newNote.title = "";
        newNote.body = "";
        newNote.date = noteDateFormat;
        newNote.updatedAt = currentTimeInMs;
        return newNote;
    }
    /**
     * A note is valid when it is not null.
     */
    public static boolean isValid(Note note) {
        boolean isNote = (note != null);
        Timber.d("Note valid: %s", isNote);
        return isNote;
    }
    @Override
    public int hashCode() {
        // Notes without an id hash to -1
        if (noteId == null) {
            return -1;
        }
        // Adds the id to each field's hash using wrapping int arithmetic; for example, id 3 with
        // field hashes summing to 100 gives 103.
        return noteId + title.hashCode() + body.hashCode() + date.hashCode() + updatedAt.hashCode();
    }
    @Override
    public String toString() {
        return "Note{" +
               "_id=" + noteId +
               ", title='" + title + '\'' +
               ", body='" + body + '\'' +
               ", date='" + date + '\'' +
               ", updated_at=" + updatedAt +
               '}';
    }
}
