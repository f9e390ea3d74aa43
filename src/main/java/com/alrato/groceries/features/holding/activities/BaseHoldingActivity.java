/*
 * Adds Hilt injection and view model wiring for HoldingActivity on top of AuthenticatedActivity.
 * The constructor registers a context-available listener that injects the activity once, using an
 * ActivityComponentManager created on first demand and then reused. After super.onCreate, the
 * manager's SavedStateHandleHolder is stored and given the default creation extras if it is
 * invalid; onDestroy clears that holder.
 */
package com.alrato.groceries.features.holding.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.solvevan.AuthenticatedActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHoldingActivity<B extends ViewBinding> extends AuthenticatedActivity<B> implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();
    /**
     * Filled once by componentManager(); volatile makes the write under the lock visible to
     * unlocked readers.
     */
    private volatile ActivityComponentManager cachedComponentManager;
    /**
     * Ensures members are injected only on the first injectActivity call.
     */
    private boolean injectionDone = false;
    private SavedStateHandleHolder componentState;

    /**
     * Constructor-time registration guarantees the listener exists before the context is attached,
     * so injection precedes code that follows super.onCreate.
     */
    BaseHoldingActivity() {
        this.registerInjectionListener();
    }

    private void initComponentState() {
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.componentState = this.componentManager().getSavedStateHandleHolder();
            // Extras are only supplied when the holder reports itself invalid, leaving an already
            // valid holder untouched.
            if (this.componentState.isInvalid()) {
                this.componentState.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseHoldingActivity.this.injectActivity();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The second null check, made while holding the lock, is what keeps two threads from
        // building separate managers.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = this.createComponentManager();
                }
            }
        }

        return this.cachedComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!this.injectionDone) {
            // Marking done first makes a re-entrant call a no-op; inject needs a component
            // implementing HoldingActivityInjector and an object that really is a HoldingActivity.
            this.injectionDone = true;
            ((HoldingActivityInjector) this.generatedComponent()).inject((HoldingActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, where the listener has already triggered injection and
        // created the manager.
        this.initComponentState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Copied to a local; when onCreate never set the holder, clearing is skipped.
        SavedStateHandleHolder componentState = this.componentState;
        if (componentState != null) {
            componentState.clear();
        }
    }

}
