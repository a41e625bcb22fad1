/*
 * Copies bytes between local files and content URIs through file channels, using Room's restricted
 * FileUtil.copy, which the lint suppressions allow. Each method returns true only after the copy
 * call returns, and it logs any I/O failure instead of throwing. copyFileOptionalDelete can also
 * remove the source, turning the copy into a move.
 */
package mivabex.com.blocdenotas.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.room.util.FileUtil;

import timber.log.Timber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileCopier {
    /**
     * Copies the content behind a content URI into a local file.
     */
    @SuppressLint("RestrictedApi")
    public static boolean copyFromUri(Context context, Uri source, File destination) {
        boolean result = false;
        Timber.d("Trying to copy...");
        Timber.d("To: %s", destination.getName());
        try {
            // Creating the destination first means an unreadable source can still leave an empty
            // destination file behind.
            destination.createNewFile();
            ParcelFileDescriptor fileDescriptor;
            try  {
                // A null descriptor from the provider skips the copy, so the method returns false.
                fileDescriptor = context.getContentResolver().openFileDescriptor(source, "r");
                if (fileDescriptor != null) {
                    FileInputStream fileInputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
                    FileOutputStream fileOutputStream = new FileOutputStream(destination);
                    FileChannel sourceFileChannel = fileInputStream.getChannel();
                    FileChannel destinationFileChannel = fileOutputStream.getChannel();
                    FileUtil.copy(sourceFileChannel, destinationFileChannel);
                    fileDescriptor.close();
                    result = true;
                    Timber.d("Copy: SUCCESS");
                }
            } catch (IOException e) {
                Timber.e(e);
            }
        } catch (IOException e) {
            // Reached when the destination cannot be created, before the source is opened.
            Timber.e(e);
        }
        return result;
    }

    public static boolean copyFile(File source, File destination) {
        return copyFileOptionalDelete(source, destination, false);
    }

    @SuppressLint("RestrictedApi")
    public static boolean copyFileOptionalDelete(File source, File destination, boolean deleteSource) {
        Timber.d("Trying to copy...");
        Timber.d("From: %s", source.getName());
        Timber.d("To: %s", destination.getName());
        boolean copied = false;
        try {
            // createNewFile does nothing when the destination already exists; the output stream
            // then truncates it before the copy.
            destination.createNewFile();
            FileInputStream fileInputStream = new FileInputStream(source);
            FileOutputStream fileOutputStream = new FileOutputStream(destination);
            FileChannel sourceFileChannel = fileInputStream.getChannel();
            FileChannel destinationFileChannel = fileOutputStream.getChannel();
            FileUtil.copy(sourceFileChannel, destinationFileChannel);
            Timber.d("Copy: SUCCESS");
            copied = true;
            // The finally block still runs after this return, and copied is set just before it so
            // the deletion sees the success.
            return true;
        } catch (IOException e) {
            Timber.e(e);
        } finally {
            // The source is deleted only after a completed copy.
            if (deleteSource && copied) {
                // A failed delete is only logged; the method still reports true because the copy
                // completed.
                boolean wasDeleted  = source.delete();
                Timber.d("Delete source '%s': %s", source.getName(), wasDeleted);
            }
        }
        return false;
    }

    @SuppressLint("RestrictedApi")
    public static boolean copyToUri(Context context, File sourceFile, Uri destinationUri) {
        try {
            // Mode "wt" opens the destination for writing and truncates it; the copy goes through a
            // channel on that descriptor.
            ParcelFileDescriptor fileDescriptor = context.getContentResolver().openFileDescriptor(destinationUri, "wt");
            if (fileDescriptor != null) {
                // The output stream wraps the provider's descriptor, so the bytes go to whatever
                // storage backs the URI.
                FileOutputStream fileOutputStream = new FileOutputStream(fileDescriptor.getFileDescriptor());
                FileInputStream fileInputStream = new FileInputStream(sourceFile);
                FileChannel sourceFileChannel = fileInputStream.getChannel();
                FileChannel destinationFileChannel = fileOutputStream.getChannel();
                FileUtil.copy(sourceFileChannel, destinationFileChannel);
                fileDescriptor.close();
                return true;
            }
        } catch (FileNotFoundException e) {
            // A missing or unwritable destination and any other failure are logged the same way
            // and fall through to false.
            Timber.d("create file error %s", e.getMessage());
        } catch (Exception e) {
            Timber.d("create file error %s", e.getMessage());
        }
        // Returns false when the destination could not be opened or the copy failed.
        return false;
    }
}
