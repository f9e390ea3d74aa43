/*
 * Adds Hilt injection and view model wiring for HomeActivity on top of BaseServiceActivity. A
 * context-available listener registered at construction injects the activity a single time,
 * through an ActivityComponentManager that is lazily created and cached. onCreate stores the
 * manager's SavedStateHandleHolder and seeds it with default creation extras if it is invalid, and
 * onDestroy clears it again.
 */
package com.alrato.groceries.features.home.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.solvevan.BaseServiceActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHomeActivity<B extends ViewBinding> extends BaseServiceActivity<B> implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();
    /**
     * Set at most once under componentManagerLock; volatile lets the fast unlocked check see a
     * completed reference.
     */
    private volatile ActivityComponentManager cachedComponentManager;
    private boolean injectionDone = false;
    /**
     * Null when the application is not a GeneratedComponentManager; onDestroy then has nothing to
     * clear.
     */
    private SavedStateHandleHolder componentState;

    /**
     * Listener registration happens here, so injection fires as the context becomes available
     * inside super.onCreate.
     */
    BaseHomeActivity() {
        this.registerInjectionListener();
    }

    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseHomeActivity.this.injectActivity();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ordered after super.onCreate, so the component manager already exists from the injection
        // step.
        this.initComponentState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentState = this.componentState;
        if (componentState != null) {
            componentState.clear();
        }
    }

    private void initComponentState() {
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.componentState = this.componentManager().getSavedStateHandleHolder();
            if (this.componentState.isInvalid()) {
                this.componentState.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking; without the inner check, two threads passing the outer one could
        // each create a manager.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = this.createComponentManager();
                }
            }
        }

        return this.cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models come from the activity component through this wrapper, and everything
        // else is delegated to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!this.injectionDone) {
            // Setting the flag before inject stops a nested call from injecting twice; this
            // requires a component implementing HomeActivityInjector and an instance of
            // HomeActivity.
            this.injectionDone = true;
            ((HomeActivityInjector) this.generatedComponent()).inject((HomeActivity) UnsafeCasts.unsafeCast(this));
        }

    }

}
