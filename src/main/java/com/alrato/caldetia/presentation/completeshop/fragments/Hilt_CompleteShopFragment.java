/*
 * Abstract base for CompleteShopFragment. Either onAttach overload wraps the host context through
 * FragmentComponentManager, then fills the fragment's fields through the generated component. The
 * wrapper is built only while componentContext is null, and injection runs only while injected is
 * false, so both overloads can run without repeating work. getContext and onGetLayoutInflater
 * expose the wrapper rather than the raw host context.
 */
package com.alrato.caldetia.presentation.completeshop.fragments;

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

public abstract class Hilt_CompleteShopFragment extends CaldeTiaFragment {

    private ContextWrapper componentContext;
    private boolean contextFlag;
    private boolean injected = false;

    private void initializeComponentContext() {
        // The wrapper is built lazily, once per instance, and nothing here resets it.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the wrapper exists contextFlag is false, so a fragment with no base context
        // reports null.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    // Injects the fragment's fields through the generated component, only once.
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            final CompleteShopFragment_GeneratedInjector injector;
            // The component must implement CompleteShopFragment_GeneratedInjector, or this cast
            // throws ClassCastException.
            injector = ((CompleteShopFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
            .generatedComponent());
            injector.inject((CompleteShopFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, when super.getContext() is already set.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Guards against a second attach to another activity, which would leave the fields
        // injected for the old one.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
