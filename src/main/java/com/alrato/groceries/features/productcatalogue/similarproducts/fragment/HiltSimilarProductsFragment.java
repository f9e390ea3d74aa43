/*
 * Wires a SimilarProductsFragment instance into Hilt through state its methods share: one lazily
 * built component manager, one cached context wrapper with its get-context flag, and a once-only
 * injection flag. The onAttach overloads set the wrapper from the host context and then inject,
 * and getContext, the activity check and later inflation read what they left. No method resets
 * this state, so it lasts as long as the instance.
 */
package com.alrato.groceries.features.productcatalogue.similarproducts.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for SimilarProductsFragment: it holds the fragment's component manager, wraps
 * its context, injects it on attach through SimilarProductsFragmentInjector and hands its view
 * models out through the Hilt view-model factory. inject() casts this to
 * SimilarProductsFragment, so any other subclass fails on attach.
 */
public abstract class HiltSimilarProductsFragment<B extends ViewBinding> extends com.alrato.core.fragments.BaseFragment<B> implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;
    /**
     * Copied from FragmentGetContextFix on the first attach; while false, getContext gives null
     * whenever the host context is gone.
     */
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public HiltSimilarProductsFragment() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment brought back under a new activity fails here, since its cached
        // wrapper still resolves to the old one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // With a host activity, AndroidX calls onAttach(Activity) inside this super call, which
        // has already cached the wrapper and injected.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Reads super.getContext() directly, because the overridden getContext calls back into
            // this method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Reached with a null host context only when the flag is true, and the wrapper exists by
        // then, so this call does nothing and the old wrapper is returned.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater itself rather than the cached componentContext, so inflated views get
        // a context carrying this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SimilarProductsFragmentInjector) this.generatedComponent()).injectSimilarProductsFragment(UnsafeCasts.<SimilarProductsFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory gets the default factory from super as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
