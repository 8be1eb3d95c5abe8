/*
 * Fragment property delegate that builds a binding from the fragment's view with initializer on
 * first read, caches it, and drops it when the observed lifecycle reports onDestroy, so the next
 * read builds a new one from the view present then.
 */
package app.fragment.actions;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ViewBindingProperty<T extends ViewBinding> implements ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
    public final Function1<? super View, ? extends T> initializer;
    public T binding;

    public ViewBindingProperty(Function1<? super View, ? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        return bind(thisRef);
    }

    /** The binding of [fragment] (bind under the name the job fair list reads it by). */
    public T getBinding(Fragment fragment) {
        return bind(fragment);
    }

    public T bind(Fragment fragment) {
        T binding = this.binding;
        if (binding == null) {
            // requireView throws IllegalStateException when the fragment has no view, so reads
            // must wait until the view exists.
            binding = initializer.invoke(fragment.requireView());
            // Removing before adding keeps a single registration when a rebuild follows onDestroy
            // clearing the field.
            fragment.getLifecycle().removeObserver(this);
            this.binding = binding;
            fragment.getLifecycle().addObserver(this);
        }
        return binding;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Empty
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Clearing here is what makes the next bind call rebuild; the other callbacks leave the
        // binding untouched.
        binding = null;
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // Empty
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // Empty
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Empty
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Empty
    }
}
