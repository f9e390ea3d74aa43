package com.alrato.groceries.features.valtavia.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import managers.ActivityComponentHolder;
import app.hilt.component.ViewModelStateHolder;

import injection.ComponentFragments;
import injection.ComponentOwner;
import injection.GeneratedComponentApplication;

import contextaware.ContextAvailableListener;

import app.solvevan.AuthenticatedActivity;

import viewmodels.ViewModelFactories;

/**
 * Base for ValtaViaActivity that builds its component holder lazily and injects once when a
 * context first arrives.
 */
public abstract class HiltValtaViaActivity extends AuthenticatedActivity implements ComponentOwner {
    private ViewModelStateHolder viewModelComponent;
    private volatile ActivityComponentHolder componentManagerHolder;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltValtaViaActivity() {
        // Hooked up at construction so injection follows the first available context.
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
        // With any other application type the holder stays null, and onDestroy skips clearing.
        if ((getApplication() instanceof GeneratedComponentApplication)) {
            viewModelComponent = componentManager().getViewModelStateHolder();
            // Extras are restored only after the holder has been cleared.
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
        // The volatile field and the check under the lock give a single holder across threads.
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
            // Set before injecting, so later context callbacks do nothing even if this call
            // throws.
            injected = true;
            ((ValtaViaActivityComponent) generatedComponent()).inject((ValtaViaActivity) ComponentFragments.unwrap(this));
        }
    }
}
