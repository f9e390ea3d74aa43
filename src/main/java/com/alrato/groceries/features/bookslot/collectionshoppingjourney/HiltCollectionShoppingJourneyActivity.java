/*
 * Wires CollectionShoppingJourneyActivity into its Hilt activity component. The context listener
 * is added in the constructor, and super.onCreate dispatches context availability. So inject runs
 * and sets the fields before setupViewModelExtras and the subclass body. componentManager and
 * generatedComponent share one ActivityComponentManager, created on first use. The saved-state
 * holder it provides gets view-model creation extras in onCreate and is cleared in onDestroy.
 */
package com.alrato.groceries.features.bookslot.collectionshoppingjourney;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.solvevan.AuthenticatedActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CollectionShoppingJourneyActivity that creates its component holder lazily and injects
 * once, when a context first becomes available.
 */
public abstract class HiltCollectionShoppingJourneyActivity<B extends ViewBinding> extends AuthenticatedActivity<B> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManagerHolder;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder viewModelComponent;
    private boolean injected = false;

    HiltCollectionShoppingJourneyActivity() {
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
        // Without a GeneratedComponentManager application the holder stays null and onDestroy
        // clears nothing.
        if ((getApplication() instanceof GeneratedComponentManager)) {
            viewModelComponent = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder is invalid, so a holder that already carries
            // extras keeps them.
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
        // Runs after super.onDestroy and releases the holder that setupViewModelExtras bound.
        if (viewModelComponent != null) viewModelComponent.clear();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner one stops a second thread from creating another; volatile publishes the finished
        // object to other threads.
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
        // injected is set before the call, so a second callback does nothing, even one that comes
        // while the first injection is still running.
        if (!injected) {
            injected = true;
            ((CollectionShoppingJourneyActivityComponent) generatedComponent()).inject((CollectionShoppingJourneyActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models requested from this activity can be created
        // from the Hilt component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
