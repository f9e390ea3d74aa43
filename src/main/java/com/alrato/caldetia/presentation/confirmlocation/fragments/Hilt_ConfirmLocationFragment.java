/*
 * Abstract base that gives ConfirmLocationFragment its dependencies when it attaches. Each
 * onAttach overload first lets the superclass attach, then lazily builds a component-aware
 * ContextWrapper around the host context. It then calls inject, which casts the generated
 * component to ConfirmLocationFragment_GeneratedInjector and fills the fields. Afterwards
 * getContext returns that wrapper, and onGetLayoutInflater clones the inflater around a wrapper,
 * so lookups go through the fragment's component.
 */
package com.alrato.caldetia.presentation.confirmlocation.fragments;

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

public abstract class Hilt_ConfirmLocationFragment extends CaldeTiaFragment {

    /**
     * Shared by getContext and the onAttach(Activity) check; it is null until the first
     * initialization.
     */
    private ContextWrapper componentContext;
    private boolean contextFlag;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper, and reused by every later getContext call.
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
        // Both onAttach overloads reach here, and only the first call injects.
        if (!injected) {
            injected = true;
            final ConfirmLocationFragment_GeneratedInjector injector;
            injector = ((ConfirmLocationFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
            .generatedComponent());
            injector.inject((ConfirmLocationFragment) UnsafeCasts.unsafeCast(this));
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
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a new wrapper around the inflater rather than reusing componentContext.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A null wrapper means this is the first attach and passes; otherwise the activity must
        // match.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
