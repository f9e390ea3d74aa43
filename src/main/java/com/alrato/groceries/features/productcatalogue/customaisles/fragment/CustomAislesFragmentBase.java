/*
 * Gives a CustomAislesFragment, built on CategoryFragment, its own context wrapper and its own
 * one-time injection. Both onAttach overloads create the wrapper once from the fragment's context
 * and then call inject. inject reaches CustomAislesFragmentComponent only on its first run, so an
 * attach that passes through both overloads injects once. getContext hands out that wrapper, and
 * onGetLayoutInflater clones the inflater onto a new wrapper so inflated views see it too.
 */
package com.alrato.groceries.features.productcatalogue.customaisles.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;

import com.alrato.groceries.features.productcatalogue.category.fragment.CategoryFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import injectors.CustomAislesFragmentComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Overrides CategoryFragment's inject and keeps no component manager of its own. The component
 * comes from the object UnsafeCasts.unsafeCast(this) returns.
 */
public abstract class CustomAislesFragmentBase extends CategoryFragment {

    /**
     * Created once by initializeComponentContext and never reset in this class, so a later attach
     * reuses the first wrapper.
     */
    private ContextWrapper componentContext;
    private boolean contextFixEnabled;

    /**
     * Makes this override a no-op after its first run, whichever onAttach called it.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both values come from super.getContext() at the first call; later calls change
            // neither.
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only when the fragment has no context and contextFixEnabled is false; for example,
        // with no context but contextFixEnabled true, the wrapper is returned instead.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;

            // Whatever UnsafeCasts.unsafeCast(this) returns must implement GeneratedComponentManagerHolder, or this cast throws
            // ClassCastException.
            CustomAislesFragmentComponent uncheckedActivity = (CustomAislesFragmentComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // Checked cast: an instance that is not a CustomAislesFragment throws
            // ClassCastException here.
            CustomAislesFragment fragmentInjection = (CustomAislesFragment) UnsafeCasts.unsafeCast(this);
            uncheckedActivity.injectCustomAislesFragment(fragmentInjection);
        }
    }

    @CallSuper
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned onto the context from FragmentComponentManager.createContextWrapper, so inflation for this fragment does not use the
        // original inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    public void onAttach(@NotNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper existingContext = componentContext;
        // True on the first attach, when no wrapper exists, or when findActivity maps the wrapper
        // back to this same activity; otherwise checkState throws with the message below.
        boolean condition = (existingContext == null || FragmentComponentManager.findActivity(existingContext) == activity);
        String errMessage = "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.";
        Preconditions.checkState(condition, errMessage);
        this.initializeComponentContext();
        this.inject();
    }
}
