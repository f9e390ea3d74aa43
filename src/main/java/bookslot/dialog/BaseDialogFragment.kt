/*
 * Gives the book-slot dialogs a fixed lifecycle and a Hilt fragment component. setupObservers()
 * hands over to observeViewModel(), and onDismiss runs onDismissCleanup() before the sheet's own
 * dismissal. On attach the context is wrapped once, and then inject() fills the dialog from the
 * lazily built component. The same component backs the inflater's context and the view-model
 * factory.
 */
package bookslot.dialog

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts
import dialogs.AlertBottomSheet

/**
 * Base of the book-slot dialogs: subclasses observe their view model once the view exists and
 * clean up when the dialog is dismissed. As Hilt's base of BookSlotLoadingDialog it holds the
 * fragment's component manager, wraps its context, injects it on attach through
 * BookSlotLoadingDialogInjector and hands its view models out through the Hilt view-model factory.
 */
abstract class BaseDialogFragment : AlertBottomSheet(), GeneratedComponentManagerHolder {

    /**
     * Built on the first attach and reused for the life of the instance.
     */
    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false
    /**
     * Volatile so that a manager built under the lock is seen fully built by other threads.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Set before injecting, so repeated attaches inject only once.
     */
    private var injected = false

    abstract fun observeViewModel()

    abstract fun onDismissCleanup()

    /**
     * There are no views to set up at this level; subclasses can override this.
     */
    override fun setupViews() = Unit

    override fun setupObservers() {
        observeViewModel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Subclass cleanup runs before the sheet's own dismissal.
        onDismissCleanup()
        super.onDismiss(dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // On a later attach, the first wrapper is reused and injection is skipped.
        initializeComponentContext()
        inject()
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Detached with the fix enabled, this returns null as a plain fragment would.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this dialog get a context that carries its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun componentManager(): FragmentComponentManager =
        componentManager ?: synchronized(componentManagerLock) {
            // The second null check under the lock keeps two threads from each building a manager.
            componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as BookSlotLoadingDialogInjector)
                .injectBookSlotLoadingDialog(UnsafeCasts.unsafeCast<BookSlotLoadingDialog>(this))
        }
    }

    /**
     * View models without Hilt bindings fall back to the super factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
