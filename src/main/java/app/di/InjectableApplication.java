/*
 * Application base that builds its dependency graph on demand and injects itself once at startup.
 * The component manager holds a supplier that builds DaggerAppComponent with an
 * application-context module wrapping this instance. The inject method casts that component to
 * ApplicationInjector and passes itself, cast to HiltGroceriesApplication.
 */
package app.di;

import com.alrato.groceries.GroceriesApplication;
import com.alrato.groceries.HiltGroceriesApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableApplication extends GroceriesApplication implements GeneratedComponentManagerHolder {

    // Builds the application component on first request.
    private final ApplicationComponentManager componentManagerHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // ApplicationContextModule is given this application instance, so the graph is built
            // around this object's context.
            return DaggerAppComponent.builder().applicationContextModule(new ApplicationContextModule(InjectableApplication.this)).build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManagerHolder;
    }

    /**
     * Set to true before the component call, so a repeat call to inject returns without touching
     * the component again.
     */
    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((HiltGroceriesApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injecting before super.onCreate means the fields set through ApplicationInjector are
        // already assigned when GroceriesApplication.onCreate runs.
        inject();
        super.onCreate();
    }
}
