package com.alrato.caldetia.presentation.loyalty.fragments;

import hiltinternal.ComponentOwner;
import hiltinternal.GeneratedComponentManagerHolder;
import hiltinternal.PreconditionChecker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.component.ComponentManager;

import com.alrato.core.fragments.BaseFragment;

import viewbinding.ViewBinding;

import contextfix.ContextCheck;

import viewmodelfactory.ViewModelFactories;

/**
 * Base for the loyalty screens; unlike the other bases it takes its component from its own
 * manager, not the owner's.
 */
abstract class BaseLoyaltyFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;
    
    private boolean disableGetContextFix;
    
    /**
     * Volatile so a thread that skips the lock still sees a fully built manager.
     */
    private volatile ComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    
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
        // With no host context this returns null unless the flag read at first attach is set.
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Reached from both onAttach overloads; set first, the flag stops a failed injection from
        // retrying. The owner must be a CaldeTiaVouchersFragment.
        if (!injected) {
            injected = true;
            ((CaldeTiaVouchersFragmentInjector) generatedComponent()).injectCaldeTiaVouchersFragment((CaldeTiaVouchersFragment) ComponentOwner.findOwner(this));
        }
    }
    
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextCheck.shouldDisableContextWrapping(super.getContext());
        }
    }


    /**
     * Called at most once, under the lock in componentManager(); subclasses may override it.
     */
    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ComponentManager componentManager() {
        // Double-checked locking.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
