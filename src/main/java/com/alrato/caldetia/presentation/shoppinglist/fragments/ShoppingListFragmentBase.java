/*
 * Makes the shopping-list fragment its own holder of an injection component and injects its
 * members once, at attach time. The component manager is created lazily on first request and
 * shared under a lock. Both onAttach overloads call super, build a cached context wrapper, then
 * inject through that component. getContext, the layout inflater and the default ViewModel factory
 * all route through injection-aware wrappers.
 */
package com.alrato.caldetia.presentation.shoppinglist.fragments;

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

import androidx.lifecycle.ViewModelProvider;

import com.alrato.shoppinglist.BaseShoppingListFragment;
import com.alrato.shoppinglist.ShoppingListViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * VM is passed straight to BaseShoppingListFragment; implementing GeneratedComponentManagerHolder
 * lets inject call generatedComponent on this class directly.
 */
public abstract class ShoppingListFragmentBase<VM extends ShoppingListViewModel> extends BaseShoppingListFragment<VM> implements GeneratedComponentManagerHolder {

    /**
     * Volatile so a thread that sees it non-null outside the lock also sees the fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Guards only the first creation of componentManager.
     */
    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * Set before injection runs, so later attaches skip it, even if injectFragment threw.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Triggers lazy creation of the manager on first use, then delegates to it.
        return componentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        // Built once from the first non-null parent context; the fix flag is read at the same
        // moment.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the flag is false, so a null parent context yields null; after the flag is
        // read as true, a detached fragment still returns the cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Returns the component manager, creating it lazily.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked: the unlocked read avoids locking once the manager exists, and the second
        // read inside the lock stops two threads both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        // Subclasses can override this to supply a different manager; it runs at most once, inside
        // the lock.
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so ViewModels obtained through the default factory can be
        // injected by this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The component must implement ShoppingListFragmentComponent and the runtime object
            // must be a CaldeTiaShoppingListFragment, or the casts fail.
            injected = true;
            ((ShoppingListFragmentComponent) generatedComponent()).injectFragment(
                    (CaldeTiaShoppingListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach must come first so the wrapper is built from a non-null context.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone whose context is a fresh wrapper, not the cached componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A second attach is accepted only when the existing wrapper resolves to the same
        // activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // With both overloads called for one attach, the injected flag keeps injection to one
        // pass.
        inject();
    }
}
