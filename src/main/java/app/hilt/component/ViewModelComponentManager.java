/*
 * Gives an activity a view-model-scoped component by keeping it inside a ComponentViewModel held
 * in the activity's view-model store. generatedComponent lazily asks a ViewModelProvider over that
 * store for ComponentViewModel. When the provider has to create one, the custom factory wraps the
 * creation extras in a ViewModelStateHolder, builds the component through an entry point looked up
 * on the activity with that holder, and stores both. Later lookups, including
 * getViewModelStateHolder, resolve to the ViewModel already in the store. When that ViewModel is
 * cleared, the builder factory reachable from its component is cleared too.
 */
package app.hilt.component;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import componentaccess.ComponentBuilderFactory;
import componentaccess.EntryPointAccessor;
import componentbuilders.ViewModelComponentBuilder;
import componentcore.GeneratedComponentApplication;
import componentscopes.ViewModelComponent;
import entrypoints.ViewModelEntryPointAccessor;
import viewmodelsupport.ComponentBuilderFactoryImpl;

public final class ViewModelComponentManager
        implements GeneratedComponentApplication<ViewModelComponent> {

    /**
     * Creates the ComponentBuilderFactoryImpl that ViewModelBuilderModule provides, a new instance
     * on each call.
     */
    abstract static class ViewModelRegistryFactory {
        static ComponentBuilderFactory createRegistry() {
            return new ComponentBuilderFactoryImpl();
        }
    }

    /**
     * Entry point looked up on the context to obtain the builder for a new view-model component.
     */
    public interface ViewModelComponentEntryPoint {
        ViewModelComponentBuilder getComponentBuilder();
    }

    /**
     * Entry point on the view-model component that exposes its builder factory, used when the
     * ViewModel is cleared.
     */
    public interface ViewModelBuilderEntryPoint {
        ComponentBuilderFactory getBuilder();
    }

    static final class ComponentViewModel extends ViewModel {
        private final ViewModelComponent component;
        private final ViewModelStateHolder stateHolder;

        ComponentViewModel(ViewModelComponent component, ViewModelStateHolder stateHolder) {
            this.component = component;
            this.stateHolder = stateHolder;
        }

        @Override
        protected void onCleared() {
            super.onCleared();

            // The cast requires the bound factory to be a ComponentBuilderFactoryImpl; any other
            // type throws ClassCastException here during onCleared.
            ComponentBuilderFactoryImpl builder = (ComponentBuilderFactoryImpl) ViewModelEntryPointAccessor.entryPointOf(component,
                    ViewModelBuilderEntryPoint.class).getBuilder();
            builder.clear();
        }

        ViewModelComponent getComponent() {
            return component;
        }

        ViewModelStateHolder getStateHolder() {
            return stateHolder;
        }
    }

    private final Context applicationContext;
    private final ViewModelStoreOwner savedStateOwner;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully published component.
     */
    private volatile ViewModelComponent cachedGeneratedComponent;
    private final Object generatedComponentLock = new Object();


    /**
     * The activity serves both as the view-model store owner and as the context passed to the
     * entry point lookup.
     */
    ViewModelComponentManager(ComponentActivity activity) {
        this.savedStateOwner = activity;
        this.applicationContext = activity;
    }

    @Override
    public ViewModelComponent generatedComponent() {
        if (cachedGeneratedComponent == null) {
            synchronized (generatedComponentLock) {
                if (cachedGeneratedComponent == null) {
                    cachedGeneratedComponent = createGeneratedComponent();
                }
            }
        }
        return cachedGeneratedComponent;
    }

    /** Reads the component from the retained ViewModel of the saved state owner. */
    private ViewModelComponent createGeneratedComponent() {
        return createViewModelProvider(savedStateOwner, applicationContext)
                .get(ComponentViewModel.class)
                .getComponent();
    }

    private ViewModelProvider createViewModelProvider(
            ViewModelStoreOwner owner, Context context) {

        // The factory ignores modelClass and always returns a ComponentViewModel, so it is only
        // correct for get(ComponentViewModel.class), which is the only way this class uses it.
        ViewModelProvider.Factory factory =
                new ViewModelProvider.Factory() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public <T extends ViewModel> T create(
                            Class<T> modelClass, CreationExtras extras) {
                        // extras may be null, which the holder records as having no saved state.
                        ViewModelStateHolder stateHolder = new ViewModelStateHolder(extras);
                        ViewModelComponent component =
                                EntryPointAccessor.entryPointOf(
                                                context,
                                                ViewModelComponentManager.ViewModelComponentEntryPoint.class)
                                        .getComponentBuilder()
                                        .stateHolder(stateHolder)
                                        .build();
                        return (T) new ComponentViewModel(component, stateHolder);
                    }

                };

        return new ViewModelProvider(owner, factory);
    }

    public ViewModelStateHolder getViewModelStateHolder() {

        // A new provider is built on every call, but it resolves to the ViewModel already stored
        // for the owner, so this holder is the one the component was built with.
        return createViewModelProvider(savedStateOwner, applicationContext)
                .get(ComponentViewModel.class)
                .getStateHolder();
    }
}
