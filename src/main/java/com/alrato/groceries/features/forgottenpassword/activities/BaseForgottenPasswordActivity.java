/*
 * Adds Hilt injection and view model wiring for ForgottenPasswordActivity on top of
 * BaseServiceActivity. A listener registered in the constructor injects the activity once, through
 * an ActivityComponentManager that is built lazily and cached per instance. onCreate then takes
 * that manager's SavedStateHandleHolder and seeds it with creation extras when it is invalid, and
 * onDestroy clears it.
 */
package com.alrato.groceries.features.forgottenpassword.activities;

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

public abstract class BaseForgottenPasswordActivity<B extends ViewBinding> extends BaseServiceActivity<B> implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();
    /**
     * Created at most once by componentManager(); volatile so other threads see the reference only
     * once it is fully built.
     */
    private volatile ActivityComponentManager cachedComponentManager;
    private boolean injectionDone = false;
    /**
     * Stays null unless the application is a GeneratedComponentManager, which is why onDestroy
     * checks it before clearing.
     */
    private SavedStateHandleHolder componentState;

    /**
     * Registering this early makes injection run when the context becomes available inside
     * super.onCreate, ahead of any subclass code placed after that call.
     */
    BaseForgottenPasswordActivity() {
        this.registerInjectionListener();
    }


    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseForgottenPasswordActivity.this.injectActivity();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so injection through the listener has already created the
        // cached component manager this reads.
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
        // Double-checked locking: the unlocked read skips the lock once the manager is set, and
        // the second check stops two racing threads from both creating one.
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
        // Wraps the superclass factory so Hilt view models resolve from the activity component,
        // while other view models fall back to it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!this.injectionDone) {
            // The flag is set before inject, so a nested call returns early; the component must
            // implement ForgottenPasswordActivityInjector, and the unchecked cast assumes this
            // object is a ForgottenPasswordActivity.
            this.injectionDone = true;
            ((ForgottenPasswordActivityInjector) this.generatedComponent()).inject((ForgottenPasswordActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
