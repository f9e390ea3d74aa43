/*
 * Gives the trolley fragment its own injection on top of CaldeTiaFragment. On attach it builds one
 * context wrapper tied to this fragment, then casts this to GeneratedComponentManagerHolder to
 * reach the generated component and inject itself as a TrolleyFragment. getContext and
 * onGetLayoutInflater hand out wrappers, so lookups made from the fragment's context or from
 * inflated views can reach that component.
 */
package com.alrato.caldetia.presentation.trolley.fragments;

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

/**
 * Adds trolley-screen injection on top of CaldeTiaFragment. Injection runs once, on whichever
 * onAttach overload arrives first.
 */
public abstract class TrolleyFragmentBase extends CaldeTiaFragment {
    private ContextWrapper componentContext;
    /**
     * Read once, when the wrapper is first built; when true, getContext keeps returning the old
     * wrapper even after the base context has gone null.
     */
    private boolean contextReady;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    protected void inject() {
        // Guards against a second run, since both onAttach overloads end here, as would any
        // superclass call to the overridden inject.
        if (!this.injected) {
            this.injected = true;
            ((TrolleyFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTrolleyFragment((TrolleyFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Checked before initializeComponentContext, which does nothing once the wrapper exists,
        // so a re-attach to a different activity would otherwise keep the old wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
