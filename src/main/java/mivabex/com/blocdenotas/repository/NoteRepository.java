/*
 * Single access point for notes: reads return the DAO's LiveData directly, while every write is
 * queued on the disk IO executor, so callers return before the database work runs. getInstance
 * builds one shared repository on the first call. createNote reports the new row's id through a
 * one-shot event that observers read via getCreatedNoteId.
 */
package mivabex.com.blocdenotas.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import timber.log.Timber;

import java.util.List;

import mivabex.com.blocdenotas.AppExecutors;
import mivabex.com.blocdenotas.SingleLiveEvent;
import mivabex.com.blocdenotas.db.NoteDao;
import mivabex.com.blocdenotas.model.Note;

public class NoteRepository {
    private static volatile NoteRepository instance;
    private final AppExecutors executors;
    private final NoteDao noteDao;
    private final SingleLiveEvent<Integer> createdNoteId = new SingleLiveEvent<>();
    private NoteRepository(AppExecutors executors, NoteDao noteDao) {
        this.executors = executors;
        this.noteDao = noteDao;
    }
    /**
     * Double-checked locking on the volatile field; only the first call's executors and DAO are
     * used, and later arguments are ignored.
     */
    public static NoteRepository getInstance(AppExecutors executors, NoteDao noteDao) {
        if (instance == null) {
            synchronized (NoteRepository.class) {
                if (instance == null) {
                    instance = new NoteRepository(executors, noteDao);
                }
            }
        }
        return instance;
    }


    private void deleteNoteNow(int noteId) {
        noteDao.deleteNoteById(noteId);
        Timber.d("Deleted note: %s", noteId);
    }
    private void insertNoteNow(Note note) {
        Timber.d("Insert note: %s", note.noteId);
        noteDao.upsertNote(note);
    }
    /**
     * Clearing and inserting run in the same executor task, so the delete always comes before the
     * insert.
     */
    private void insertNotesNow(boolean clearList, List<Note> notes) {
        if (clearList) {
            noteDao.deleteAllNotes();
        }
        Note[] noteArray = new Note[notes.size()];
        // toArray fills the presized array; an empty list gives an empty array.
        noteArray = notes.toArray(noteArray);
        Timber.d("Insert notes: %s", notes.size());
        noteDao.insertNotes(noteArray);
    }

    public void deleteNote(int noteId) {
        executors.diskIO().execute(() -> deleteNoteNow(noteId));
    }
    public void delete(Note note) {
        // The note must carry an id, because noteId is unboxed to int here.
        deleteNote(note.noteId);
    }
    public LiveData<Note> getNote(int noteId) {
        Timber.d("Get note note: %s", noteId);
        return noteDao.getNoteById(noteId);
    }
    public LiveData<List<Note>> getNotes() {
        Timber.d("Get notes...");
        return noteDao.getAllNotes();
    }
    /**
     * Inserts a note on the disk executor.
     */
    public void insertNote(Note note) {
        executors.diskIO().execute(() -> insertNoteNow(note));
    }
    /**
     * Inserts the notes on the disk executor, deleting all existing notes first if clearList is set.
     */
    public void insertNotes(@NonNull List<Note> notes, boolean clearList) {
        executors.diskIO().execute(() -> insertNotesNow(clearList, notes));
    }
    /**
     * Stores a new empty note on the disk executor; its id then comes once through getCreatedNoteId.
     */
    public void createNote() {
        // The long row id from upsertNote is narrowed to int and posted from the background
        // thread; postValue delivers it on the main thread.
        executors.diskIO().execute(() -> createdNoteId.postValue((int) noteDao.upsertNote(Note.createNew())));
    }
    public LiveData<Integer> getCreatedNoteId() {
        return createdNoteId;
    }

}
