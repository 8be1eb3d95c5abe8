/*
 * Wraps an Observer so that it receives a change only while the owner's valueSet flag is true, and
 * clears that flag atomically in the same step as the check.
 */
package app.fragment.actions;

import androidx.lifecycle.Observer;

public final class SingleShotObserver implements Observer {

    /**
     * If several wrappers share this owner, they also share its valueSet flag, so compareAndSet
     * lets only one of them deliver each value that is set.
     */
    public final SingleEventLiveData owner;
    public final Observer observer;

    public SingleShotObserver(SingleEventLiveData owner, Observer observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object value) {
        SingleEventLiveData liveData = owner;
        Object data = value;
        Observer observer = this.observer;
        // Forward only the first change after a value was set.
        if (liveData.valueSet.compareAndSet(true, false)) {
            observer.onChanged(data);
        }
    }
}
