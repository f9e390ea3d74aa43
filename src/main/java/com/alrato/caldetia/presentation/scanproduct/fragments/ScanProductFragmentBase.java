/*
 * Supplies the scan-product fragment with a dependency-injection context and fills its members
 * once, at attach time. Each onAttach overload calls super first, then builds and caches a context
 * wrapper, then injects. getContext and the layout inflater return wrappers bound to this
 * fragment, so lookups and inflated views reach the fragment's component.
 */
package com.alrato.caldetia.presentation.scanproduct.fragments;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.alrato.caldetia.shared.fragments.CaldeTiaFragment;

public abstract class ScanProductFragmentBase extends CaldeTiaFragment {

    /**
     * Set before the injector runs, so a later onAttach skips injection; if injectFragment throws,
     * the flag stays true and injection is not retried.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the fix flag; later calls keep both,
        // tied to the context seen at first attach.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the flag is still false, so a null parent context gives null; once the
        // flag has been read as true, a detached fragment keeps returning the cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Here either the parent context is non-null or the wrapper already exists, so the wrapper
        // is never built from a null context.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    protected void inject() {
        // The casts require the runtime object to be both a GeneratedComponentManagerHolder and a
        // ScanProductFragment, or a ClassCastException follows.
        if (!injected) {
            injected = true;
            ((ScanProductFragmentComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment(
                    (ScanProductFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is set when the wrapper is built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a fresh wrapper around the inflater, separate from the cached
        // componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // An existing wrapper must resolve to this same activity; attaching the same object to a
        // different activity fails the state check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // If both overloads run for one attach, the injected flag keeps injection to a single
        // pass.
        inject();
    }

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;
}
