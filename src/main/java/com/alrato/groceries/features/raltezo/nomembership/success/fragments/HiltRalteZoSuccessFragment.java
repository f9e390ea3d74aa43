/*
 * Ties each RalteZoSuccessFragment instance to a Hilt fragment component held by a lazily built
 * FragmentComponentManager. An attach, through either overload, first caches a context wrapper and
 * the get-context flag from the host context, then injects through RalteZoSuccessFragmentInjector.
 * getContext and onGetLayoutInflater hand out context wrappers that carry this fragment, and
 * getDefaultViewModelProviderFactory routes view models through the Hilt factory.
 */
package com.alrato.groceries.features.raltezo.nomembership.success.fragments;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alrato.core.fragments.BaseFragment;

/**
 * Base for the join success screen, which Hilt injects on first attach. The concrete subclass must
 * be a RalteZoSuccessFragment, or the cast in inject() throws.
 */
public abstract class HiltRalteZoSuccessFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so the manager is built on first use by whichever
        // caller comes first.
        return componentManager().generatedComponent();
    }

    private ContextWrapper componentContext;
    /**
     * Holds the result of isFragmentGetContextFixDisabled; when true, getContext keeps returning
     * the cached wrapper after the host context is gone.
     */
    private boolean hasHiltContext;

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext(), since the overridden getContext would call back into this
            // method before the field is set.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Example: before the first attach hasHiltContext is still false and the host context
        // null, so this returns null without building a wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Under AndroidX this super call runs onAttach(Activity) when an activity hosts the
        // fragment, so the two calls below find the wrapper set and the injection done.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A non-null wrapper from an earlier attach must resolve to this activity, or the check
        // throws with the message below.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    private final Object componentLock = new Object();
    /**
     * Volatile and assigned only under componentLock, so the double check in componentManager()
     * creates a single instance.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    private boolean injected = false;

    protected void inject() {
        // The flag is set before injecting and never reset, so the fragment is injected at most
        // once per instance.
        if (!this.injected) {
            injected = true;
            ((RalteZoSuccessFragmentInjector) generatedComponent()).inject((RalteZoSuccessFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
