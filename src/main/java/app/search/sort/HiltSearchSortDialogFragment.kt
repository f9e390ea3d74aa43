/*
 * Gives the search sort bottom sheet a single lazily created component manager, from which the
 * dialog is injected on its first attach and its view models are built. onAttach,
 * generatedComponent and the view-model factory all go through componentManager, so whichever runs
 * first creates the manager and the others reuse it.
 */
package app.search.sort

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.databinding.GenericCheckDialogBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * Hilt's base of SearchSortDialogFragment: it holds the fragment's component manager, injects the
 * dialog on attach through SearchSortDialogInjector and hands its view model out through the Hilt
 * view-model factory.
 */
abstract class HiltSearchSortDialogFragment : ViewBindingFragment<GenericCheckDialogBinding>(), GeneratedComponentManagerHolder {

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag stops a reattached dialog from being injected twice; it is set before the cast,
        // so an injection that throws is not attempted again.
        if (!injected) {
            injected = true
            (generatedComponent() as SearchSortDialogInjector)
                .injectSearchSortDialogFragment(UnsafeCasts.unsafeCast<SearchSortDialogFragment>(this))
        }
    }

    /**
     * The volatile read skips the lock once the manager exists; the second read inside the lock
     * keeps two threads from each creating one.
     */
    override fun componentManager(): FragmentComponentManager =
        componentManager ?: synchronized(componentManagerLock) {
            componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
