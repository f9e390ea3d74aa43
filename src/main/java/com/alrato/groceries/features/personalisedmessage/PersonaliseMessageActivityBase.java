package com.alrato.groceries.features.personalisedmessage;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.solvevan.BaseServiceActivity;

/**
 * Base for PersonaliseMessageActivity. injectActivity casts this to that subclass, so any other
 * subclass fails with ClassCastException when injection runs.
 */
public abstract class PersonaliseMessageActivityBase extends BaseServiceActivity implements Az.c_2 {

    private volatile xz.a_2 componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private xz.g_2 componentLifecycle;
    private boolean injected = false;

    PersonaliseMessageActivityBase() {
        super();
        // The listener fires when the activity's context becomes available, which is during
        // super.onCreate. Injection is therefore done before setUpComponentLifecycle runs.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void a(@NonNull Context context) {
                PersonaliseMessageActivityBase.this.injectActivity();
            }
        });
    }

    private void setUpComponentLifecycle() {
        // The assignment is part of the condition. componentLifecycle stays null unless the
        // application is an Az.b_2.
        if (getApplication() instanceof Az.b_2 && (componentLifecycle = componentManager().b()).b()) {
            componentLifecycle.c(getDefaultViewModelCreationExtras());
        }
    }

    @NonNull
    @Override
    public final xz.a_2 componentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock keeps createComponentManager to a single call.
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
        return wz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    protected xz.a_2 createComponentManager() {
        return new xz.a_2(this);
    }

    protected void injectActivity() {
        // The flag keeps injection to once per instance, even if the listener fires again.
        if (!injected) {
            injected = true;
            PersonaliseMessageActivityComponent component = (PersonaliseMessageActivityComponent)
                    generatedComponent();
            PersonaliseMessageActivity uncheckedActivity = ((PersonaliseMessageActivity) Az.f_2.a(this));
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
        // Null when the application was not an Az.b_2, because setUpComponentLifecycle then never
        // assigned it.
        if (componentLifecycle != null) {
            componentLifecycle.a();
        }
    }
}
