package mivabex.com.blocdenotas.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    public static void copyToClipboard(Context context, CharSequence text) {
        Timber.d("Text to clip: %s", text);
        // Gets a handle to the clipboard service.
        ClipboardManager clipboard = (ClipboardManager)
            context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText("Intent", text);
        // getSystemService may return null; then the text is not copied and no error is reported.
        if (clipboard != null) {
            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip);
        }
    }
    // Formats the time with the given pattern in the default locale, or returns "" for non-positive times.
    public static String formatDate(long timeInMs, String format) {
        return formatDateOrDefault(timeInMs, format, "");
    }
    // Formats the time with the given pattern in the default locale, or returns defaultValue for non-positive times.
    public static String formatDateOrDefault(long timeInMs, String format, String defaultValue) {
        // Zero and negative times count as unset; 0 is the default updatedAt of a Note, so such
        // notes show defaultValue.
        if (timeInMs <= 0) {
            return defaultValue;
        }
        Date netDate = new Date(timeInMs);
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; the device's
        // default time zone applies.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(netDate);
    }
}
