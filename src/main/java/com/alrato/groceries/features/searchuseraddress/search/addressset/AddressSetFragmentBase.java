/*
 * Connects the search address-set screen, which uses SearchAddressSetFragmentBinding, to Hilt.
 * componentManager() creates a FragmentComponentManager once, generatedComponent() exposes its
 * component, and inject() casts that component to AddressSetFragmentInjector to fill
 * AddressSetFragment's members. Both onAttach overloads wrap the context before injecting, and the
 * injected flag turns the second call into a no-op. Context requests and layout inflaters go
 * through wrappers tied to this fragment, and view models get Hilt's fragment factory.
 */
package com.alrato.groceries.features.searchuseraddress.search.addressset;

import app.databinding.SearchAddressSetFragmentBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.alrato.core.fragments.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the address-set page; it keeps its own component and injects
 * AddressSetFragment on first attach.
 */
public abstract class AddressSetFragmentBase extends BaseFragment<SearchAddressSetFragmentBinding> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * When true, getContext keeps handing out the wrapper even after the base context has gone.
     */
    private boolean disableGetContextFix;

    /**
     * Runs its body once; after that the wrapper and the flag stay as first computed.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Volatile for the double-checked read in componentManager().
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();

    /**
     * componentManager() calls this at most once per instance, under componentManagerLock.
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
        // Null while detached, unless the fix is disabled; then the cached wrapper keeps being
        // returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory takes the default factory as its fallback and decides which view models
        // it creates itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // The flag is set before the cast and the injection call, so a repeat call from the
            // other onAttach overload returns at once.
            injected = true;
            ((AddressSetFragmentInjector) generatedComponent()).injectAddressSetFragment((AddressSetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wrapping comes first, so injected code that reads getContext receives the wrapper.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper built around the base inflater and this fragment, so views
        // inflated here see this fragment's component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the first read avoids the lock after creation, and the read
        // under the lock prevents a second manager.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when componentContext is still null, or when the activity is
        // the one already wrapped; otherwise the fragment was re-attached elsewhere.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                + " be retained.");
        initializeComponentContext();
        inject();
    }
}
