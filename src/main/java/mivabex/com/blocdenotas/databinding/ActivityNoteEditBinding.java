/*
 * Declares the binding for the editor of an existing note: title, body and date views, the save
 * button, and the bound NoteEditViewModel. The implementation subclass passes the views by
 * position, sets the view model through setViewModel, and wires the button's click to the view
 * model.
 */
package mivabex.com.blocdenotas.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import mivabex.com.blocdenotas.ui.note_edit.NoteEditViewModel;
import mivabex.com.blocdenotas.widget.LineEditText;

/**
 * Editor of a stored note; the save button is exposed as actionButton.
 */
public abstract class ActivityNoteEditBinding extends ViewDataBinding {
  @NonNull
  public final LineEditText bodyEdit;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final EditText titleEdit;

  /**
   * Read during binding passes and at click time. Set it through setViewModel so that the dirty
   * bit and rebind follow.
   */
  @Bindable
  protected NoteEditViewModel viewModel;

  /**
   * Views arrive by position, so this order must match the casts in the implementation.
   */
  protected ActivityNoteEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineEditText bodyEdit, ImageButton btnSave, TextView dateText, NestedScrollView scrollView,
      TextView textView, EditText titleEdit, TextView titleText1, RelativeLayout toplayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyEdit = bodyEdit;
    // The button passed as btnSave is stored under the name actionButton.
    this.actionButton = btnSave;
    this.dateText = dateText;
    this.titleEdit = titleEdit;
  }

  /**
   * Implemented by the subclass, which sets dirty bit 0x2 and requests a rebind. Texts and
   * watchers change on the next pass.
   */
  public abstract void setViewModel(@Nullable NoteEditViewModel viewModel);
}
