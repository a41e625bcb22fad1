/*
 * Concrete binding for the notes screen. mapBindings fills nine slots. Slots 0 to 2 hold the root,
 * the content ConstraintLayout and the action button, whose tags are cleared below. Slots 3 to 8
 * come from sViewsWithIds. The dirty flags use two bits: 0x1 means the view model changed and 0x2
 * means a full rebind. executeBindings attaches mCallback1 to the action button only when 0x2 is
 * set. mCallback1 is built with this object as handler and id 1, and onItemClick reads
 * this.viewModel when it runs, so changing the view model does not require reattaching the
 * listener.
 */
package mivabex.com.blocdenotas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import mivabex.com.blocdenotas.R;
import mivabex.com.blocdenotas.listeners.PositionClickListener;

public class FragmentNotesBindingImpl extends FragmentNotesBinding implements PositionClickListener.ItemClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The second value is the array slot; IDs here cover the views that carry no binding tag.
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.textViewTop, 4);
        sViewsWithIds.put(R.id.notes_list, 5);
        sViewsWithIds.put(R.id.btmLayout, 6);
        sViewsWithIds.put(R.id.layoutContainerFBBanner, 7);
        sViewsWithIds.put(R.id.banner, 8);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentNotesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 equals the highest slot, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (com.mopub.mobileads.MoPubView) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        // Removes the binding tag from views this class holds, leaving setRootTag to mark the
        // root.
        this.actionButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new mivabex.com.blocdenotas.listeners.PositionClickListener(this, 1);
        // The field starts at all ones, and this assignment replaces it with 0x2, so the first
        // executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 0x2 already covers the view-model bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the same property id that setViewModel passes to notifyPropertyChanged; any other
        // id returns false.
        if (2 == variableId) {
            setViewModel((mivabex.com.blocdenotas.ui.notes.NoteListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable mivabex.com.blocdenotas.ui.notes.NoteListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Only marks the view model bit; executeBindings ignores 0x1, so this pass just clears
            // flags, which works because clicks read viewModel live.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter called during binding sets them
        // again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so the listener is set; after only
        // setViewModel they are 0x1 and this is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
        }
    }

    /**
     * Both arguments are ignored; a null viewModel makes the click a no-op.
     */
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // viewModel
        mivabex.com.blocdenotas.ui.notes.NoteListener viewModel = this.viewModel;
        // viewModel != null
        if (viewModel != null) {

            // read viewModel::onActionButtonClick
            viewModel.onActionButtonClick();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
