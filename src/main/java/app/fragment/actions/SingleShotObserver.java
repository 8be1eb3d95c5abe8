package app.fragment.actions;

import androidx.lifecycle.k0_2;

/**
 * Wraps an observer so that each value set on the owner reaches it at most once, not again on
 * later deliveries.
 */
public final class SingleShotObserver implements k0_2 {

    public final SingleEventLiveData owner;
    public final k0_2 observer;

    public SingleShotObserver(SingleEventLiveData owner, k0_2 observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object value) {
        SingleEventLiveData liveData = owner;
        Object data = value;
        k0_2 observer = this.observer;
        // Forward only the first change after a value was set.
        if (liveData.valueSet.compareAndSet(true, false)) {
            // The flag is checked and cleared atomically, so when several wrappers share one
            // owner, only the first to run receives each value.
            observer.onChanged(data);
        }
    }
}
