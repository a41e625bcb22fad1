package mivabex.com.blocdenotas.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import g.a.a;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

// Helper methods to upload and download files on Google Drive.
public class DriveHelper {
    // Escapes a value for use inside a quoted Drive query string
    private static String escapeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, otherwise the backslash added before
        // each quote would be doubled too; it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    private static String findOrCreateFolder(Drive driveService, String folderName) {
        // Without a folder name the root directory is used
        if (folderName == null || TextUtils.isEmpty(folderName)) {
            return "root";
        }
        try {
            // The first folder with this name anywhere in the drive is reused; its parent is not
            // checked.
            FileList fileList =
                    driveService.files()
                    .list()
                    .setQ("mimeType = 'application/vnd.google-apps.folder' and name = '"+ escapeQueryValue(folderName) + "' ")
                    .setSpaces("drive")
                    .execute();
            // if it exists return its ID
            if (fileList != null && fileList.getFiles() != null && fileList.getFiles().size() > 0) {
                a.a("Google folder exists: %s", fileList.getFiles().get(0).getId());
                return fileList.getFiles().get(0).getId();
            } // otherwise create it under the root
            List<String> pathList = Collections.singletonList("root");
            File fileMetadata = new File()
                              .setParents(pathList)
                              .setMimeType("application/vnd.google-apps.folder")
                              .setName(folderName);
            File createdFolder = driveService.files().create(fileMetadata).execute();
            if (createdFolder != null) {
                a.a("Google folder created: %s", createdFolder.getId());
                return createdFolder.getId();
            }
        } catch (Exception e) {
            // Any failure yields null, and uploadFile then uploads nothing.
            a.d(e);
        }

        return null;
    }

    public static boolean downloadFile(Drive driveService, java.io.File fileToDownload, String filename, String folderName) {
        a.a("Download file: %s", filename);
        OutputStream outputStream = null;
        boolean result = false;
        try {
            // The local file is created before the lookup, so it stays empty when the remote file
            // is not found.
            fileToDownload.createNewFile();
            String fileId = findFile(driveService, filename, folderName);
            if (TextUtils.isEmpty(fileId)) {
                return false;
            }
            outputStream = new FileOutputStream(fileToDownload);
            driveService
                .files()
                .get(fileId)
                .executeMediaAndDownloadTo(outputStream);
            result = true;
        } catch (Exception e) {
            a.d(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }

        return result;
    }

    private static String findFile(Drive driveService, String filename, String folderName) {
        a.a("Find file: %s", filename);
        FileList fileList1 = null;
        try {
            fileList1 = driveService
                    .files()
                    .list()
                    .setQ("name = '" + escapeQueryValue(filename) + "' and trashed = false")
                    .setSpaces("drive")
                    .setFields("files(id)")
                    .execute();
        } catch (IOException e) {
            // A failed query is treated like a missing file.
            a.b(e);
        }
        if (fileList1 != null && fileList1.getFiles() != null && fileList1.getFiles().size() > 0) {
            a.a("Find file: %s", fileList1.getFiles().get(0).getId());
            return fileList1.getFiles().get(0).getId();
        } else {
            a.a("File '" + filename + "' does not exist.");
            return null;
        }
    }

    /**
     * Builds a Drive service for the last signed-in Google account.
     */
    public static Drive getDriveService(Context context) {
        // getLastSignedInAccount returns null when no account is signed in; buildDriveService
        // needs a non-null account.
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(context);
        return buildDriveService(context, acct);
    }

    public static Drive buildDriveService(Context context, GoogleSignInAccount acct) {
        d.b.b.a.b.d.a.b.a.a credential =
                d.b.b.a.b.d.a.b.a.a.d(
                        context, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
        credential.c(acct.getAccount());
        return new Drive.Builder(d.b.b.a.a.a.b.a.a(), new d.b.b.a.d.j.a(), credential)
                .setApplicationName("Notepad")
                .build();
    }


    // Uploads the file, creating it or updating an existing file with the same name
    public static File uploadFile(Drive driveService, java.io.File fileToUpload, String filename, String folderName) {
        a.a("Upload file: %s", filename);
        try {
            String fileId = findFile(driveService, filename, folderName);
            String folderId = findOrCreateFolder(driveService, folderName);
            // A null folder id means lookup or creation failed; then nothing is uploaded and null
            // is returned.
            if (folderId != null) {
                File fileMetadata = new File();
                d.b.b.a.c.f_2 mediaContent = new d.b.b.a.c.f_2("application/octet-stream", fileToUpload);
                String MIME = "application/octet-stream";
                if (TextUtils.isEmpty(fileId)) {
                    // Create the file in the folder
                    fileMetadata.setParents(Collections.singletonList(folderId));
                    fileMetadata.setMimeType(MIME);
                    fileMetadata.setName(filename);
                    return driveService.files()
                           .create(fileMetadata, mediaContent)
                           .execute();
                } else {
                    // Update the file
                    return driveService.files()
                           .update(fileId, fileMetadata, mediaContent)
                           .execute();
                }
            }
        } catch (Exception e) {
            a.d(e);
        }
        return null;
    }

}
