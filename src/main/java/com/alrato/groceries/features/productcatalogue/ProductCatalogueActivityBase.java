/*
 * Injects a ProductCatalogueActivity from its dependency component with Hilt's
 * ActivityComponentManager, building on BaseServiceActivity. A listener added in the constructor
 * calls injectActivity once the context is available, before setUpComponentLifecycle runs in
 * onCreate. injectActivity takes the component from the lazily created manager and passes the
 * activity to ProductCatalogueActivityComponent. onCreate gives the manager's
 * SavedStateHandleHolder its extras when needed, and onDestroy clears it. The ViewModel factory
 * wraps the superclass's default one.
 */
package com.alrato.groceries.features.productcatalogue;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.solvevan.BaseServiceActivity;

public abstract class ProductCatalogueActivityBase extends BaseServiceActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Double-checked in componentManager(): volatile so the unlocked first read sees a fully built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder componentLifecycle;
    /**
     * Set to true before injecting, so only the first injectActivity call reaches the component.
     */
    private boolean injected = false;

    ProductCatalogueActivityBase() {
        super();
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                ProductCatalogueActivityBase.this.injectActivity();
            }
        });
    }

    private void setUpComponentLifecycle() {
        // componentLifecycle is only assigned when the application is a GeneratedComponentManager. Otherwise it
        // remains null, which onDestroy checks.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && (componentLifecycle = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            // Skipped when the holder does not report isInvalid(), in which case no extras are set
            // here.
            componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
        }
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
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrapped so ViewModels the component does not supply still come from the superclass
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // Called only from componentManager(), under the lock, at most once per activity.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            // Both casts are checked: the component must implement
            // ProductCatalogueActivityComponent and the instance must be a
            // ProductCatalogueActivity, else ClassCastException.
            ProductCatalogueActivityComponent component = (ProductCatalogueActivityComponent) generatedComponent();
            ProductCatalogueActivity uncheckedActivity = ((ProductCatalogueActivity)
                    dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
            component.injectProductCatalogueActivity(uncheckedActivity);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setUpComponentLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application was not a GeneratedComponentManager, since the assignment was skipped.
        if (this.componentLifecycle != null) {
            this.componentLifecycle.clear();
        }
    }
}
