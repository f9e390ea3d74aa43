/*
 * Abstract type merging ApplicationInjector, AppComponent, AppDependencies and two Hilt
 * entry-point interfaces into one type. An instance of a subclass can therefore be cast to
 * ApplicationInjector, as InjectableApplication does.
 */
package app.di;

import app.di2.AppComponent;
import app.di2.AppDependencies;

public abstract class ReceiverEntryPoints implements
        ApplicationInjector,
        AppComponent,
        AppDependencies,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
