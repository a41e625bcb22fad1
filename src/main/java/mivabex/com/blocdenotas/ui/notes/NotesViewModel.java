/*
 * Exposes the repository's notes and turns list clicks into request events that NotesFragment
 * observes.
 */
package mivabex.com.blocdenotas.ui.notes;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import mivabex.com.blocdenotas.SingleLiveEvent;
import mivabex.com.blocdenotas.model.Note;
import mivabex.com.blocdenotas.repository.NoteRepository;

/** The stored notes, and the requests to open the editor that the list's screen handles. */
public class NotesViewModel extends ViewModel implements NoteListener {
    public final LiveData<List<Note>> notes;
    private final SingleLiveEvent<Void> newNoteEvent = new SingleLiveEvent<>();
    /**
     * Public only as plain LiveData, so observers can watch the event but only this class can
     * raise it.
     */
    public final LiveData<Void> newNoteRequest = newNoteEvent;
    private final SingleLiveEvent<Integer> openNoteEvent = new SingleLiveEvent<>();
    public final LiveData<Integer> openNoteRequest = openNoteEvent;

    /**
     * Package-private, so NotesViewModelFactory in the same package builds it.
     */
    NotesViewModel(NoteRepository repository) {
        notes = repository.getNotes();
    }

    @Override
    public void onActionButtonClick() {
        newNoteEvent.call();
    }

    @Override
    public void onNoteClick(Note note) {
        // setValue has to run on the main thread, which is where row clicks arrive.
        openNoteEvent.setValue(note.noteId);
    }
}
