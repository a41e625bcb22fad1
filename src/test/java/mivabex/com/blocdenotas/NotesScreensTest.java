/*
 * Drives MainActivity, NewNoteEditActivity and NoteEditActivity through Robolectric against the
 * app's real store. Each test starts from an empty store, acts through views and clicks, and waits
 * with Background.awaitUntil. It then checks both what the screens show and what the stored mirror
 * holds. Robolectric records started activities as intents instead of launching them, so the tests
 * rebuild each one by hand.
 */
package mivabex.com.blocdenotas;

import static mivabex.com.blocdenotas.Background.note;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import mivabex.com.blocdenotas.model.Note;
import mivabex.com.blocdenotas.repository.NoteRepository;
import mivabex.com.blocdenotas.ui.note_edit.NewNoteEditActivity;
import mivabex.com.blocdenotas.ui.note_edit.NoteEditActivity;
import mivabex.com.blocdenotas.util.DateFormatter;

/** The notes list and the two editors, driven through their views. */
@RunWith(RobolectricTestRunner.class)
public class NotesScreensTest {
    private NoteRepository repository;
    /**
     * Mirror of the store, newest first, filled by the observer that emptyStore attaches.
     */
    private final List<Note> stored = new ArrayList<>();

    @Before
    public void emptyStore() throws Exception {
        repository = Background.emptyStore(stored);
    }

    /** Each row of the notes list as its title and date. */
    static List<String> rows(MainActivity main) {
        // Reads only the rows the RecyclerView has laid out, not every adapter item.
        RecyclerView list = main.findViewById(R.id.notes_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.title_text)).getText() + " "
                    + ((TextView) row.findViewById(R.id.date_text)).getText());
        }
        return rows;
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(android.app.Activity editor, int field, String text) {
        ((TextView) editor.findViewById(field)).setText(text);
    }

    @Test
    public void listShowsStoredNotesNewestFirst() throws Exception {
        // false keeps the existing notes and adds these two; the older one goes in first, so the
        // order comes from updatedAt and not from insertion.
        repository.insertNotes(Arrays.asList(note(null, "older", 1000L), note(null, "newer", 2000L)), false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Background.awaitUntil(() -> rows(main).size() == 2);

        // The pattern quotes the slashes as literal text, so each row reads title, a space, then
        // day, month and year.
        assertEquals(Arrays.asList("newer " + DateFormatter.formatDate(2000L, "d'/'M'/'y"),
                "older " + DateFormatter.formatDate(1000L, "d'/'M'/'y")), rows(main));
        // The spinner goes once the first list arrives.
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void actionButtonOpensNewNoteWhichIsSavedAndListed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.action_button).performClick();
        // Robolectric records the start instead of running the activity, so the test builds the
        // editor from this intent itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewNoteEditActivity.class.getName(), intent.getComponent().getClassName());
        // No id extra marks a request for a new note.
        assertFalse(intent.hasExtra("extra_note_id"));

        ActivityController<NewNoteEditActivity> editor = Robolectric.buildActivity(NewNoteEditActivity.class, intent).setup();
        // The new-note editor is expected to have stored one note and enabled its title field
        // before anything is typed.
        Background.awaitUntil(() -> stored.size() == 1 && editor.get().findViewById(R.id.title_edit).isEnabled());
        type(editor.get(), R.id.title_edit, "Shopping");
        type(editor.get(), R.id.body_edit, "milk");
        // Save finishes the editor, and the test then runs its lifecycle down by hand.
        editor.get().findViewById(R.id.btn_save).performClick();
        assertTrue(editor.get().isFinishing());
        editor.pause().stop().destroy();

        Background.awaitUntil(() -> rows(main).size() == 1 && rows(main).get(0).startsWith("Shopping "));
        // Still one note: saving filled in the note made on opening instead of adding another.
        assertEquals(1, stored.size());
        assertEquals("milk", stored.get(0).body);
    }

    @Test
    public void secondNewNoteGetsItsOwnNote() throws Exception {
        // Two rounds, each opening a fresh new-note editor. count is read before opening, so each
        // editor must add exactly one note.
        for (String title : Arrays.asList("first", "second")) {
            int count = stored.size();
            ActivityController<NewNoteEditActivity> editor = Robolectric.buildActivity(NewNoteEditActivity.class).setup();
            Background.awaitUntil(() -> stored.size() == count + 1);
            // Typing waits for the date field to fill, a sign that the editor has its note.
            Background.awaitUntil(() -> ((TextView) editor.get().findViewById(R.id.date_text)).length() > 0);
            type(editor.get(), R.id.title_edit, title);
            // Leaving by back, without a save click, must still store the typed title.
            editor.get().onBackPressed();
            editor.pause().stop().destroy();
        }
        Background.awaitUntil(() -> stored.size() == 2 && !stored.get(0).title.isEmpty() && !stored.get(1).title.isEmpty());
        // Two distinct titles show that the second editor did not reuse and overwrite the first
        // note.
        assertEquals(2, stored.stream().map(note -> note.title).distinct().count());
    }

    @Test
    public void tapOnNoteOpensItsEditorAndSaveStoresTheEdit() throws Exception {
        repository.insertNote(note(null, "Plan", 1000L));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the row to be laid out before tapping it; the tap reaches NotesViewModel
        // through the listener the adapter bound.
        Background.awaitUntil(() -> rows(main).size() == 1);
        ((RecyclerView) main.findViewById(R.id.notes_list)).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NoteEditActivity.class.getName(), intent.getComponent().getClassName());
        int id = stored.get(0).noteId;
        // -1 is the fallback when the extra is missing, and it would fail the match.
        assertEquals(id, intent.getIntExtra("extra_note_id", -1));

        ActivityController<NoteEditActivity> editor = Robolectric.buildActivity(NoteEditActivity.class, intent).setup();
        // Waits until the stored title has loaded into the field before editing.
        Background.awaitUntil(() -> "Plan".contentEquals(((TextView) editor.get().findViewById(R.id.title_edit)).getText()));
        type(editor.get(), R.id.body_edit, "step one");
        editor.get().findViewById(R.id.btn_save).performClick();
        assertTrue(editor.get().isFinishing());
        editor.pause().stop().destroy();

        Background.awaitUntil(() -> stored.size() == 1 && stored.get(0).body.equals("step one"));
        assertEquals(id, (int) stored.get(0).noteId);
        // A saved change moves updatedAt past the note's original 1000.
        assertTrue(stored.get(0).updatedAt > 1000L);
    }

    @Test
    public void unchangedNoteKeepsItsUpdateTime() throws Exception {
        repository.insertNote(note(null, "Same", 1000L));
        Background.awaitUntil(() -> stored.size() == 1);
        // Opens the editor directly with the stored id, skipping the list.
        Intent intent = new Intent().putExtra("extra_note_id", (int) stored.get(0).noteId);
        ActivityController<NoteEditActivity> editor = Robolectric.buildActivity(NoteEditActivity.class, intent).setup();
        Background.awaitUntil(() -> "Same".contentEquals(((TextView) editor.get().findViewById(R.id.title_edit)).getText()));
        // Back with no edits must leave the note's updatedAt as it was.
        editor.get().onBackPressed();
        editor.pause().stop().destroy();
        // One round with a condition already true, only to let pending background work finish.
        Background.awaitUntil(() -> true);
        AtomicReference<Note> saved = new AtomicReference<>();
        // Reads the row afresh by id rather than relying on the stored mirror.
        repository.getNote(stored.get(0).noteId).observeForever(saved::set);
        Background.awaitUntil(() -> saved.get() != null);
        assertEquals(1000L, (long) saved.get().updatedAt);
    }

    @Test
    public void editorWithoutIdSavesOneFreshNote() throws Exception {
        // NoteEditActivity without an id extra must still create and save a note.
        ActivityController<NoteEditActivity> editor = Robolectric.buildActivity(NoteEditActivity.class).setup();
        Background.awaitUntil(() -> ((TextView) editor.get().findViewById(R.id.date_text)).length() > 0);
        type(editor.get(), R.id.title_edit, "Fresh");
        editor.get().findViewById(R.id.btn_save).performClick();
        editor.pause().stop().destroy();
        Background.awaitUntil(() -> stored.size() == 1);
        assertEquals("Fresh", stored.get(0).title);
    }

    @Test
    public void newNoteEditorWithIdLoadsThatNote() throws Exception {
        repository.insertNote(note(null, "Kept", 1000L));
        Background.awaitUntil(() -> stored.size() == 1);
        Intent intent = new Intent().putExtra("extra_note_id", (int) stored.get(0).noteId);
        // Given an id, the new-note editor must load that note instead of creating one, which the
        // count staying at one checks.
        ActivityController<NewNoteEditActivity> editor = Robolectric.buildActivity(NewNoteEditActivity.class, intent).setup();
        Background.awaitUntil(() -> "Kept".contentEquals(((TextView) editor.get().findViewById(R.id.title_edit)).getText()));
        editor.pause().stop().destroy();
        Background.awaitUntil(() -> true);
        assertEquals(1, stored.size());
    }

    @Test
    public void newNoteEditorRestoredAfterProcessDeathLoadsAndSavesItsNote() throws Exception {
        repository.insertNote(note(null, "Kept", 1000L));
        Background.awaitUntil(() -> stored.size() == 1);
        Intent intent = new Intent().putExtra("extra_note_id", (int) stored.get(0).noteId);
        // Passing a Bundle to setup sends it through the saved-state callbacks, as when the
        // activity is recreated after process death.
        ActivityController<NewNoteEditActivity> editor = Robolectric.buildActivity(NewNoteEditActivity.class, intent).setup(new Bundle());
        Background.awaitUntil(() -> ((TextView) editor.get().findViewById(R.id.date_text)).length() > 0);
        type(editor.get(), R.id.title_edit, "Restored");
        // No save click: closing the editor must store the typed title by itself.
        editor.pause().stop().destroy();
        Background.awaitUntil(() -> "Restored".equals(stored.get(0).title));
    }
}
