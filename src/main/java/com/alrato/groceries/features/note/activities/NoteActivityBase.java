/*
 * Adds Hilt injection to the note screen on top of a view-binding service activity. A listener
 * registered in the constructor calls inject() once the context is available. inject() casts the
 * lazily built component to NoteActivityInjector and injects this instance a single time. The same
 * ActivityComponentManager also serves generatedComponent() and the saved-state holder that
 * onCreate attaches and onDestroy clears. Default view models are created by Hilt's activity
 * factory wrapping the superclass factory.
 */
package com.alrato.groceries.features.note.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.solvevan.BaseServiceActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class NoteActivityBase<B extends ViewBinding> extends BaseServiceActivity<B> implements GeneratedComponentManagerHolder {
    /**
     * Created at most once per instance by componentManager(). Being volatile, it is published
     * completely to other threads.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder stateComponent;
    private boolean injected = false;

    NoteActivityBase() {
        // Register injection listener to call inject() when ready.
        registerInjectionListener();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so that two threads that both read null before locking
                // still build only one manager.
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. stateComponent stays null unless the application is a
        // GeneratedComponentManager, which is why onDestroy checks it.
        initStateComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (stateComponent != null) {
            stateComponent.clear();
        }
    }

    protected void inject() {
        if (!injected) {
            // The guard flips before injecting, so later context callbacks are no-ops. unsafeCast
            // only changes the static type, so this object must really be a NoteActivity for the
            // call to succeed.
            injected = true;
            ((NoteActivityInjector) generatedComponent()).inject(UnsafeCasts.<NoteActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initStateComponent() {
        if (getApplication() instanceof GeneratedComponentManager) {
            stateComponent = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid; otherwise its
            // existing extras are kept.
            if (stateComponent.isInvalid()) {
                stateComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
