/*
 * Gives a fragment its Hilt component and injects the concrete QuaneTixFragment subclass when it
 * first attaches. Both onAttach overloads wrap the host context once and then call inject, whose
 * flag lets only the first call reach the component. The Activity overload also rejects a cached
 * wrapper that belongs to a different activity. The FragmentComponentManager is built lazily under
 * a lock, and getContext, onGetLayoutInflater and the view-model factory hand out Hilt-aware
 * wrappers in place of the framework's own objects.
 */
package com.alrato.groceries.features.account.quanetix.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.alrato.core.fragments.BaseFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for QuaneTixFragment that builds its component lazily and injects once; the
 * instance must unwrap to a QuaneTixFragment, or the cast in inject fails.
 */
public abstract class HiltQuaneTixFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {
    /**
     * Created once in initializeComponentContext and never reset; onAttach(Activity) checks this
     * cached wrapper against the new activity.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the host context at the moment the wrapper is made. Until then it is false, so
     * getContext returns null whenever there is no host context.
     */
    private boolean disableGetContextFix;
    /**
     * volatile together with the lock gives double-checked creation: once a manager is published,
     * readers skip the lock and still see it fully built.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the component call runs, so every later attach skips injection.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call captures super.getContext(); later calls keep the old wrapper even
        // if the host has changed.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called once, from componentManager; a subclass may override it to supply its own manager.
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
        // Before attach, or after detach with the fix enabled, super.getContext() is null and this
        // returns null instead of the stale cached wrapper. If the fix is disabled, the cached
        // wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((QuaneTixFragmentComponent) generatedComponent()).inject((QuaneTixFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapped for this fragment, not the
        // bare inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes when no wrapper exists yet or the cached one resolves to this same activity.
        // Reattaching to another activity while a wrapper is cached fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
