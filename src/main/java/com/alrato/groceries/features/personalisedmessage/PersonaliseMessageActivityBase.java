/*
 * Wires a PersonaliseMessageActivity into its dependency component through Hilt's
 * ActivityComponentManager. The constructor registers a context-available listener, so
 * injectActivity runs once, when the activity's context becomes available and before
 * setUpComponentLifecycle runs in onCreate. injectActivity fetches the component from a lazily
 * built manager and passes the activity to PersonaliseMessageActivityComponent. onCreate then
 * prepares the manager's SavedStateHandleHolder, and onDestroy clears it. ViewModel creation goes
 * through a factory that wraps the superclass's default one.
 */
package com.alrato.groceries.features.personalisedmessage;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.PersonaliseMessageActivityBinding;
import app.solvevan.BaseServiceActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PersonaliseMessageActivityBase extends BaseServiceActivity<PersonaliseMessageActivityBinding> implements GeneratedComponentManagerHolder {

    /**
     * Volatile because componentManager() reads it outside the lock, so that read sees the manager
     * fully built once another thread has assigned it under componentManagerLock.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder componentLifecycle;
    /**
     * Guards injectActivity so a second context-available callback does not inject the fields
     * twice.
     */
    private boolean injected = false;

    PersonaliseMessageActivityBase() {
        super();
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                PersonaliseMessageActivityBase.this.injectActivity();
            }
        });
    }

    private void setUpComponentLifecycle() {
        // The assignment is part of the condition. componentLifecycle stays null unless the
        // application is a GeneratedComponentManager.
        if (getApplication() instanceof GeneratedComponentManager && (componentLifecycle = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            // Extras are supplied only when the holder reports isInvalid(); otherwise nothing is
            // set here.
            componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
        }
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

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to DefaultViewModelFactories, which keeps it as the
        // fallback for ViewModels the component does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            // Both casts are checked at run time: a component that does not implement
            // PersonaliseMessageActivityComponent, or an instance that is not a
            // PersonaliseMessageActivity, throws ClassCastException.
            PersonaliseMessageActivityComponent component = (PersonaliseMessageActivityComponent)
                    generatedComponent();
            PersonaliseMessageActivity uncheckedActivity = ((PersonaliseMessageActivity) UnsafeCasts.unsafeCast(this));
            component.injectPersonaliseMessageActivity(uncheckedActivity);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setUpComponentLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application was not a GeneratedComponentManager, because setUpComponentLifecycle then never
        // assigned it.
        if (componentLifecycle != null) {
            componentLifecycle.clear();
        }
    }
}
