/*
 * Runs DriveHelper's upload and download through the Drive client against a local DriveServer.
 * Each test starts the server and points the client at it through the drive.rootUrl property. It
 * also adds a device account so that getDriveService can build a client, and it stops the server
 * afterwards.
 */
package mivabex.com.blocdenotas.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import drivestub.DriveServer;

/** DriveHelper through the real Drive client, against the Drive stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class DriveHelperTest {
    private DriveServer server;
    private Drive drive;
    private Context context;

    @Before
    public void signedInDevice() throws Exception {
        server = new DriveServer(0);
        // Set before getDriveService, so the client it builds is expected to use this root URL.
        System.setProperty("drive.rootUrl", server.rootUrl());
        context = RuntimeEnvironment.getApplication();
        // A com.google account on the shadow AccountManager stands for a signed-in user.
        shadowOf(AccountManager.get(context)).addAccount(new Account("user@example.com", "com.google"));
        drive = DriveHelper.getDriveService(context);
    }

    @After
    public void stopServer() {
        // Cleared so that later tests do not inherit this server's URL.
        System.clearProperty("drive.rootUrl");
        server.stop();
    }

    private java.io.File localFile(String name, String content) throws Exception {
        java.io.File file = new java.io.File(context.getCacheDir(), name);
        // Writing the same name again overwrites the earlier content, which the update case relies
        // on.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Lists folders by exact name; the caller must escape any quote in the name for the query
     * string.
     */
    private List<File> folders(String name) throws Exception {
        return drive.files().list()
                .setQ("mimeType = 'application/vnd.google-apps.folder' and name = '" + name + "'")
                .execute().getFiles();
    }

    @Test
    public void uploadCreatesFolderAndFileThenUpdatesIt() throws Exception {
        // The apostrophe in the folder name checks that DriveHelper's own queries handle a quote.
        File created = DriveHelper.uploadFile(drive, localFile("up", "one"), "notes.db", "it's backups");
        // The backslash escapes the quote inside the query's single-quoted name.
        List<File> folders = folders("it\\'s backups");
        assertEquals(1, folders.size());
        assertEquals(folders.get(0).getId(), created.getParents().get(0));

        File updated = DriveHelper.uploadFile(drive, localFile("up", "two"), "notes.db", "it's backups");
        // A second upload under the same name updates the same file, and no second folder appears.
        assertEquals(created.getId(), updated.getId());
        assertEquals(1, folders("it\\'s backups").size());
        java.io.File downloaded = new java.io.File(context.getCacheDir(), "down");
        assertTrue(DriveHelper.downloadFile(drive, downloaded, "notes.db", "it's backups"));
        assertArrayEquals("two".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void downloadOfMissingFileAnswersFalse() throws Exception {
        java.io.File downloaded = new java.io.File(context.getCacheDir(), "down");
        assertFalse(DriveHelper.downloadFile(drive, downloaded, "absent.db", "backups"));
        // length() is 0 for a missing file and for an empty one, so either outcome passes.
        assertEquals(0, downloaded.length());
    }
}
