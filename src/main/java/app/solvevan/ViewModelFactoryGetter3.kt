/*
 * Provides the activity's default ViewModel factory, fetched on every call rather than cached when
 * constructed.
 */
package app.solvevan

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter3(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
