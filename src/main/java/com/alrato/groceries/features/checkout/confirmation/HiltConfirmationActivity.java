/*
 * Gives an AuthenticatedActivity its Hilt component and injects the concrete ConfirmationActivity
 * subclass once. A context-available listener registered in the constructor calls inject, and
 * inject pulls the component from a manager created lazily under a lock. After super.onCreate, a
 * Hilt application's SavedStateHandleHolder is captured and given creation extras when it reports
 * invalid. The holder is cleared in onDestroy, and the default view-model factory is wrapped for
 * Hilt.
 */
package com.alrato.groceries.features.checkout.confirmation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.viewbinding.ViewBinding;

import app.solvevan.AuthenticatedActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltConfirmationActivity<B extends ViewBinding> extends AuthenticatedActivity<B> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManagerHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Stays null when the application is not a GeneratedComponentManager, and onDestroy then has
     * nothing to clear.
     */
    private SavedStateHandleHolder viewModelComponent;
    /**
     * Guard set before the component call, so a repeated context callback does not inject again.
     */
    private boolean injected = false;

    /**
     * Package-private constructor: subclasses must live in this package, and each one gets the
     * injection listener at construction.
     */
    HiltConfirmationActivity() {
        registerContextListener();
    }

    private void setupViewModelExtras() {
        if ((getApplication() instanceof GeneratedComponentManager)) {
            ActivityComponentManager componentManager = componentManager();
            // The local variable shadows the field. The field is assigned on the next line, so
            // both names refer to the same holder in the check below.
            SavedStateHandleHolder viewModelComponent = componentManager.getSavedStateHandleHolder();
            this.viewModelComponent = viewModelComponent;
            if (viewModelComponent.isInvalid()) {
                this.viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the non-Hilt application case, where setupViewModelExtras never
        // assigned the holder.
        if (this.viewModelComponent != null) this.viewModelComponent.clear();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked creation: the unlocked read is the fast path, and the second read inside
        // the lock stops a racing thread from building a second manager.
        if (this.componentManagerHolder == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerHolder == null) {
                    this.componentManagerHolder = createComponentManager();
                }
            }
        }
        return this.componentManagerHolder;
    }

    /**
     * Invoked once by componentManager; an override can replace the manager that is built.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ConfirmationActivityComponent) generatedComponent()).inject(UnsafeCasts.<ConfirmationActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory from super with Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
}
