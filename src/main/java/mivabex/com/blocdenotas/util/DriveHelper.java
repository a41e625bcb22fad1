/*
 * Uploads and downloads single files on Google Drive by name, through a Drive client built for a
 * signed-in account. Both transfers first look up the file's id with a name query. uploadFile also
 * resolves the target folder, creating it under the root when absent, then either creates the file
 * there or replaces the content of the match. Failures are logged and reported as null or false
 * rather than thrown.
 */
package mivabex.com.blocdenotas.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import timber.log.Timber;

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
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; for example, it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    private static String findOrCreateFolder(Drive driveService, String folderName) {
        // Without a folder name the root directory is used
        if (folderName == null || TextUtils.isEmpty(folderName)) {
            // "root" is Drive's alias for the top-level folder, so callers get a usable parent id
            // without a query.
            return "root";
        }
        try {
            // The name match is exact and has no parent condition, so it covers folders anywhere
            // in the Drive; the first result is taken when several share the name.
            FileList fileList =
                    driveService.files()
                    .list()
                    .setQ("mimeType = 'application/vnd.google-apps.folder' and name = '"+ escapeQueryValue(folderName) + "' ")
                    .setSpaces("drive")
                    .execute();
            // if it exists return its ID
            if (fileList != null && fileList.getFiles() != null && fileList.getFiles().size() > 0) {
                Timber.d("Google folder exists: %s", fileList.getFiles().get(0).getId());
                return fileList.getFiles().get(0).getId();
            } // otherwise create it under the root
            List<String> pathList = Collections.singletonList("root");
            File fileMetadata = new File()
                              .setParents(pathList)
                              .setMimeType("application/vnd.google-apps.folder")
                              .setName(folderName);
            File createdFolder = driveService.files().create(fileMetadata).execute();
            if (createdFolder != null) {
                Timber.d("Google folder created: %s", createdFolder.getId());
                return createdFolder.getId();
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        // Null means the folder could be neither found nor created, and uploadFile then skips the
        // upload.
        return null;
    }

    public static boolean downloadFile(Drive driveService, java.io.File fileToDownload, String filename, String folderName) {
        Timber.d("Download file: %s", filename);
        OutputStream outputStream = null;
        boolean result = false;
        try {
            // The local file is created before the lookup, so it exists, possibly empty, even when
            // false is returned because no Drive file matched.
            fileToDownload.createNewFile();
            String fileId = findFile(driveService, filename, folderName);
            if (TextUtils.isEmpty(fileId)) {
                return false;
            }
            outputStream = new FileOutputStream(fileToDownload);
            // Streams the file's content, not its metadata, into the local file.
            driveService
                .files()
                .get(fileId)
                .executeMediaAndDownloadTo(outputStream);
            result = true;
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // Closing in finally releases the stream on both the success and failure paths; a
            // close error does not change the result.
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
        Timber.d("Find file: %s", filename);
        FileList fileList = null;
        try {
            // Only ids are requested and trashed files are excluded; any IOException is logged and
            // treated as not found.
            fileList = driveService
                    .files()
                    .list()
                    .setQ("name = '" + escapeQueryValue(filename) + "' and trashed = false")
                    .setSpaces("drive")
                    .setFields("files(id)")
                    .execute();
        } catch (IOException e) {
            Timber.w(e);
        }
        if (fileList != null && fileList.getFiles() != null && fileList.getFiles().size() > 0) {
            Timber.d("Find file: %s", fileList.getFiles().get(0).getId());
            return fileList.getFiles().get(0).getId();
        } else {
            Timber.d("File '" + filename + "' does not exist.");
            return null;
        }
    }

    /**
     * Builds a Drive service for the last signed-in Google account.
     */
    public static Drive getDriveService(Context context) {
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(context);
        return buildDriveService(context, acct);
    }

    public static Drive buildDriveService(Context context, GoogleSignInAccount acct) {
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(
                        context, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
        // The account must be non-null, since getAccount is called on it; the credential acts for
        // it with only the per-file Drive scope.
        credential.setSelectedAccount(acct.getAccount());
        return new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                .setApplicationName("Notepad")
                // The system property drive.rootUrl points the client at another Drive server.
                .setRootUrl(System.getProperty("drive.rootUrl", Drive.DEFAULT_ROOT_URL))
                .build();
    }


    // Uploads the file, creating it or updating an existing file with the same name
    public static File uploadFile(Drive driveService, java.io.File fileToUpload, String filename, String folderName) {
        Timber.d("Upload file: %s", filename);
        try {
            // An existing match is updated where it is; folderId only decides the parent of a
            // newly created file.
            String fileId = findFile(driveService, filename, folderName);
            String folderId = findOrCreateFolder(driveService, folderName);
            if (folderId != null) {
                File fileMetadata = new File();
                FileContent mediaContent = new FileContent("application/octet-stream", fileToUpload);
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
            Timber.e(e);
        }
        // Null covers a folder that could not be resolved and any failed request.
        return null;
    }

}
