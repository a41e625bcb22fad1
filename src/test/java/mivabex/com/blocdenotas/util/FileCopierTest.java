/*
 * Exercises FileCopier's plain-file copy, its optional delete of the source, and its copies to and
 * from content URIs. The URIs go through CacheFilesProvider, registered under the files authority,
 * which opens cache-folder files by name. Local sources and targets sit in the files folder, so
 * the two sides never share a path.
 */
package mivabex.com.blocdenotas.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** FileCopier on local files and on content URIs served by a provider of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class FileCopierTest {
    /** Serves the files of the cache folder as content://files/NAME. */
    public static class CacheFilesProvider extends ContentProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last path segment is taken as the file name inside the cache folder.
            File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
            // parseMode turns the caller's mode string, such as r or w, into the matching open
            // flags.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            // Answers true so that the provider counts as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Known bytes that every copy is compared against.
     */
    private static final byte[] DATA = "notes backup".getBytes(StandardCharsets.UTF_8);
    private Context context;
    private File source;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(CacheFilesProvider.class, "files");
        source = new File(context.getFilesDir(), "source");
        Files.write(source.toPath(), DATA);
    }

    private File file(String name) {
        return new File(context.getFilesDir(), name);
    }

    @Test
    public void copyFileKeepsSourceAndMoveDeletesIt() throws Exception {
        // copyFile leaves the source in place.
        assertTrue(FileCopier.copyFile(source, file("copy")));
        assertArrayEquals(DATA, Files.readAllBytes(file("copy").toPath()));
        assertTrue(source.exists());

        // With delete true, the source is gone after a good copy.
        assertTrue(FileCopier.copyFileOptionalDelete(source, file("moved"), true));
        assertArrayEquals(DATA, Files.readAllBytes(file("moved").toPath()));
        assertFalse(source.exists());
    }

    @Test
    public void missingSourceAnswersFalse() {
        // A missing source answers false rather than throwing.
        assertFalse(FileCopier.copyFile(file("absent"), file("copy")));
    }

    @Test
    public void failedMoveKeepsSource() {
        // The target's folder does not exist, so the copy fails and the source must stay.
        assertFalse(FileCopier.copyFileOptionalDelete(source, new File(file("absent"), "moved"), true));
        assertTrue(source.exists());
    }

    @Test
    public void copiesToAndFromContentUris() throws Exception {
        Uri uri = Uri.parse("content://files/shared");
        // The target starts longer than DATA, so an exact match after copying shows that no old
        // bytes remain at the end.
        Files.write(new File(context.getCacheDir(), "shared").toPath(), "an older, longer backup".getBytes(StandardCharsets.UTF_8));
        assertTrue(FileCopier.copyToUri(context, source, uri));
        assertArrayEquals(DATA, Files.readAllBytes(new File(context.getCacheDir(), "shared").toPath()));

        // Copies the same URI back into a local file.
        assertTrue(FileCopier.copyFromUri(context, uri, file("back")));
        assertArrayEquals(DATA, Files.readAllBytes(file("back").toPath()));
    }

    @Test
    public void copyToUriThatCannotBeOpenedAnswersFalse() {
        // No provider is registered for this authority, so opening the URI fails and the copy
        // answers false.
        assertFalse(FileCopier.copyToUri(context, source, Uri.parse("content://nobody/shared")));
    }
}
