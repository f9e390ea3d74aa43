package com.alrato.groceries.features.bookslot;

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

import binding.ScreenBinding;

import viewmodels.ViewModelFactories;

/**
 * Base for BookSlotActivity that creates its component holder lazily and injects once, when a
 * context first becomes available.
 */
public abstract class HiltBookSlotActivity<B extends ScreenBinding> extends BaseServiceActivity implements ComponentOwner {
    private volatile ActivityComponentHolder componentManagerHolder;
    private final Object componentManagerLock = new Object();
    private ViewModelStateHolder viewModelComponent;
    private boolean injected = false;

    HiltBookSlotActivity() {
        // Registered during construction so injection runs when a context arrives, not on any
        // later call.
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
        // Without a GeneratedComponentApplication the holder stays null and onDestroy clears
        // nothing.
        if ((getApplication() instanceof GeneratedComponentApplication)) {
            viewModelComponent = componentManager().getViewModelStateHolder();
            // Saved state is restored only when the holder reports it was cleared earlier.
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

    protected ActivityComponentHolder createComponentManager() {
        return new ActivityComponentHolder(this);
    }

    @Override
    public final ActivityComponentHolder componentManager() {
        // Double-checked locking on a volatile field, so at most one holder is made.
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
            // Set before the inject call, so a failed injection is never repeated.
            injected = true;
            ((BookSlotActivityComponent) generatedComponent()).inject((BookSlotActivity) ComponentFragments.unwrap(this));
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
