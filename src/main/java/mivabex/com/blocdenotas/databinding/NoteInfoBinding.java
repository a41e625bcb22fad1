/*
 * Abstract binding for a note row, exposing its date and title text views. The note and the
 * viewModel are bindable properties set through abstract setters that a concrete binding
 * implements.
 */
package mivabex.com.blocdenotas.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import mivabex.com.blocdenotas.model.Note;
import mivabex.com.blocdenotas.ui.notes.NoteListener;

public abstract class NoteInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  /**
   * The row's data; the text views show it only after a concrete binding's rebind runs.
   */
  @Bindable
  protected Note note;

  /**
   * The row's listener, held beside the note so row events can reach it.
   */
  @Bindable
  protected NoteListener viewModel;

  protected NoteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.titleText = titleText;
  }

  public abstract void setNote(@Nullable Note note);

  public abstract void setViewModel(@Nullable NoteListener viewModel);
}
