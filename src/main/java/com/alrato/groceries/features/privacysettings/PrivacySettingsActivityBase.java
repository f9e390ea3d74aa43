package com.alrato.groceries.features.privacysettings;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.solvevan.AuthenticatedActivity;

/**
 * Base for PrivacySettingsActivity. injectActivity casts this to that subclass, so any other
 * subclass fails with ClassCastException during injection.
 */
public abstract class PrivacySettingsActivityBase<B extends f4.a_2> extends AuthenticatedActivity implements Az.c_2 {
    private volatile xz.a_2 componentManagerInstance;

    private final Object componentManagerLock = new Object();
    private xz.g_2 componentLifecycle;
    private boolean injected = false;

    PrivacySettingsActivityBase() {
        super();
        // The listener fires once the context is available, during super.onCreate. Injection is
        // therefore complete before setUpComponentLifecycle runs.
        registerInjectionListener();
    }

    private void setUpComponentLifecycle() {
        // componentLifecycle is assigned only when the application is an Az.b_2. Otherwise it
        // stays null, which onDestroy checks for.
        if (getApplication() instanceof Az.b_2 &&
                (componentLifecycle = componentManager().b()).b()) {
            componentLifecycle.c(getDefaultViewModelCreationExtras());
        }
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void a(@NonNull Context context) {
                PrivacySettingsActivityBase.this.injectActivity();
            }
        });
    }

    @NonNull
    @Override
    public final xz.a_2 componentManager() {
        // Double-checked locking. Volatile publication makes the unlocked read safe, and the lock
        // ensures createComponentManager runs at most once.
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
    protected xz.a_2 createComponentManager() {
        return new xz.a_2(this);
    }

    protected void injectActivity() {
        // Set before injecting, so a repeated listener call never injects twice.
        if (!injected) {
            injected = true;
            PrivacySettingsActivityComponent component = (PrivacySettingsActivityComponent) generatedComponent();
            PrivacySettingsActivity uncheckedActivity =  ((PrivacySettingsActivity) Az.f_2.a(this));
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
        return wz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setUpComponentLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if the application was not an Az.b_2, since setUpComponentLifecycle skipped
        // the assignment.
        if (componentLifecycle != null) {
            componentLifecycle.a();
        }
    }

}
