/*
 * Abstract base that supplies TalveRaFragment's dependencies when the fragment attaches to an
 * activity. Attaching lazily wraps the host context through FragmentComponentManager. Then inject
 * gets a TalveRaFragment_GeneratedInjector from the generated component and passes it this
 * fragment. getContext and onGetLayoutInflater hand out the wrapper, so anything using them
 * resolves through the fragment's component. The componentContext and injected fields keep
 * repeated attaches from redoing that work.
 */
package com.alrato.caldetia.presentation.talvera.fragments;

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

public abstract class Hilt_TalveRaFragment extends CaldeTiaFragment {

    private ContextWrapper componentContext;
    /**
     * False until initialization, and afterwards fixed for the lifetime of the instance.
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
            // Example: with contextFlag false, a null super.getContext() makes this return null.
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    // Injects the fragment's fields through the generated component, only once.
    @Override
    protected void inject() {
        if (!injected) {
            // Marked first, so a reentrant call during injection skips a second injection.
            injected = true;
            final TalveRaFragment_GeneratedInjector injector;
            injector = ((TalveRaFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
            .generatedComponent());
            injector.inject((TalveRaFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must follow super.onAttach so the base context exists when it is wrapped.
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
        // The same activity re-attaching passes; a different one fails with IllegalStateException.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
