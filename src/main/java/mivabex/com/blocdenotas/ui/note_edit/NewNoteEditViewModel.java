/*
 * Holds the note being edited on the new-note screen, lets the title and body fields write
 * straight into it, and writes it back through the app repository. The activity hands each note
 * emitted by the loaded LiveData to setNote, which keeps only the first and records its hashCode.
 * The watchers then change that same object's fields without posting a new value. saveNote
 * compares the current hashCode with the recorded one to decide whether to stamp updatedAt, then
 * inserts the note either way.
 */
package mivabex.com.blocdenotas.ui.note_edit;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import mivabex.com.blocdenotas.App;
import mivabex.com.blocdenotas.model.Note;

public class NewNoteEditViewModel extends ViewModel {

    /**
     * Public so the data-binding layout can read it; it stays null until setNote runs, and the
     * activity relies on that null to decide whether to create or load a note.
     */
    public MutableLiveData<Note> note = new MutableLiveData<>();
    private int noteHash;

    public TextWatcher createBodyWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before a note is set is not kept anywhere; once a note is set, the
                // field is overwritten with the whole current text on every change.
                if (note.getValue() != null)
                    note.getValue().body = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public LiveData<Note> loadNote(int id) {
        return App.getInstance().getRepository().getNote(id);
    }

    public TextWatcher createTitleWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (note.getValue() != null)
                    note.getValue().title = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public void setNote(Note loadedNote) {
        // The activity calls this on every emission of the loaded LiveData; only the first note is
        // kept, so later emissions cannot replace the edited object or move the baseline hash.
        if (note.getValue() == null) {
            noteHash = loadedNote.hashCode();
            note.setValue(loadedNote);
        }
    }

    public void saveNote() {
        if (note.getValue() != null) {
            // Equal hashes leave updatedAt as it was, so a note saved without edits keeps its old
            // timestamp, but the insert still runs.
            if (noteHash != note.getValue().hashCode())
                note.getValue().updatedAt = System.currentTimeMillis();
            App.getInstance().getRepository().insertNote(note.getValue());
        }
    }
}
