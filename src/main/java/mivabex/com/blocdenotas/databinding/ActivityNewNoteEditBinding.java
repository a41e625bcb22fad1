/*
 * Declares the binding for the new-note editor layout: the editable title and body views, the date
 * text and the bound NewNoteEditViewModel. The generated subclass supplies the views by position
 * and implements setViewModel, which also schedules a rebind.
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

import mivabex.com.blocdenotas.ui.note_edit.NewNoteEditViewModel;
import mivabex.com.blocdenotas.widget.LineEditText;

/**
 * Exposes only the views other code reads; the remaining constructor views are accepted but not
 * kept.
 */
public abstract class ActivityNewNoteEditBinding extends ViewDataBinding {
  @NonNull
  public final LineEditText bodyEdit;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final EditText titleEdit;

  /**
   * Read by the subclass during each binding pass. Change it through setViewModel, not by direct
   * assignment, so that the dirty flags are set.
   */
  @Bindable
  protected NewNoteEditViewModel viewModel;

  /**
   * Argument order must match the casts in the implementation's constructor, since views are
   * passed by position.
   */
  protected ActivityNewNoteEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineEditText bodyEdit, ImageButton btnSave, TextView dateText, NestedScrollView scrollView,
      TextView textView, EditText titleEdit, TextView titleText1, RelativeLayout toplayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyEdit = bodyEdit;
    this.dateText = dateText;
    this.titleEdit = titleEdit;
  }

  /**
   * Implemented by the subclass, which sets dirty bit 0x2 and requests a rebind. The views change
   * on the later pass, not during the call.
   */
  public abstract void setViewModel(@Nullable NewNoteEditViewModel viewModel);
}
