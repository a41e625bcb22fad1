// Stand-in for the androidx data binding runtime, which no registry here serves.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Base of the generated bindings: finds the layout's views by tag and id, runs the bindings on the
 * main thread when requested, and rebinds when an observed LiveData changes.
 */
public abstract class ViewDataBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    private final LiveData<?>[] observed;
    private final Observer<?>[] observers;
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;
    private final Runnable rebind = () -> {
        pendingRebind = false;
        executePendingBindings();
    };
    private final LifecycleEventObserver startListener = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };

    /** Included layouts; no layout of this app includes another. */
    protected static class IncludedLayouts {
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        observed = new LiveData<?>[localFieldCount];
        observers = new Observer<?>[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** Property callbacks would be told here; no one in this app adds any. */
    public void notifyPropertyChanged(int fieldId) {
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(startListener);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(startListener);
        }
        for (int i = 0; i < observed.length; i++) {
            LiveData<?> liveData = observed[i];
            if (liveData != null) {
                updateLiveDataRegistration(i, null);
                updateLiveDataRegistration(i, liveData);
            }
        }
    }

    /** Schedules executePendingBindings for the main thread, or for when the owner starts. */
    protected void requestRebind() {
        if (pendingRebind || (lifecycleOwner != null
                && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))) {
            return;
        }
        pendingRebind = true;
        // Posts to a main-thread Handler on every API level, where the real runtime posts a
        // Choreographer frame callback on newer levels.
        MAIN.post(rebind);
    }

    /**
     * There is no guard against re-entry, no rebind callbacks and no forwarding to a containing
     * binding here, unlike the real executePendingBindings.
     */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Observes liveData, with the lifecycle owner, as local field localFieldId. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        if (observed[localFieldId] == liveData) {
            return false;
        }
        if (observed[localFieldId] != null) {
            observed[localFieldId].removeObserver((Observer) observers[localFieldId]);
        }
        observed[localFieldId] = liveData;
        if (liveData == null) {
            return true;
        }
        // This observer holds the binding strongly, where the real runtime's listeners keep only a
        // weak reference to it.
        Observer<Object> observer = value -> {
            if (observed[localFieldId] == liveData && onFieldChange(localFieldId, liveData, 0)) {
                requestRebind();
            }
        };
        observers[localFieldId] = observer;
        if (lifecycleOwner != null) {
            ((LiveData<Object>) liveData).observe(lifecycleOwner, observer);
        }
        return true;
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    /**
     * Puts each view tagged "layout/..." (slot 0) or "binding_N" (slot N), and each view whose id
     * viewsWithIds lists, in its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        // Here a layout/ tag takes slot 0 at any depth, where the real runtime gives it that slot
        // only on the root view.
        if (tag instanceof String && ((String) tag).startsWith("layout/")) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
