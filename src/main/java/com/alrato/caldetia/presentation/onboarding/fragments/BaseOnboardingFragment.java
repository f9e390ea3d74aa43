package com.alrato.caldetia.presentation.onboarding.fragments;

import hiltinternal.ComponentOwner;
import hiltinternal.GeneratedComponentManagerHolder;
import hiltinternal.PreconditionChecker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.component.ComponentManager;

import com.alrato.caldetia.shared.fragments.CaldeTiaFragment;

import contextfix.ContextCheck;

/**
 * Base for OnboardingFragment: wraps the host context once and injects its members.
 */
abstract class BaseOnboardingFragment extends CaldeTiaFragment {

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private boolean injected8 = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The wrapper is never rebuilt, so attaching to a different activity would leave it stale;
        // fail instead.
        PreconditionChecker.checkState(
                wrapper == null || ComponentManager.getBaseActivity(wrapper) == activity,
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
        // With no host context this returns null, unless the flag read at first attach is set;
        // then the cached wrapper is kept.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(ComponentManager.createLayoutInflater(inflater, this));
    }

    @Override
    protected void inject() {
        // Reached from both onAttach overloads; the flag is set first, so a failed injection is
        // not retried.
        if (!injected8) {
            injected8 = true;
            ((OnboardingFragmentInjector) ((GeneratedComponentManagerHolder) ComponentOwner.findOwner(this)).generatedComponent()).injectOnboardingFragment((OnboardingFragment) ComponentOwner.findOwner(this));
        }
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextCheck.shouldDisableContextWrapping(super.getContext());
        }
    }
}
