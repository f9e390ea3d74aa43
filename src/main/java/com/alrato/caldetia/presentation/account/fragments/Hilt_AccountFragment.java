/*
 * Abstract base for AccountFragment. On attach it wraps the host context with
 * FragmentComponentManager, then injects the fragment's fields through its generated component.
 * Both onAttach overloads run the same two steps. The componentContext null check and the injected
 * flag make repeated initialization and injection do nothing. getContext and onGetLayoutInflater
 * hand out the wrapper instead of the raw host context.
 */
package com.alrato.caldetia.presentation.account.fragments;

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

public abstract class Hilt_AccountFragment extends CaldeTiaFragment {

    private ContextWrapper componentContext;
    /**
     * When true, getContext returns the wrapper even after the base context becomes null.
     */
    private boolean contextFlag;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    // Injects the fragment's fields through the generated component, only once.
    @Override
    protected void inject() {
        // The flag is set before injecting, so a failed injection is never retried.
        if (!injected) {
            injected = true;
            final AccountFragment_GeneratedInjector injector;
            injector = ((AccountFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
            .generatedComponent());
            injector.inject((AccountFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Calling super first gives initializeComponentContext a non-null base context to wrap.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the clone get the wrapper as their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails when a wrapper already exists for a different activity, as when a retained
        // fragment is re-attached to a new one.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
