package com.alrato.groceries.features.feedback;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import managers.ActivityComponentHolder;
import app.hilt.component.ViewModelStateHolder;

import injection.ComponentFragments;
import injection.ComponentOwner;
import injection.GeneratedComponentApplication;

import app.logout.BaseLogoutActivity;

import contextaware.ContextAvailableListener;

import viewmodels.ViewModelFactories;

/**
 * Base for FeedbackActivity with a lazy component holder and one injection when a context becomes
 * available.
 */
public abstract class HiltFeedbackActivity extends BaseLogoutActivity implements ComponentOwner {
    private volatile ActivityComponentHolder componentManagerHolder;
    private final Object componentManagerLock = new Object();
    private ViewModelStateHolder viewModelComponent;
    private boolean injected = false;

    HiltFeedbackActivity() {
        // The listener is added in the constructor, so injection follows the first context
        // callback.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModelExtras();
    }

    private void setupViewModelExtras() {
        // Applies only under a GeneratedComponentApplication; otherwise the holder stays null.
        if ((getApplication() instanceof GeneratedComponentApplication)) {
            viewModelComponent = componentManager().getViewModelStateHolder();
            // Restores the extras only if the holder reports it was cleared.
            if (viewModelComponent.isCleared()) {
                viewModelComponent.restoreSavedState(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application check failed in onCreate.
        if (viewModelComponent != null) viewModelComponent.clearSavedState();
    }

    protected ActivityComponentHolder createComponentManager() {
        return new ActivityComponentHolder(this);
    }

    @Override
    public final ActivityComponentHolder componentManager() {
        // Double-checked locking on a volatile field, so only one holder is ever built.
        if (componentManagerHolder == null) {
            synchronized (componentManagerLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = createComponentManager();
                }
            }
        }
        return componentManagerHolder;
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so injection is attempted only once.
            injected = true;
            ((FeedbackActivityComponent) generatedComponent()).inject((FeedbackActivity) ComponentFragments.unwrap(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
