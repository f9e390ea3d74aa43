/*
 * Abstract activity base, built on BaseLogoutActivity, that injects EvbeTecActivity's fields and
 * sets up Hilt's view-model support. The constructor registers a context listener that calls
 * inject. After super, onCreate links a SavedStateHandleHolder from the lazily built
 * ActivityComponentManager, and onDestroy clears it. The component manager is created once under a
 * lock and shared by generatedComponent, inject and initializeInjection.
 */
package com.alrato.groceries.features.evbetec;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import app.logout.BaseLogoutActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class that injects the dependencies of {@link EvbeTecActivity} as soon as
 * its context becomes available.
 */
public abstract class Hilt_EvbeTecActivity extends BaseLogoutActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that a manager published by one thread is seen fully built by others in the
     * double-checked lock.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so inject runs at most once even if the listener fires again.
     */
    private boolean injected = false;
    /**
     * Stays null when the application is not a GeneratedComponentManager, hence the null check in
     * onDestroy.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_EvbeTecActivity() {
        super();
        // Registered in the constructor so inject is in place before any context-available
        // notification.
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

    private void initializeInjection() {
        // Check if we're in an Application that uses Hilt
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            // Only an invalid holder is given the default view-model creation extras; a valid one
            // keeps its own.
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to DefaultViewModelFactories, which returns the factory
        // used for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Creates a new component manager {@link ActivityComponentManager}.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Injects the activity's fields through the generated component, only once.
    protected void inject() {
        if (!injected) {
            injected = true;
            final EvbeTecActivity_GeneratedInjector injector;
            // Throws ClassCastException unless the component implements
            // EvbeTecActivity_GeneratedInjector.
            injector = ((EvbeTecActivity_GeneratedInjector) generatedComponent());
            injector.inject(UnsafeCasts.<EvbeTecActivity>unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeInjection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
