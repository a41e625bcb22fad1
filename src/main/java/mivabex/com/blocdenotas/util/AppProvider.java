/*
 * Static wiring that builds the note repository from the shared executors and the database's DAO,
 * then wraps it in ViewModel factories.
 */
package mivabex.com.blocdenotas.util;

import android.content.Context;

import mivabex.com.blocdenotas.AppExecutors;
import mivabex.com.blocdenotas.db.AppDb;
import mivabex.com.blocdenotas.repository.NoteRepository;
import mivabex.com.blocdenotas.ui.note_edit.NoteEditViewModelFactory;
import mivabex.com.blocdenotas.ui.notes.NotesViewModelFactory;

public class AppProvider {
    public static AppDb getDatabase(Context context) { return AppDb.getInstance(context.getApplicationContext());}
    public static AppExecutors getAppExecutors() { return AppExecutors.getInstance(); }
    /**
     * Every call resolves to the same repository singleton, so both factories share one repository
     * even though each getter returns a new factory.
     */
    public static NoteRepository getNoteRepository(Context context) {
        return NoteRepository
        .getInstance(getAppExecutors(),
        getDatabase(context.getApplicationContext()).noteDao());
    }
    public static NoteEditViewModelFactory getNoteEditFactory(Context context) {
        return new NoteEditViewModelFactory(getNoteRepository(context));
    }
    public static NotesViewModelFactory getNotesFactory(Context context) {
        return new NotesViewModelFactory(getNoteRepository(context));
    }

}
