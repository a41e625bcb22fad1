/*
 * Delivers each set value at most once. setValue raises a pending flag, and each observer is
 * wrapped so that it runs only if it can clear that flag. call sends a null value as a bare
 * signal.
 */
package mivabex.com.blocdenotas;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A MutableLiveData whose value is delivered once: an observer that starts later, or starts again,
 * does not get a value that was already handled.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // The flag is shared, so with several observers only the first to run gets a given value.
        // A redelivery on restart finds the flag cleared and is dropped.
        super.observe(owner, value -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        // Set before super.setValue so that the dispatch it triggers already sees pending as true.
        pending.set(true);
        super.setValue(value);
    }

    /** Sends the event with no value. */
    public void call() {
        setValue(null);
    }
}
