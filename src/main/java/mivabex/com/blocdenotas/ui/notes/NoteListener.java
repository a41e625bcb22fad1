/*
 * NotesViewModel implements it, and NotesAdapter hands it to each row's binding.
 */
package mivabex.com.blocdenotas.ui.notes;

import mivabex.com.blocdenotas.model.Note;

/** What the notes list's views report: the action button and a tap on a note. */
public interface NoteListener {
    void onActionButtonClick();

    void onNoteClick(Note note);
}
