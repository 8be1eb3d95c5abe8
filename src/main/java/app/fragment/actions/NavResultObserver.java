/*
 * Observer that hands each value it receives to callback, then drops resultKey from the entry read
 * from the nav controller's y field and detaches observers tied to the fragment's view lifecycle
 * owner. Each step looks the controller up again and is skipped when it or its entry is null.
 */
package app.fragment.actions;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.y0_2;
import androidx.lifecycle.z0_2;
import androidx.navigation.n_2;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.component_base_feature.BaseFragment;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import navigation.NavControllerHelper;

public final class NavResultObserver implements Observer {
    public final Function1 callback;
    public final BaseFragment fragment;
    public final String resultKey;

    public NavResultObserver(Function1 callback, BaseAppFragment fragment, String resultKey) {
        this.callback = callback;
        this.fragment = fragment;
        this.resultKey = resultKey;
    }

    @Override
    public void onChanged(Object result) {
        // The callback runs first, so it receives the value before any data stored under the key
        // is removed below.
        callback.invoke(result);

        // Clear the delivered result from the saved state
        Fragment navHostFragment = fragment;
        n_2 navController = (n_2) NavControllerHelper.findNavController(navHostFragment).g.j();
        if (navController != null) {
            z0_2 backStackEntry = (z0_2) navController.y.getValue();
            if (backStackEntry != null) {
                backStackEntry.a.remove(resultKey);
                // The key is removed from a, c and d; an object taken out of c also has its m
                // field set to null.
                y0_2 lifecycleX = (y0_2) backStackEntry.c.remove(resultKey);
                if (lifecycleX != null) {
                    lifecycleX.m = null;
                }
                backStackEntry.d.remove(resultKey);
            }
        }

        // Fetched again rather than reusing the first lookup, so this step sees the controller
        // after the removals above.
        n_2 finalNavController = (n_2) NavControllerHelper.findNavController(navHostFragment).g.j();
        if (finalNavController != null) {
            z0_2 entry = (z0_2) finalNavController.y.getValue();
            if (entry != null) {
                LiveData liveData = entry.b(resultKey);
                // getViewLifecycleOwner throws IllegalStateException when the fragment has no
                // view, so values must only arrive while the view exists.
                LifecycleOwner owner = navHostFragment.getViewLifecycleOwner();

                // Remove every observer bound to the view lifecycle owner
                LiveData.a("removeObservers");
                Iterator iterator = liveData.b.iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry2 = (Map.Entry) iterator.next();
                    g0_2 wrapper = (g0_2) entry2.getValue();
                    if (wrapper.d(owner)) {
                        liveData.h((Observer) entry2.getKey());
                    }
                }
            }
        }
    }
}
