package app.di;

import app.di2.AppComponent;
import app.di2.AppDependencies;

/**
 * AppDependencies here is app.di2's, not the app.dependencies type injected into the application.
 */
public abstract class ReceiverEntryPoints implements
        ApplicationInjector,
        AppComponent,
        AppDependencies,
        tz.a_2.a_3,
        xz.b_2.b_3,
        Az.a_2 {}
