/*
 * Runs NoteRepository against the real database and checks ordering, lookup, deletion and
 * replacing inserts through the stored mirror kept by Background.emptyStore. The repository's work
 * finishes asynchronously, so each check waits for the store to settle first.
 */
package mivabex.com.blocdenotas.repository;

import static mivabex.com.blocdenotas.Background.note;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import mivabex.com.blocdenotas.Background;
import mivabex.com.blocdenotas.model.Note;

/** NoteRepository on the app's Room database, as AppProvider joins them. */
@RunWith(RobolectricTestRunner.class)
public class NoteRepositoryTest {
    private NoteRepository repository;
    private final List<Note> stored = new ArrayList<>();

    @Before
    public void emptyStore() throws Exception {
        repository = Background.emptyStore(stored);
    }

    /**
     * Titles in stored order, which puts the newest updatedAt first.
     */
    private String titles() {
        return stored.stream().map(note -> note.title).collect(Collectors.joining(","));
    }

    @Test
    public void storesReadsAndDeletesNotes() throws Exception {
        repository.insertNote(note(null, "a", 1));
        repository.insertNote(note(null, "b", 3));
        repository.insertNote(note(null, "c", 2));
        Background.awaitUntil(() -> stored.size() == 3);
        // Inserted with updatedAt 1, 3 and 2, so newest first gives b (3), c (2), a (1).
        assertEquals("b,c,a", titles());

        AtomicReference<Note> loaded = new AtomicReference<>();
        // stored.get(1) is c, the middle note.
        repository.getNote(stored.get(1).noteId).observeForever(loaded::set);
        Background.awaitUntil(() -> loaded.get() != null);
        assertEquals("c", loaded.get().title);

        repository.deleteNote(stored.get(0).noteId);
        // Deletes b by id and c as an object, leaving a; the observed c then emits null.
        repository.delete(loaded.get());
        Background.awaitUntil(() -> stored.size() == 1);
        assertEquals("a", titles());
        assertNull(loaded.get());
    }

    @Test
    public void insertNoteReplacesTheNoteWithItsId() throws Exception {
        // The same id 7 twice: the second insert replaces the first, so one row remains, titled
        // final.
        repository.insertNote(note(7, "draft", 1));
        repository.insertNote(note(7, "final", 2));
        Background.awaitUntil(() -> stored.size() == 1 && titles().equals("final"));
        assertEquals(7, (int) stored.get(0).noteId);
    }

    @Test
    public void insertNotesAddsOrReplacesTheWholeList() throws Exception {
        repository.insertNote(note(null, "old", 1));
        // false appends, so with the earlier note there are three in all.
        repository.insertNotes(Arrays.asList(note(null, "x", 2), note(null, "y", 3)), false);
        Background.awaitUntil(() -> stored.size() == 3);

        // true replaces the whole store with the list, leaving only that note.
        repository.insertNotes(Collections.singletonList(note(null, "only", 4)), true);
        Background.awaitUntil(() -> titles().equals("only"));

        // An empty list with true clears everything.
        repository.insertNotes(Collections.emptyList(), true);
        Background.awaitUntil(stored::isEmpty);
    }
}
