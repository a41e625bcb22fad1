/*
 * Abstract binding for the notes screen. It keeps the action button, notes list and progress bar
 * as public fields. The banner, bottom layout, banner container and top text arrive in the
 * constructor but are not stored. The bindable viewModel receives the action button's clicks once
 * the subclass's setViewModel sets it.
 */
package mivabex.com.blocdenotas.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mopub.mobileads.MoPubView;

import mivabex.com.blocdenotas.ui.notes.NoteListener;

public abstract class FragmentNotesBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView notesList;

  @NonNull
  public final View progressBar;

  /**
   * Read at click time by the subclass, so it may be null until setViewModel is called.
   */
  @Bindable
  protected NoteListener viewModel;

  protected FragmentNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, MoPubView banner, LinearLayout btmLayout,
      FrameLayout layoutContainerFBBanner, RecyclerView notesList, View progressBar,
      TextView textViewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.notesList = notesList;
    this.progressBar = progressBar;
  }

  /**
   * Implementations must mark the binding dirty and request a rebind, as FragmentNotesBindingImpl
   * does.
   */
  public abstract void setViewModel(@Nullable NoteListener viewModel);
}
