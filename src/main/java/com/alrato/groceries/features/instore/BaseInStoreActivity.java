/*
 * Adds Hilt injection and view model wiring for InStoreActivity on top of AuthenticatedActivity.
 * The constructor adds a listener that injects the activity once when its context becomes
 * available, going through a lazily built, per-instance ActivityComponentManager. After
 * super.onCreate, that manager's SavedStateHandleHolder is kept and filled with creation extras if
 * invalid, and onDestroy clears it.
 */
package com.alrato.groceries.features.instore;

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

public abstract class BaseInStoreActivity<B extends ViewBinding> extends AuthenticatedActivity<B> implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();
    /**
     * Built on first use by componentManager(); volatile ensures unlocked readers never see a
     * half-built manager.
     */
    private volatile ActivityComponentManager cachedComponentManager;
    /**
     * Guards injectActivity so injection happens only on the first call.
     */
    private boolean injectionDone = false;
    private SavedStateHandleHolder componentState;

    /**
     * Registering in the constructor ensures injection runs during super.onCreate, before subclass
     * code that follows it.
     */
    BaseInStoreActivity() {
        this.registerInjectionListener();
    }


    private void initComponentState() {
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.componentState = this.componentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives the activity's default view model creation extras.
            if (this.componentState.isInvalid()) {
                this.componentState.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseInStoreActivity.this.injectActivity();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The inner check under the lock prevents a second manager when two threads pass the outer
        // null check together.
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
            // The flag is set before inject so re-entry does nothing; the component must implement
            // InStoreActivityInjector, and this object must be an InStoreActivity.
            this.injectionDone = true;
            ((InStoreActivityInjector) this.generatedComponent()).inject((InStoreActivity) UnsafeCasts.unsafeCast(this));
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
        // Runs after super.onCreate, by which time injection has created the manager this reads.
        this.initComponentState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A local copy is read once; the clear is skipped if the holder was never set.
        SavedStateHandleHolder componentState = this.componentState;
        if (componentState != null) {
            componentState.clear();
        }
    }

}
