package app.di;

import com.alrato.groceries.GroceriesApplication;
import com.alrato.groceries.HiltGroceriesApplication;

public abstract class InjectableApplication extends GroceriesApplication implements Az.c_2 {

    // Builds the application component on first request.
    private final xz.d_2 componentManagerHolder = new xz.d_2(new xz.e_2() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder().applicationContextModule(new yz.a_2(InjectableApplication.this)).build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final xz.d_2 componentManager() {
        return componentManagerHolder;
    }

    private boolean injected = false;

    protected void inject() {
        // A plain, unsynchronized flag; it stops repeat injection only for calls on one thread.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((HiltGroceriesApplication) Az.f_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Fields are filled before super.onCreate runs, so anything it triggers can already use
        // them.
        inject();
        super.onCreate();
    }
}
