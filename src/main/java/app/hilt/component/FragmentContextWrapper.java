/*
 * Wraps a context for one fragment and hands out a layout inflater cloned into this wrapper, so
 * views inflated through it see the wrapper as their context. The inflater to clone is either the
 * one given to the constructor or, when none was given, the base context's layout inflater
 * service, fetched on first request. The clone is cached. A lifecycle observer registered by each
 * constructor clears the fragment and both inflater references on ON_DESTROY. A later inflater
 * request then builds a fresh clone from the base context.
 */
package app.hilt.component;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import dagger.hilt.internal.Preconditions;

public final class FragmentContextWrapper extends ContextWrapper {
    private Fragment fragment;
    private LayoutInflater baseInflater;
    private LayoutInflater cachedInflater;

    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Drop the fragment and inflater references once the fragment is destroyed.
                fragment = null;
                baseInflater = null;
                cachedInflater = null;
            }
        }
    };

    FragmentContextWrapper(Context base, androidx.fragment.app.Fragment fragment) {
        super(Preconditions.checkNotNull(base));
        this.baseInflater = null;
        this.fragment = Preconditions.checkNotNull(fragment);
        // Release the held references when the fragment is destroyed.
        fragment.getLifecycle().addObserver(lifecycleObserver);
    }

    FragmentContextWrapper(LayoutInflater baseInflater, androidx.fragment.app.Fragment fragment) {
        // The inflater is checked for null before its context is read, and that context becomes
        // the wrapper's base.
        super(Preconditions.checkNotNull(Preconditions.checkNotNull(baseInflater).getContext()));
        this.baseInflater = baseInflater;
        this.fragment = Preconditions.checkNotNull(fragment);
        // Release the held references when the fragment is destroyed.
        fragment.getLifecycle().addObserver(lifecycleObserver);
    }

    @Override
    public Object getSystemService(String name) {
        // Only the layout inflater service is intercepted; every other name goes straight to the
        // base context.
        if (!"layout_inflater".equals(name)) {
            return this.getBaseContext().getSystemService(name);
        }

        if (cachedInflater == null) {
            if (baseInflater == null) {
                baseInflater = (LayoutInflater)this.getBaseContext().getSystemService("layout_inflater");
            }

            // Cloning into this wrapper, rather than the base context, is what makes the inflated
            // views resolve their context to the wrapper.
            cachedInflater = baseInflater.cloneInContext(this);
        }

        return cachedInflater;
    }
}
