/*
 * Checks that dialog_buttons inflates through its generated binding into a LinearLayout holding
 * two buttons with their string labels.
 */
package mivabex.com.blocdenotas.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mivabex.com.blocdenotas.R;

@RunWith(RobolectricTestRunner.class)
public class DialogButtonsBindingTest {
    @Test
    public void dialogButtonsInflateThroughDataBinding() {
        Context context = RuntimeEnvironment.getApplication();
        // The app's theme is set first so that theme attributes in the layout resolve as they do
        // in the app.
        context.setTheme(R.style.AppTheme);
        // No parent and attachToRoot false, so the binding's root is the layout's own
        // LinearLayout.
        DialogButtonsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_buttons, null, false);
        LinearLayout root = (LinearLayout) binding.getRoot();
        assertEquals(2, root.getChildCount());
        assertEquals(context.getString(R.string.add_drawing), ((Button) root.findViewById(R.id.button3)).getText());
        assertEquals(context.getString(R.string.open_drawing), ((Button) root.findViewById(R.id.button4)).getText());
    }
}
