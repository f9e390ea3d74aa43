/*
 * Abstract type joining ViewModelComponent, the view-model factories entry point and
 * GeneratedComponent, without adding members.
 */
package app.di;

public abstract class ViewModelEntryPoints implements
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
