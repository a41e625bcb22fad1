/*
 * Loads a note by id from the NoteRepository, lets the title and body fields edit it in place, and
 * saves it back. setNoteId pushes the id into a MutableLiveData, and switchMap turns each id into
 * the repository's note stream, mapping a null result to Note.createNew(). A self-removing
 * observer records the hashCode of the first note that arrives; saveNote later compares against it
 * to decide whether to stamp updatedAt. requestFinish fires finishEvent, which the activity sees
 * as finishRequest and answers by closing the screen.
 */
package mivabex.com.blocdenotas.ui.note_edit;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import mivabex.com.blocdenotas.SingleLiveEvent;
import mivabex.com.blocdenotas.model.Note;
import mivabex.com.blocdenotas.repository.NoteRepository;

public class NoteEditViewModel extends ViewModel {
    private NoteRepository repository;
    public LiveData<Note> note;
    private MutableLiveData<Integer> noteId = new MutableLiveData<>();
    private SingleLiveEvent<Boolean> finishEvent = new SingleLiveEvent<>();
    public LiveData<Boolean> finishRequest = finishEvent;

    private int originalHash;

    private boolean changed = false;

    NoteEditViewModel(NoteRepository repository) {
        this.repository = repository;
        // Example: setNoteId(-1) calls repository.getNote(-1); if that emits null, a fresh
        // Note.createNew() is shown instead of nothing.
        LiveData<Note> loadedNote = Transformations.switchMap(noteId, input -> Transformations.map(repository.getNote(input), note -> note == null ? Note.createNew() : note));
        note = loadedNote;
        // Remember the hash of the first loaded note to detect edits on save
        loadedNote.observeForever(new Observer<Note>() {
            @Override
            public void onChanged(Note loadedNote) {
                originalHash = loadedNote.hashCode();
                // Removing itself after the first value means later emissions of the note stream
                // leave the baseline hash unchanged.
                note.removeObserver(this);
            }
        });
    }

    public TextWatcher createBodyWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The held object is mutated without setValue, so LiveData observers are not
                // notified; saveNote reads this same object.
                if (note.getValue() != null) {
                    note.getValue().body = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public TextWatcher createTitleWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (note.getValue() != null) {
                    note.getValue().title = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    void setNoteId(int noteId) {
        this.noteId.setValue(noteId);
    }

    public void saveNote() {
        timber.log.Timber.d("Save note...");
        Note savedNote = note.getValue();
        // Nothing is written when Note.isValid rejects the current value.
        if(Note.isValid(savedNote)) {
            // Example: if the first note hashed 100 and the edited note hashes 250, changed
            // becomes true and updatedAt is set to now; with equal hashes the timestamp stays as
            // loaded, and the insert still runs.
            changed = originalHash != savedNote.hashCode();
            if (changed) {
                timber.log.Timber.d("Note had been changed");
                savedNote.updatedAt = System.currentTimeMillis();
            }
            repository.insertNote(savedNote);
        }
    }

    public void requestFinish() {
        // NoteEditActivity observes finishRequest and responds by calling finish, which saves the
        // note before closing.
        finishEvent.call();
    }
}
