/*
 * Provides a ComponentBuilderFactory by handing a newly created ComponentBuilderFactoryImpl from
 * the registry factory to ComponentProviders.provide.
 */
package app.hilt.component;

import componentaccess.ComponentBuilderFactory;
import componentproviders.ComponentModule;
import componentproviders.ComponentProviders;

public final class ViewModelBuilderModule implements ComponentModule {

    public static ComponentBuilderFactory provideComponentBuilder() {
        return ComponentProviders.provide(ViewModelComponentManager.ViewModelRegistryFactory.createRegistry());
    }
}
