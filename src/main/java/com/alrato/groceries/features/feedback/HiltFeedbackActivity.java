/*
 * Gives a BaseLogoutActivity its Hilt component and injects the concrete FeedbackActivity subclass
 * once. The constructor's context-available listener calls inject, which casts the component from
 * a lazily built ActivityComponentManager to FeedbackActivityComponent. onCreate captures the
 * SavedStateHandleHolder for Hilt applications and gives it creation extras when invalid, and
 * onDestroy clears it. The default view-model factory is wrapped with Hilt's activity factory.
 */
package com.alrato.groceries.features.feedback;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.logout.BaseLogoutActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFeedbackActivity extends BaseLogoutActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile so the unlocked fast-path read in componentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManagerHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Null unless onCreate ran for a Hilt application; onDestroy clears it only when set.
     */
    private SavedStateHandleHolder viewModelComponent;
    /**
     * Set ahead of the component call, so later callbacks do not inject again.
     */
    private boolean injected = false;

    /**
     * Package-private: only same-package classes can extend it, and each instance registers its
     * listener at construction.
     */
    HiltFeedbackActivity() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModelExtras();
    }

    private void setupViewModelExtras() {
        // For a non-Hilt application this block is skipped and no holder is kept.
        if ((getApplication() instanceof GeneratedComponentManager)) {
            viewModelComponent = componentManager().getSavedStateHandleHolder();
            if (viewModelComponent.isInvalid()) {
                viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModelComponent != null) viewModelComponent.clear();
    }

    /**
     * Called once from componentManager; a subclass may override it.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Two racing threads both pass this check, but only one creates the manager inside the
        // lock; the other's re-check finds it set.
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
            injected = true;
            ((FeedbackActivityComponent) generatedComponent()).inject((FeedbackActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
