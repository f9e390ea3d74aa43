/*
 * Gives a recipe-ingredients fragment its own Hilt component. A FragmentComponentManager is built
 * lazily and supplies the generated component, which inject() casts to
 * RecipeIngredientsFragmentInjector to fill RecipeIngredientsFragment's members. Both onAttach
 * overloads first build the wrapped component context and then inject, and the injected flag
 * limits injection to one run per instance. getContext and onGetLayoutInflater return contexts
 * wrapped around this fragment, and view models are created through Hilt's fragment factory.
 */
package com.alrato.groceries.features.recipes.ingredients;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.alrato.core.fragments.BaseFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A {@link BaseFragment} with injection support.
 */
public abstract class HiltRecipeIngredientsFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {

    /**
     * Set on the first attach and then kept; onAttach(Activity) compares its activity against the
     * one this wrapper holds.
     */
    private ContextWrapper componentContext;
    /**
     * Holds whether Hilt's getContext fix is disabled; when true, getContext keeps returning the
     * cached wrapper after detach instead of null.
     */
    private boolean contextReady;
    /**
     * Volatile so that the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    /**
     * Both onAttach overloads call inject(), so this flag makes the second call do nothing.
     */
    private boolean injected = false;

    private final Object componentLock = new Object();

    // Called when context needs to be attached to the this instance.
    private void initializeComponentContext() {
        if (componentContext == null) {
            // The null check guards this, so the wrapper and the flag below are computed once from
            // the first base context.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Creates the component manager that provides the generated component for this instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a base context there is nothing to wrap unless contextReady is set
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        // Builds the wrapper lazily in case getContext is called before onAttach has built it.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    // Injects the fragment's members only once.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((RecipeIngredientsFragmentInjector) generatedComponent())
                    .injectRecipeIngredientsFragment(
                            (RecipeIngredientsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, so getContext already returns it while members
        // are injected.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned into a wrapper bound to this fragment, so inflated views get a
        // context tied to this fragment rather than only to its host.
        return baseLayoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked read skips the lock once the manager exists; the second read inside the
        // lock stops two threads from each creating one.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when an earlier attach wrapped a different activity, because componentContext
        // keeps the first activity's context for the fragment's whole life.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }
}
