/*
 * Connects a PrivacySettingsActivity, with any view binding type B, to its dependency component
 * via Hilt's ActivityComponentManager. Registration in the constructor makes injectActivity run
 * when the activity's context becomes available, ahead of setUpComponentLifecycle in onCreate.
 * injectActivity asks the lazily created manager for the component and hands the activity to
 * PrivacySettingsActivityComponent. The manager's SavedStateHandleHolder is given creation extras
 * in onCreate and cleared in onDestroy. The default ViewModel factory is wrapped around the
 * superclass one.
 */
package com.alrato.groceries.features.privacysettings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import app.solvevan.AuthenticatedActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PrivacySettingsActivityBase<B extends ViewBinding> extends AuthenticatedActivity<B> implements GeneratedComponentManagerHolder {
    /**
     * Read once without the lock in componentManager(); volatile makes the manager written under
     * componentManagerLock visible, fully constructed, to that read.
     */
    private volatile ActivityComponentManager componentManagerInstance;

    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder componentLifecycle;
    /**
     * Set before the component is used, so injection happens at most once per instance even if the
     * context listener fires again.
     */
    private boolean injected = false;

    PrivacySettingsActivityBase() {
        super();
        registerInjectionListener();
    }

    private void setUpComponentLifecycle() {
        // componentLifecycle is assigned only when the application is a GeneratedComponentManager. Otherwise it
        // stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager &&
                (componentLifecycle = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            // Runs only for a holder that reports isInvalid(), passing the activity's default
            // ViewModel creation extras.
            componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                PrivacySettingsActivityBase.this.injectActivity();
            }
        });
    }

    @NonNull
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    @NonNull
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            // Checked casts: a component lacking PrivacySettingsActivityComponent, or an instance
            // that is not a PrivacySettingsActivity, fails with ClassCastException.
            PrivacySettingsActivityComponent component = (PrivacySettingsActivityComponent) generatedComponent();
            PrivacySettingsActivity uncheckedActivity =  ((PrivacySettingsActivity) UnsafeCasts.unsafeCast(this));
            component.injectPrivacySettingsActivity(uncheckedActivity);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories keeps the superclass factory as the delegate for ViewModels
        // not supplied through the component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setUpComponentLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if the application was not a GeneratedComponentManager, since setUpComponentLifecycle skipped
        // the assignment.
        if (componentLifecycle != null) {
            componentLifecycle.clear();
        }
    }

}
