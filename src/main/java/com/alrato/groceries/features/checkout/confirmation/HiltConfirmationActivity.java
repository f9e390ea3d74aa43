package com.alrato.groceries.features.checkout.confirmation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import managers.ActivityComponentHolder;
import app.hilt.component.ViewModelStateHolder;

import injection.ComponentFragments;
import injection.ComponentOwner;
import injection.GeneratedComponentApplication;

import contextaware.ContextAvailableListener;

import binding.ScreenBinding;

import app.solvevan.AuthenticatedActivity;

import viewmodels.ViewModelFactories;

/**
 * Base for ConfirmationActivity: lazy component holder, a single injection when a context arrives,
 * and view-model state handling.
 */
public abstract class HiltConfirmationActivity<B extends ScreenBinding> extends AuthenticatedActivity implements ComponentOwner {
    private volatile ActivityComponentHolder componentManagerHolder;
    private final Object componentManagerLock = new Object();
    private ViewModelStateHolder viewModelComponent;
    private boolean injected = false;

    HiltConfirmationActivity() {
        // Hooks injection to the first available context; running it from onCreate instead would
        // change when fields are filled.
        registerContextListener();
    }

    private void setupViewModelExtras() {
        // Only a GeneratedComponentApplication provides the holder; otherwise the field stays
        // null.
        if ((getApplication() instanceof GeneratedComponentApplication)) {
            ActivityComponentHolder componentManager = componentManager();
            ViewModelStateHolder viewModelComponent = componentManager.getViewModelStateHolder();
            this.viewModelComponent = viewModelComponent;
            // Restores the creation extras only if the holder was cleared, for example by an
            // earlier onDestroy.
            if (viewModelComponent.isCleared()) {
                this.viewModelComponent.restoreSavedState(getDefaultViewModelCreationExtras());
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
        // Null when onCreate skipped setup, so clearing is skipped too.
        if (this.viewModelComponent != null) this.viewModelComponent.clearSavedState();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentHolder componentManager() {
        // The volatile read outside the lock avoids locking once the holder exists; the inner
        // check prevents a second holder.
        if (this.componentManagerHolder == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerHolder == null) {
                    this.componentManagerHolder = createComponentManager();
                }
            }
        }
        return this.componentManagerHolder;
    }

    protected ActivityComponentHolder createComponentManager() {
        return new ActivityComponentHolder(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set first, so repeated context callbacks inject only once.
            injected = true;
            ((ConfirmationActivityComponent) generatedComponent()).inject((ConfirmationActivity) ComponentFragments.unwrap(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
}
