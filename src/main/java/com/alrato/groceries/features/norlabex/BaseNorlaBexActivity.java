/*
 * Adds Hilt injection and view model wiring for NorlaBexActivity on top of AuthenticatedActivity.
 * The constructor registers a listener that injects the activity once when its context is
 * available, via an ActivityComponentManager that is built on first demand and reused. After
 * super.onCreate, that manager's SavedStateHandleHolder is kept and given creation extras if
 * invalid, and it is cleared in onDestroy.
 */
package com.alrato.groceries.features.norlabex;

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

public abstract class BaseNorlaBexActivity<B extends ViewBinding> extends AuthenticatedActivity<B> implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();
    /**
     * Created once under componentManagerLock; volatile lets other threads read it without
     * locking.
     */
    private volatile ActivityComponentManager cachedComponentManager;
    /**
     * Prevents a second injection if injectActivity is called again.
     */
    private boolean injectionDone = false;
    private SavedStateHandleHolder componentState;

    /**
     * Because registration happens at construction, injection precedes any subclass onCreate code
     * after the super call.
     */
    BaseNorlaBexActivity() {
        this.registerInjectionListener();
    }

    private void initComponentState() {
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.componentState = this.componentManager().getSavedStateHandleHolder();
            // The holder gets the default view model creation extras only when it reports itself
            // invalid.
            if (this.componentState.isInvalid()) {
                this.componentState.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseNorlaBexActivity.this.injectActivity();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The second null check under the lock keeps racing threads from creating two managers.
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
            // Set before inject so re-entry returns early; this needs a component implementing
            // NorlaBexActivityInjector and an instance of NorlaBexActivity.
            this.injectionDone = true;
            ((NorlaBexActivityInjector) this.generatedComponent()).inject((NorlaBexActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The wrapper serves Hilt view models from the activity component and falls back to the
        // superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initComponentState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Read into a local; nothing is cleared when onCreate never stored a holder.
        SavedStateHandleHolder componentState = this.componentState;
        if (componentState != null) {
            componentState.clear();
        }
    }

}
