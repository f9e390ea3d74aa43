/*
 * Ties a SavedStateHandleHolder to this activity's lifecycle and wraps its view-model factory for
 * Hilt. The context-available listener added in the constructor calls inject, which casts the
 * generated component to ValtaViaActivityComponent. After super.onCreate, a Hilt application's
 * holder is captured and seeded with creation extras when invalid. onDestroy clears the holder.
 */
package com.alrato.groceries.features.valtavia.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.databinding.common.ComposeFragmentBinding;
import app.solvevan.AuthenticatedActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for ValtaViaActivity that builds its component holder lazily and injects once when a
 * context first arrives.
 */
public abstract class HiltValtaViaActivity extends AuthenticatedActivity<ComposeFragmentBinding> implements GeneratedComponentManagerHolder {
    /**
     * Stays null for applications that are not GeneratedComponentManager, so onDestroy skips
     * clearing.
     */
    private SavedStateHandleHolder viewModelComponent;
    /**
     * volatile so the manager assigned inside the lock is visible in full to lock-free readers.
     */
    private volatile ActivityComponentManager componentManagerHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the component call; later context callbacks find it true and return.
     */
    private boolean injected = false;

    /**
     * Package-private constructor, so subclasses must be in this package; the listener is
     * registered before onCreate can run.
     */
    HiltValtaViaActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void setupViewModelExtras() {
        if ((getApplication() instanceof GeneratedComponentManager)) {
            viewModelComponent = componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder reports itself invalid.
            if (viewModelComponent.isInvalid()) {
                viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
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
        if (viewModelComponent != null) viewModelComponent.clear();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // First unlocked check avoids locking once the manager exists; the re-check inside the
        // lock keeps racing threads from creating two.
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
        // Hilt's activity factory is layered over the base factory from super.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ValtaViaActivityComponent) generatedComponent()).inject(UnsafeCasts.<ValtaViaActivity>unsafeCast(this));
        }
    }
}
