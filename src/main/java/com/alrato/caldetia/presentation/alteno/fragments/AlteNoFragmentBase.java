/*
 * Wraps the host context once through FragmentComponentManager on attach, then injects the
 * concrete AlteNoFragment's members through the component obtained by casting itself to
 * GeneratedComponentManagerHolder, so the runtime object must implement that interface. getContext
 * and onGetLayoutInflater hand out wrapped contexts, so callers and inflated views resolve through
 * that component. super.onAttach must run first, because the wrapper is built from
 * super.getContext().
 */
package com.alrato.caldetia.presentation.alteno.fragments;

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
 * Base for AlteNoFragment: wraps the host context once and injects its members.
 */
public abstract class AlteNoFragmentBase extends CaldeTiaFragment {

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private boolean injected7 = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A re-attach is allowed only to the same activity the existing wrapper points at; a
        // fragment reattached to a different activity fails here with IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Before any attach, or after detach while the fix is enabled, the base context is null
        // and null is returned instead of the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    protected void inject() {
        if (!injected7) {
            // Set before the call, so an injection that throws is not retried on a later attach.
            injected7 = true;
            ((AlteNoFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAlteNoFragment((AlteNoFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
