/*
 * Room queries and writes for the notes table; the LiveData reads rerun when the table changes,
 * and the writes replace rows whose noteId already exists.
 */
package mivabex.com.blocdenotas.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import mivabex.com.blocdenotas.model.Note;

@Dao
public interface NoteDao {
    /** Most recently updated first. */
    @Query("SELECT * FROM notes ORDER BY updatedAt DESC")
    LiveData<List<Note>> getAllNotes();

    /**
     * Emits null when no row has that id, including after the row is deleted.
     */
    @Query("SELECT * FROM notes WHERE noteId = :noteId")
    LiveData<Note> getNoteById(int noteId);

    /** Inserts the note, or replaces the one with its id; returns its row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long upsertNote(Note note);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNotes(Note... notes);

    /**
     * An id with no row deletes nothing.
     */
    @Query("DELETE FROM notes WHERE noteId = :noteId")
    void deleteNoteById(int noteId);

    @Query("DELETE FROM notes")
    void deleteAllNotes();
}
