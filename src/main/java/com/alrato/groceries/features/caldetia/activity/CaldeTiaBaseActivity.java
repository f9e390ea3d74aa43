/*
 * Wires Hilt injection for CaldeTiaTalveRaActivity. The constructor registers a context-available
 * listener that calls inject, and componentManager builds the activity component on first use.
 * onCreate takes the saved-state holder from that component and gives it the default creation
 * extras when it is invalid, and onDestroy clears the holder. View models are created by Hilt's
 * activity factory, which wraps the default factory.
 */
package com.alrato.groceries.features.caldetia.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for CaldeTiaTalveRaActivity. Holds its component and injects the activity once, as soon
 * as a context is available.
 */
public abstract class CaldeTiaBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that the double-checked read in componentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Stops a second injection if inject is called again.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    CaldeTiaBaseActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists, and the second check keeps two
        // threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Requires the generated component to be a CaldeTiaTalveRaActivityComponent and this instance
     * to be a CaldeTiaTalveRaActivity, otherwise the casts fail.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((CaldeTiaTalveRaActivityComponent) generatedComponent())
                .injectCaldeTiaTalveRaActivity(UnsafeCasts.<CaldeTiaTalveRaActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the application holds a Hilt component. Otherwise the holder stays null
        // and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only on an invalid holder, so extras it already holds are kept.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
