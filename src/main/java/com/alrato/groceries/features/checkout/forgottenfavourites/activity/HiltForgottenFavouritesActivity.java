package com.alrato.groceries.features.checkout.forgottenfavourites.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.solvevan.BaseServiceActivity;

import managers.ActivityComponentHolder;
import app.hilt.component.ViewModelStateHolder;

import injection.ComponentFragments;
import injection.ComponentOwner;
import injection.GeneratedComponentApplication;

import contextaware.ContextAvailableListener;

import viewmodels.ViewModelFactories;

/**
 * Base for ForgottenFavouritesActivity that makes its component holder lazily and injects once a
 * context is available.
 */
public abstract class HiltForgottenFavouritesActivity extends BaseServiceActivity implements ComponentOwner {
    private volatile ActivityComponentHolder componentManagerHolder;
    private final Object componentManagerLock = new Object();
    private ViewModelStateHolder viewModelComponent;
    private boolean injected = false;

    HiltForgottenFavouritesActivity() {
        // Registered in the constructor so the first context callback triggers injection.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void setupViewModelExtras() {
        // Only a GeneratedComponentApplication supplies the holder; otherwise it stays null and
        // onDestroy does nothing.
        if ((getApplication() instanceof GeneratedComponentApplication)) {
            viewModelComponent = componentManager().getViewModelStateHolder();
            // Restores the extras only when the holder says its state was cleared.
            if (viewModelComponent.isCleared()) {
                viewModelComponent.restoreSavedState(getDefaultViewModelCreationExtras());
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
        if (viewModelComponent != null) viewModelComponent.clearSavedState();
    }

    @Override
    public final ActivityComponentHolder componentManager() {
        // Double-checked locking on a volatile field keeps the holder unique.
        if (componentManagerHolder == null) {
            synchronized (componentManagerLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = createComponentManager();
                }
            }
        }
        return componentManagerHolder;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentHolder createComponentManager() {
        return new ActivityComponentHolder(this);
    }

    protected void inject() {
        if (!injected) {
            // The guard goes up before injecting, so a failure is not retried.
            injected = true;
            ((ForgottenFavouritesActivityComponent) generatedComponent()).inject((ForgottenFavouritesActivity) ComponentFragments.unwrap(this));
        }
    }
}
