package mivabex.com.blocdenotas.util;

import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.BindingAdapter;

public class EditTextBindings {
    /**
     * Binding adapter that attaches the TextWatcher to the EditText, removing it first so it is not added twice.
     */
    @BindingAdapter("textChangedListener")
    public static void setTextChangedListener(EditText textView, TextWatcher listener) {
        // Removing a watcher that was never added does nothing, so the first bind works the same
        // way.
        textView.removeTextChangedListener(listener);
        textView.addTextChangedListener(listener);
    }
}
