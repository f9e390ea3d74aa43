/*
 * Attaches a ProductActivity to its dependency component using Hilt's ActivityComponentManager, on
 * top of BaseMelbeLioActivity. The constructor's context-available listener triggers
 * injectActivity, which fetches the component from a manager built on first demand. It then
 * injects the activity through ProductActivityComponent. After super.onCreate, the manager's
 * SavedStateHandleHolder is prepared, and it is cleared after super.onDestroy. ViewModels are
 * obtained through a factory that wraps the superclass's default.
 */
package com.alrato.groceries.features.product.main.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.pelromex.BaseMelbeLioActivity;

public abstract class ProductActivityBase extends BaseMelbeLioActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Volatile because componentManager() reads it outside componentManagerLock; the second check
     * inside the lock ensures createComponentManager runs only once.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder componentLifecycle;
    /**
     * Flipped before injection, so repeated context-available callbacks leave the already injected
     * fields untouched.
     */
    private boolean injected = false;

    ProductActivityBase() {
        super();
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                ProductActivityBase.this.injectActivity();
            }
        });
    }

    private void setUpComponentLifecycle() {
        // The assignment happens only if the application is a GeneratedComponentManager. If it is not,
        // componentLifecycle stays null, and onDestroy guards against that.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager &&
                (componentLifecycle = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            // Only a holder reporting isInvalid() receives the default ViewModel creation extras.
            componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
        }
    }


    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
       // The superclass factory stays as the delegate for ViewModels the component does not
       // provide.
       return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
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
        // Null when the application was not a GeneratedComponentManager.
        if (componentLifecycle != null) {
            componentLifecycle.clear();
        }
    }

    @NonNull
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // Overridable creation hook; componentManager() calls it at most once per activity.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            // A component not implementing ProductActivityComponent, or an instance that is not a
            // ProductActivity, makes these casts throw ClassCastException.
            ProductActivityComponent component = (ProductActivityComponent)
                    generatedComponent();
            ProductActivity uncheckedActivity = ((ProductActivity)
                        dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
            component.injectProductActivity(uncheckedActivity);
        }
    }

}
