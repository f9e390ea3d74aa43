package com.alrato.caldetia.presentation.confirmlocation.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.alrato.caldetia.shared.fragments.CaldeTiaFragment;

import app.hilt.component.ComponentManager;
import context.ContextCheck;
import hilt.ComponentFragments;
import hilt.ComponentOwner;
import hilt.PreconditionChecker;

abstract class Hilt_ConfirmLocationFragment extends CaldeTiaFragment {

    /**
     * Built once from the host context and never cleared.
     */
    private ContextWrapper componentContext;
    /**
     * Whether the context was ready at wrapper creation. getContext() still returns the wrapper
     * after the host context is gone if it was ready.
     */
    private boolean contextFlag;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = ContextCheck.isReady(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only when there is no host context and no wrapper built over a ready one.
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
            // Set before injecting, so only the first of the two onAttach calls injects.
            injected = true;
            final ConfirmLocationFragment_GeneratedInjector injector;
            // The host must implement ComponentOwner, or the cast fails.
            injector = ((ConfirmLocationFragment_GeneratedInjector) ((ComponentOwner) ComponentFragments.getHost(this))
            .generatedComponent());
            injector.inject((ConfirmLocationFragment) ComponentFragments.getHost(this));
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
        // Inflated views get a context made for this fragment.
        return layoutInflater.cloneInContext(ComponentManager.createInflaterContext(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails when a retained fragment comes back attached to a different activity than the one
        // its wrapper holds.
        PreconditionChecker.check(contextWrapper == null
                || ComponentManager.getActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
