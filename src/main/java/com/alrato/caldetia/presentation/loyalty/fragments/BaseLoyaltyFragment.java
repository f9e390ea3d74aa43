/*
 * Uses the same attach-time context wrapping and one-shot injection as the other fragment bases,
 * but this class is itself the GeneratedComponentManagerHolder. generatedComponent lazily builds a
 * FragmentComponentManager on first use, and inject casts that component to
 * CaldeTiaVouchersFragmentInjector. The default ViewModel factory is also routed through the
 * component. componentContext and disableGetContextFix are set together once and never cleared
 * here.
 */
package com.alrato.caldetia.presentation.loyalty.fragments;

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

import com.alrato.core.fragments.BaseFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseLoyaltyFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;
    
    private boolean disableGetContextFix;
    
    /**
     * volatile, so a thread that skips the lock still sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A second attach must target the activity the existing wrapper already belongs to;
        // otherwise IllegalStateException is thrown.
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
        // With the fix on, a null base context (not yet attached, or detached) yields null rather
        // than the stored wrapper.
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to DefaultViewModelFactories, which returns the factory
        // this fragment uses for its view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Reached from both onAttach overloads; set first, the flag stops a failed injection from
        // retrying. The owner must be a CaldeTiaVouchersFragment.
        if (!injected) {
            injected = true;
            ((CaldeTiaVouchersFragmentInjector) generatedComponent()).injectCaldeTiaVouchersFragment((CaldeTiaVouchersFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    /**
     * Hook for building the manager; componentManager calls it at most once per instance, under
     * the lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock, so two threads racing past the first check create only
                // one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
