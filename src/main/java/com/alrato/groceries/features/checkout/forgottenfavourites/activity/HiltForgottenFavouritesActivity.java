/*
 * Gives the forgotten-favourites screen, fixed to ForgottenFavouritesActivityBinding, its Hilt
 * component and injects the concrete ForgottenFavouritesActivity once. The listener added in the
 * constructor calls inject when a context becomes available, and inject reaches the component
 * through a manager created lazily on first use. onCreate hands view-model creation extras to the
 * manager's SavedStateHandleHolder when the application is a GeneratedComponentManager and the
 * holder is invalid, and onDestroy clears it.
 */
package com.alrato.groceries.features.checkout.forgottenfavourites.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.solvevan.BaseServiceActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.databinding.ForgottenFavouritesActivityBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltForgottenFavouritesActivity extends BaseServiceActivity<ForgottenFavouritesActivityBinding> implements GeneratedComponentManagerHolder {
    /**
     * Read without locking in componentManager; volatile makes the manager assigned under the lock
     * visible in full.
     */
    private volatile ActivityComponentManager componentManagerHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Captured only for Hilt applications in onCreate, and released in onDestroy.
     */
    private SavedStateHandleHolder viewModelComponent;
    /**
     * Set before injecting, so each instance injects at most once.
     */
    private boolean injected = false;

    /**
     * The constructor runs before any lifecycle callback, so the listener is always in place for
     * the first context-available event.
     */
    HiltForgottenFavouritesActivity() {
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
            // Extras from getDefaultViewModelCreationExtras go to the holder only while it reports
            // isInvalid.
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
        // Guarded because the holder is null when the application is not a
        // GeneratedComponentManager.
        if (viewModelComponent != null) viewModelComponent.clear();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // If two threads race past the first null check, only the first one into the lock creates
        // the manager; the second sees it set.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only componentManager calls this, once per instance; it can be overridden.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ForgottenFavouritesActivityComponent) generatedComponent()).inject(UnsafeCasts.<ForgottenFavouritesActivity>unsafeCast(this));
        }
    }
}
