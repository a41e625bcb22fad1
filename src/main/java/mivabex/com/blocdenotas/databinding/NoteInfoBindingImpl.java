/*
 * Binds one note list item: the note's formatted date and title go into two text views, and a
 * click anywhere on the item goes to the bound NoteListener. setNote and setViewModel store a
 * value, set a dirty bit and request a rebind. executeBindings then copies and clears the bits and
 * updates only what they select. The click listener is created once in the constructor and
 * attached on the first pass.
 */
package mivabex.com.blocdenotas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mivabex.com.blocdenotas.listeners.PositionClickListener;
import mivabex.com.blocdenotas.model.Note;
import mivabex.com.blocdenotas.ui.notes.NoteListener;
import mivabex.com.blocdenotas.util.DateFormatter;

/**
 * Binding for a note list item: shows the note's date and title and forwards clicks on the item
 * to the bound NoteListener.
 */
public class NoteInfoBindingImpl extends NoteInfoBinding implements PositionClickListener.ItemClickHandler {
    /**
     * With no includes and no id-only views, all three views are located through tags in the
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // Dirty bits: 1 = note, 2 = view model, 4 = initial binding
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Created once and never replaced, which is why it is attached only on the full pass.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    public NoteInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views taken from the layout: bindings[0] is the root layout,
        // bindings[1] and bindings[2] are the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private NoteInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] and bindings[1] are passed in the order the parent constructor expects. The
        // 0 means no observed local fields, which matches onFieldChange.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.dateText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Id 1 comes back as the first argument of onItemClick, where it is not inspected.
        this.clickListener = new PositionClickListener(this, 1);
        // Runs last, once clickListener exists, so the first pass attaches a listener that is not
        // null.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Fields are read at click time, so the latest note and listener are used; a null note is
        // still passed on.
        Note note = this.note;
        NoteListener noteListener = viewModel;
        if (noteListener != null) {
            noteListener.onNoteClick(note);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock so that a setter running during this pass
        // marks the binding dirty again instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that both views in this pass come from the same note.
        Note note = this.note;

        String noteDateFormat = null;
        Long updatedAt = null;
        String date = null;
        String title = null;

        // Bits 1 and 4 select the text update. Bit 2 alone, from setViewModel, gives 2 & 5 = 0 and
        // leaves the texts as they are.
        long dirtyFlagsAux = dirtyFlags & 5L;
        if (dirtyFlagsAux != 0) {
            if (note != null) {
                updatedAt = note.updatedAt;
                date = note.date;
                title = note.title;
            }
            // safeUnbox turns a null updatedAt into 0, which makes the formatter return date; with
            // a null note that is null and both views are cleared.
            long safeUpdMils = ViewDataBinding.safeUnbox(updatedAt);
            String dateFormat = "d'/'M'/'y";
            noteDateFormat = DateFormatter.formatDateOrDefault(safeUpdMils, dateFormat, date);
        }
        if (dirtyFlagsAux != 0) {

            // TextViewBindingAdapter.setText ignores text that has not changed, so rebinding the
            // same note leaves the views as they are.
            TextViewBindingAdapter.setText(dateText, noteDateFormat);
            TextViewBindingAdapter.setText(titleText, title);
        }
        // The listener is attached only on the first or invalidated pass; it reads viewModel when
        // clicked, so a later view model change needs no re-attach.
        if ((dirtyFlags & 4) != 0) {
            rootLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * Example: setNote(n) sets bit 1. Since 1 & 5 = 1, the next pass redraws date and title, and 1
     * & 4 = 0 leaves the listener alone.
     */
    @Override
    public void setNote(@Nullable Note Note) {
        this.note = Note;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Sets bit 2, which no branch of executeBindings tests on its own. The new listener takes
     * effect because onItemClick reads viewModel at click time.
     */
    @Override
    public void setViewModel(@Nullable NoteListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * True from any setter call until executeBindings clears the flags. It is also true before the
     * first pass, because the constructor's invalidateAll sets 4.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs bit 4; mask 5 in executeBindings still covers the texts, so
            // the whole item is rebound.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    /**
     * Applies a variable by id through the matching setter, so the dirty bits and notifications
     * are the same as with a direct call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 2 match those passed to notifyPropertyChanged in the setters.
        if (1 == variableId) {
            setNote((Note) variable);
        } else if (2 == variableId) {
            setViewModel((NoteListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
