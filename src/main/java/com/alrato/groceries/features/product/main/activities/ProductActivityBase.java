package com.alrato.groceries.features.product.main.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.pelromex.BaseMelbeLioActivity;

/**
 * Base for ProductActivity. injectActivity casts this to that subclass, so any other subclass
 * throws ClassCastException during injection.
 */
public abstract class ProductActivityBase extends BaseMelbeLioActivity implements Az.c_2 {

    private volatile xz.a_2 componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private xz.g_2 componentLifecycle;
    private boolean injected = false;

    ProductActivityBase() {
        super();
        // The listener fires when the context becomes available, during super.onCreate. Injection
        // is therefore finished before setUpComponentLifecycle runs.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void a(@NonNull Context context) {
                ProductActivityBase.this.injectActivity();
            }
        });
    }

    private void setUpComponentLifecycle() {
        // The assignment happens only if the application is an Az.b_2. If it is not,
        // componentLifecycle stays null, and onDestroy guards against that.
        if (getApplication() instanceof Az.b_2 &&
                (componentLifecycle = componentManager().b()).b()) {
            componentLifecycle.c(getDefaultViewModelCreationExtras());
        }
    }


    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
       return wz.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final xz.a_2 componentManager() {
        // Double-checked locking. The volatile field makes the unsynchronised read safe, and the
        // lock means createComponentManager is called only once.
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
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setUpComponentLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application was not an Az.b_2.
        if (componentLifecycle != null) {
            componentLifecycle.a();
        }
    }

    @NonNull
    protected xz.a_2 createComponentManager() {
        return new xz.a_2(this);
    }

    protected void injectActivity() {
        // Marked before injecting, so repeated listener calls never inject twice.
        if (!injected) {
            injected = true;
            ProductActivityComponent component = (ProductActivityComponent)
                    generatedComponent();
            ProductActivity uncheckedActivity = ((ProductActivity)
                        Az.f_2.a(this));
            component.injectProductActivity(uncheckedActivity);
        }
    }

}
