package app.fragment.actions;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.f_2;

import bindings.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Lazily builds a view binding from the fragment's view and drops it when destroyed.
 */
public final class ViewBindingProperty implements ReadOnlyProperty, f_2 {
    public final Function1 initializer;
    public ViewBinding binding;

    public ViewBindingProperty(Function1<? super View, ViewBinding> initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        return bind((Fragment) thisRef);
    }

    /**
     * The first access needs a view: requireView throws if the fragment has none. Later accesses
     * return the cached binding.
     */
    public ViewBinding bind(Fragment fragment) {
        ViewBinding binding = this.binding;
        if (binding == null) {
            binding = (ViewBinding) initializer.invoke(fragment.requireView());
            fragment.getLifecycle().c(this);
            this.binding = binding;
            // The binding is stored before this call, so a lifecycle callback arriving during it
            // already sees the binding.
            fragment.getLifecycle().a(this);
        }
        return binding;
    }

    @Override
    public void f() {
        // Empty
    }

    /**
     * Clearing lets the next access rebuild from a new view.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        binding = null;
    }

    @Override
    public void onPause() {
        // Empty
    }

    @Override
    public void onResume() {
        // Empty
    }

    @Override
    public void onStart() {
        // Empty
    }

    @Override
    public void onStop() {
        // Empty
    }
}
