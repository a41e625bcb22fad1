/*
 * Binds the new-note editor layout to a NewNoteEditViewModel. Setters and LiveData callbacks only
 * set dirty bits under the object lock and request a rebind. executeBindings later copies and
 * clears those bits, reads the view model's note, and writes title, body and formatted date into
 * the views; it attaches text watchers only when the view model itself changed or on a full pass.
 * The note LiveData is observed as local field 0, so its updates reach onFieldChange and trigger
 * the next pass.
 */
package mivabex.com.blocdenotas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mivabex.com.blocdenotas.R;

/**
 * Dirty bits: 0x1 when the note in viewModel.note changes, 0x2 when the view model is replaced,
 * 0x4 for a full rebind.
 */
public class ActivityNewNoteEditBindingImpl extends ActivityNewNoteEditBinding  {

    /**
     * There are no included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indexes in the array that mapBindings fills. Views not listed here
        // are located through the tags that the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 8 are views found by id alone; slots 1 to 3 carry binding expressions and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.toplayout, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
        sViewsWithIds.put(R.id.title_text1, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The entry used by DataBinderMapperImpl. mapBindings walks the inflated tree once and returns
     * the views by slot, and the private constructor casts them.
     */
    public ActivityNewNoteEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, indexes 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slot to argument: 3 bodyEdit, 5 btnSave, 2 dateText, 8 scrollView, 7 textView, 1 titleEdit,
     * 6 titleText1, 4 toplayout. A wrong index would cast the wrong view, either failing with
     * ClassCastException or binding the wrong widget.
     */
    private ActivityNewNoteEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the LiveData registered as id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (mivabex.com.blocdenotas.widget.LineEditText) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Clears the tags the layout used to locate these views during mapping.
        this.bodyEdit.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        this.titleEdit.setTag(null);
        // Links the root view back to this binding so that the binding can be found from it later.
        setRootTag(root);
        // Schedules the first full pass, which sets texts and watchers from whatever view model is
        // present when it runs.
        invalidateAll();
    }

    /**
     * Called from the constructor, so the first pass always runs with exactly 0x4 set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x7 and 0x6 masks, so a full rebind refreshes texts
                // and watchers alike.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true from any setter call or note change until executeBindings clears the flags.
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
     * Routes assignment by id through setViewModel, so the same dirty bit and notification apply
     * as with a direct call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the view model, is accepted; any other id returns false so the
        // caller knows it was not applied.
        if (2 == variableId) {
            setViewModel((mivabex.com.blocdenotas.ui.note_edit.NewNoteEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first, then flags 0x2 and requests a rebind. The views are updated on the
     * later executeBindings pass.
     */
    @Override
    public void setViewModel(@Nullable mivabex.com.blocdenotas.ui.note_edit.NewNoteEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Setting 0x2 rebuilds both the note texts and the watchers on the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Reports property id 2, the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Returning true makes the base class schedule a rebind. Unknown local field ids return false
     * and are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is viewModel.note.
                return onChangeViewModelNote((androidx.lifecycle.MutableLiveData<mivabex.com.blocdenotas.model.Note>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNote(androidx.lifecycle.MutableLiveData<mivabex.com.blocdenotas.model.Note> viewModelNote, int fieldId) {
        // Only field id 0, a change of the whole value, marks the note dirty; other ids are
        // ignored.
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
            // Flags are copied and cleared under the lock, so changes flagged during binding
            // remain for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNoteTitle = null;
        java.lang.String dateTextJavaLangStringNull = null;
        java.lang.String viewModelNoteBody = null;
        java.lang.String viewModelNoteDate = null;
        android.text.TextWatcher viewModelBodyWatcher = null;
        // Read once so that the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        mivabex.com.blocdenotas.ui.note_edit.NewNoteEditViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<mivabex.com.blocdenotas.model.Note> viewModelNote = null;
        android.text.TextWatcher viewModelTitleWatcher = null;
        mivabex.com.blocdenotas.model.Note viewModelNoteGetValue = null;
        java.lang.Long viewModelNoteGetValueUpdatedAt = null;

        // Example: a note change sets 0x1. Since 0x1 & 0x7 = 1, this block runs and the texts
        // update, while 0x1 & 0x6 = 0 skips the watcher block.
        if ((dirtyFlags & 0x7L) != 0) {


                // A null view model leaves viewModelNote null, which drops the registration for
                // local field 0 and clears every text.
                if (viewModel != null) {
                    // read viewModel.note
                    viewModelNote = viewModel.note;
                }
                // Registered on every pass, so a replaced view model's LiveData is observed
                // instead of the old one; a null value stops observing.
                updateLiveDataRegistration(0, viewModelNote);


                // getValue reads the current note without subscribing. A null result is handled
                // below.
                if (viewModelNote != null) {
                    // read viewModel.note.getValue()
                    viewModelNoteGetValue = viewModelNote.getValue();
                }


                // With no note, title, body and date stay null and a null updatedAt unboxes to 0
                // before formatting, with the null date as the fallback.
                if (viewModelNoteGetValue != null) {
                    // read viewModel.note.getValue().title
                    viewModelNoteTitle = viewModelNoteGetValue.title;
                    // read viewModel.note.getValue().body
                    viewModelNoteBody = viewModelNoteGetValue.body;
                    // read viewModel.note.getValue().updatedAt
                    viewModelNoteGetValueUpdatedAt = viewModelNoteGetValue.updatedAt;
                    // read viewModel.note.getValue().date
                    viewModelNoteDate = viewModelNoteGetValue.date;
                }

                // read safeUnbox(viewModel.note.getValue().updatedAt)
                long viewModelNoteGetValueUpdatedAtJavaLangObjectNull = mivabex.com.blocdenotas.databinding.ActivityNewNoteEditBindingImpl.safeUnbox(viewModelNoteGetValueUpdatedAt);
                // read DateFormatter.formatDateOrDefault(safeUnbox(viewModel.note.getValue().updatedAt), "d\'/\'M\'/\'y", viewModel.note.getValue().date)
                dateTextJavaLangStringNull = mivabex.com.blocdenotas.util.DateFormatter.formatDateOrDefault(viewModelNoteGetValueUpdatedAtJavaLangObjectNull, "d\'/\'M\'/\'y", viewModelNoteDate);
        }
        // Watchers are rebuilt only when the view model changes or on a full rebind, not on each
        // note change, so edits pushed back into the note keep the same listeners.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null view model, both watchers stay null and are passed on as null.
                if (viewModel != null) {
                    // read viewModel::createTitleWatcher
                    viewModelTitleWatcher = viewModel.createTitleWatcher();
                    // read viewModel::createBodyWatcher
                    viewModelBodyWatcher = viewModel.createBodyWatcher();
                }
        }
        // The views are written only after all values are read, so title, body and date come from
        // one note value.
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is equal, so
            // rebinding the same text keeps the cursor and selection in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyEdit, viewModelNoteBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextJavaLangStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, viewModelNoteTitle);
        }
        // Both edit fields get their watchers together, so a view model change never leaves one
        // field with a watcher from the old model.
        if ((dirtyFlags & 0x6L) != 0) {
                // Runs after the text block, so on the first pass the note's text is written
                // before any watcher is attached.
                mivabex.com.blocdenotas.util.EditTextBindings.setTextChangedListener(this.bodyEdit, viewModelBodyWatcher);
                mivabex.com.blocdenotas.util.EditTextBindings.setTextChangedListener(this.titleEdit, viewModelTitleWatcher);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
