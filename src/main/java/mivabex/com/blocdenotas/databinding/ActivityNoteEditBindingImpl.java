/*
 * Binds the existing-note editor layout to a NoteEditViewModel and handles its save button.
 * Setters and LiveData changes set dirty bits and request a rebind. executeBindings copies and
 * clears the bits, reads viewModel.note and fills title, body and date. It enables the body only
 * when a note is present, rebuilds text watchers when the model changes, and attaches the click
 * listener on full passes. Clicks come back through onItemClick, which asks the current view model
 * to finish.
 */
package mivabex.com.blocdenotas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mivabex.com.blocdenotas.R;
import mivabex.com.blocdenotas.listeners.PositionClickListener;

/**
 * Dirty bits: 0x1 note value changed, 0x2 view model replaced, 0x4 full rebind. Also receives the
 * action button's clicks.
 */
public class ActivityNoteEditBindingImpl extends ActivityNoteEditBinding implements PositionClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The save button is not listed because it binds a click listener and is located by its
        // tag in slot 3.
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 8 are id-only views; 1 to 4 carry expressions and 0 is the root.
        sViewsWithIds.put(R.id.toplayout, 5);
        sViewsWithIds.put(R.id.title_text1, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Used by DataBinderMapperImpl. mapBindings fills 9 slots, 0 to 8, from the inflated tree.
     */
    public ActivityNoteEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slot to argument: 4 bodyEdit, 3 btnSave (kept as actionButton), 2 dateText, 8 scrollView, 7
     * textView, 1 titleEdit, 6 titleText1, 5 toplayout. A wrong index would cast the wrong view.
     */
    private ActivityNoteEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, viewModel.note at id 0.
        super(bindingComponent, root, 1
            , (mivabex.com.blocdenotas.widget.LineEditText) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // The tags served as markers for mapBindings, and clearing them frees each view's tag.
        this.bodyEdit.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        this.titleEdit.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // listeners
        mCallback1 = new mivabex.com.blocdenotas.listeners.PositionClickListener(this, 1);
        // Runs last, after mCallback1 exists, so the first pass with bit 0x4 attaches a listener
        // that is not null.
        invalidateAll();
    }

    /**
     * Called from the constructor, so the first binding pass always starts with exactly 0x4.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits inside the 0x7, 0x6 and 0x4 masks, so a full rebind also attaches the
                // click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from any setter call or note change until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes assignment by id through setViewModel, so the dirty bit and notification match a
     * direct call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the view model, is applied; other ids return false.
        if (2 == variableId) {
            setViewModel((mivabex.com.blocdenotas.ui.note_edit.NoteEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: after a swap, dirtyFlags is 0x2. 0x2 & 0x7 rebinds the texts, 0x2 & 0x6 rebuilds
     * the watchers, and 0x2 & 0x4 = 0 keeps the existing click listener, which reads
     * this.viewModel when clicked anyway.
     */
    @Override
    public void setViewModel(@Nullable mivabex.com.blocdenotas.ui.note_edit.NoteEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks a view model swap, which rebinds texts and watchers but not the click
            // listener.
            mDirtyFlags |= 0x2L;
        }
        // Reports property id 2, which matches the id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Returning true makes the base class schedule a rebind. Unknown local field ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData read from viewModel.note.
                return onChangeViewModelNote((androidx.lifecycle.LiveData<mivabex.com.blocdenotas.model.Note>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNote(androidx.lifecycle.LiveData<mivabex.com.blocdenotas.model.Note> viewModelNote, int fieldId) {
        // Only field id 0 marks the note as changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so flags set during binding carry into
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.TextWatcher viewModelBodyWatcher = null;
        mivabex.com.blocdenotas.model.Note viewModelNoteGetValue = null;
        java.lang.String viewModelNoteTitle = null;
        java.lang.String viewModelNoteBody = null;
        java.lang.String dateTextJavaLangStringNull = null;
        // Read once so that a concurrent setViewModel cannot mix two models within one pass.
        mivabex.com.blocdenotas.ui.note_edit.NoteEditViewModel viewModel = this.viewModel;
        android.text.TextWatcher viewModelTitleWatcher = null;
        java.lang.String viewModelNoteDate = null;
        androidx.lifecycle.LiveData<mivabex.com.blocdenotas.model.Note> viewModelNote = null;
        boolean viewModelNoteGetValueNull = false;
        java.lang.Long viewModelNoteGetValueUpdatedAt = null;

        // Note change example: 0x1 & 0x7 = 1 runs this block, but 0x1 & 0x6 = 0 skips the nested
        // watcher step and 0x1 & 0x4 = 0 skips the click listener.
        if ((dirtyFlags & 0x7L) != 0) {


                // Watchers are rebuilt only on a view model swap or full rebind, so note updates
                // keep the existing listeners.
                if ((dirtyFlags & 0x6L) != 0) {
                    // With a null view model, both watchers stay null and are passed on as null
                    // below.
                    if (viewModel != null) {
                        // read viewModel::createTitleWatcher
                        viewModelTitleWatcher = viewModel.createTitleWatcher();
                        // read viewModel::createBodyWatcher
                        viewModelBodyWatcher = viewModel.createBodyWatcher();
                    }
                }
                // A null view model leaves viewModelNote null, so the registration is dropped and
                // all texts are cleared.
                if (viewModel != null) {
                    // read viewModel.note
                    viewModelNote = viewModel.note;
                }
                // Re-registered each pass so a new view model's LiveData replaces the old
                // observation; null stops observing.
                updateLiveDataRegistration(0, viewModelNote);


                // getValue reads the current note without subscribing. A null value is handled
                // below.
                if (viewModelNote != null) {
                    // read viewModel.note.getValue()
                    viewModelNoteGetValue = viewModelNote.getValue();
                }


                // With no note, the texts stay null, updatedAt unboxes to 0 and the date falls
                // back to null.
                if (viewModelNoteGetValue != null) {
                    // read viewModel.note.getValue().body
                    viewModelNoteBody = viewModelNoteGetValue.body;
                    // read viewModel.note.getValue().title
                    viewModelNoteTitle = viewModelNoteGetValue.title;
                    // read viewModel.note.getValue().updatedAt
                    viewModelNoteGetValueUpdatedAt = viewModelNoteGetValue.updatedAt;
                    // read viewModel.note.getValue().date
                    viewModelNoteDate = viewModelNoteGetValue.date;
                }


                // read (viewModel.note.getValue() != null)
                viewModelNoteGetValueNull = (viewModelNoteGetValue != null);

                // read safeUnbox(viewModel.note.getValue().updatedAt)
                long viewModelNoteGetValueUpdatedAtJavaLangObjectNull = mivabex.com.blocdenotas.databinding.ActivityNoteEditBindingImpl.safeUnbox(viewModelNoteGetValueUpdatedAt);
                // read DateFormatter.formatDateOrDefault(safeUnbox(viewModel.note.getValue().updatedAt), "d\'/\'M\'/\'y", viewModel.note.getValue().date)
                dateTextJavaLangStringNull = mivabex.com.blocdenotas.util.DateFormatter.formatDateOrDefault(viewModelNoteGetValueUpdatedAtJavaLangObjectNull, "d\'/\'M\'/\'y", viewModelNoteDate);
        }
        // The views change only after every value is read, so all fields reflect one note.
        if ((dirtyFlags & 0x7L) != 0) {
            // The body is editable only while a note is loaded.
            this.bodyEdit.setEnabled(viewModelNoteGetValueNull);
            // TextViewBindingAdapter.setText skips text that has not changed, so rebinding the
            // same note leaves the cursor and selection in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyEdit, viewModelNoteBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextJavaLangStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, viewModelNoteTitle);
        }
        // Runs after the text block, so on the first pass the note's text is written before any
        // watcher is attached.
        if ((dirtyFlags & 0x6L) != 0) {
                mivabex.com.blocdenotas.util.EditTextBindings.setTextChangedListener(this.bodyEdit, viewModelBodyWatcher);
                mivabex.com.blocdenotas.util.EditTextBindings.setTextChangedListener(this.titleEdit, viewModelTitleWatcher);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
                this.actionButton.setOnClickListener(mCallback1);
        }
    }

    /**
     * The handler given to mCallback1 with id 1. Neither argument is read. The view model is read
     * at click time, so a click before any model is set does nothing.
     */
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // viewModel
        mivabex.com.blocdenotas.ui.note_edit.NoteEditViewModel viewModel = this.viewModel;
        // viewModel != null
        if (viewModel != null) {

            // read viewModel::requestFinish
            viewModel.requestFinish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
