/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, invoking it from onChanged and
 * discarding what it returns.
 */
package app.fragment.actions;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

// Passes only non-null values on to the callback.
public final class LiveDataObserver implements Observer {
    public final Function1 callback;

    public LiveDataObserver(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            this.callback.invoke(obj);
        }
    }
}
