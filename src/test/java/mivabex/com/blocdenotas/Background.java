/*
 * Test helpers that reach the real repository through AppProvider and wait for asynchronous work.
 * emptyStore also keeps a list in step with the stored notes, and the tests then poll that list
 * through awaitUntil.
 */
package mivabex.com.blocdenotas;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import mivabex.com.blocdenotas.model.Note;
import mivabex.com.blocdenotas.repository.NoteRepository;
import mivabex.com.blocdenotas.util.AppProvider;

/** Lets the app's background work (disk executor, Room's queries) and the main looper run. */
public final class Background {
    /** Empties the app's note store; stored then follows its notes, most recently updated first. */
    public static NoteRepository emptyStore(List<Note> stored) throws InterruptedException {
        NoteRepository repository = AppProvider.getNoteRepository(RuntimeEnvironment.getApplication());
        // Replacing the whole store with an empty list clears it.
        repository.insertNotes(Collections.emptyList(), true);
        // The observer stays for the rest of the test, so stored is refilled on each emission.
        repository.getNotes().observeForever(notes -> {
            stored.clear();
            stored.addAll(notes);
        });
        awaitUntil(stored::isEmpty);
        return repository;
    }

    /**
     * Tests pass a null id to let the store assign one.
     */
    public static Note note(Integer id, String title, long updatedAt) {
        Note note = new Note();
        note.noteId = id;
        note.title = title;
        note.updatedAt = updatedAt;
        return note;
    }

    public static void awaitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            // Each round waits up to five seconds for a no-op posted to the disk executor to run.
            // It then advances the main looper 20 ms so that LiveData posts get delivered.
            CountDownLatch diskIdle = new CountDownLatch(1);
            AppExecutors.getInstance().diskIO().execute(diskIdle::countDown);
            assertTrue(diskIdle.await(5, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // With 500 rounds and at least 10 ms of sleep in each, giving up takes more than five
            // seconds.
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }
}
