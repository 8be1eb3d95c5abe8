package app.fragment.actions;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public final class SingleEventLiveData<T> extends MutableLiveData<T> {

    public final AtomicBoolean valueSet = new AtomicBoolean(false);

    @Override
    public void observe(
            @NonNull LifecycleOwner owner,
            @NonNull final Observer<? super T> observer
    ) {
        // Every observer, including those from observeOnce, is wrapped in a SingleShotObserver
        // bound to this instance.
        super.observe(owner, new SingleShotObserver(this, observer));
    }

    @Override
    public void setValue(T t) {
        // Remember that a new value was set.
        valueSet.set(true);
        // The flag is raised before delegating, so anything the superclass call triggers already
        // sees it set.
        super.setValue(t);
    }

    public void observeOnce(
            @NonNull LifecycleOwner owner,
            @NonNull Function1 callback
    ) {
        // Goes through the overridden observe, so nulls are filtered before the callback.
        this.observe(owner, new LiveDataObserver(callback));
    }

    /** observe under the short name the Java listeners call. */
    public void k(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** The current value (LiveData.getValue under its short name). */
    public T d() {
        return getValue();
    }
}
