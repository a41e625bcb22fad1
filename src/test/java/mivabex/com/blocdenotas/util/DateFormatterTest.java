/*
 * Checks DateFormatter's date text under a fixed locale and time zone, its fallback for times that
 * are not positive, and its clipboard copy.
 */
package mivabex.com.blocdenotas.util;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateFormatterTest {
    @Test
    public void formatsPositiveTimesAndDefaultsTheRest() {
        // Both defaults are fixed first so the expected text does not depend on the machine
        // running the test.
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("5/3/2024", DateFormatter.formatDate(1709640000000L, "d'/'M'/'y"));
        // Zero gives no text, and -1 gives the supplied default instead.
        assertEquals("", DateFormatter.formatDate(0, "d'/'M'/'y"));
        assertEquals("saved", DateFormatter.formatDateOrDefault(-1, "d'/'M'/'y", "saved"));
    }

    @Test
    public void copyToClipboardSetsThePrimaryClip() {
        Context context = RuntimeEnvironment.getApplication();
        DateFormatter.copyToClipboard(context, "5/3/2024");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Read back as the first item of the primary clip.
        assertEquals("5/3/2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
