/*
 * Maps a layout resource id to the binding object for that layout, building it over a view that
 * has already been inflated. Each known layout gets its own binding class, which is constructed
 * with the given component and view. Any other id fails with an IllegalArgumentException that
 * names the id, so callers must pass one of the layouts listed here.
 */
package androidx.databinding;

import android.view.View;

import mivabex.com.blocdenotas.R;
import mivabex.com.blocdenotas.databinding.ActivityNewNoteEditBindingImpl;
import mivabex.com.blocdenotas.databinding.ActivityNoteEditBindingImpl;
import mivabex.com.blocdenotas.databinding.DialogButtonsBindingImpl;
import mivabex.com.blocdenotas.databinding.FragmentNotesBindingImpl;
import mivabex.com.blocdenotas.databinding.NoteInfoBindingImpl;

/** The app's layouts and the binding classes that bind them, as the data binding compiler lists them. */
public class DataBinderMapperImpl {
    /**
     * Tests layoutId against each known layout in turn. The view goes unchecked to the matching
     * constructor, which looks up its child views.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_note_edit) {
            return new ActivityNoteEditBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_new_note_edit) {
            return new ActivityNewNoteEditBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_notes) {
            return new FragmentNotesBindingImpl(component, view);
        } else if (layoutId == R.layout.note_info) {
            return new NoteInfoBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_buttons) {
            return new DialogButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
