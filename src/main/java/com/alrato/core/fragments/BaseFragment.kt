/*
 * Gives every fragment a shared lifecycle skeleton. onCreateView builds the binding through
 * setupBinding, then onViewCreated calls setupLayout and setupUiBindings. onDestroyView clears the
 * shared Rx subscriptions and the binding, and onDestroy disposes the subscriptions. Alert
 * callbacks go to a delegate whose flow is collected from onCreate and routed to
 * handleDialogAction. A visibility flag set in onResume and cleared in onPause gates screen
 * tracking, and error dialogs are shown through the injected ErrorHandler. The lateinit logger,
 * errorHandler and tracker must be assigned before the view is created.
 */
package com.alrato.core.fragments

import app.analytics7.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.alrato.analytics.firebase.models.FirebaseScreen
import app.resources.ScreenEventSource as CoreApp
import com.alrato.ui.alertbottomsheet.model.AlertAction
import delegates.AlertDelegate
import dialogs.AlertBottomSheet
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listeners.AlertListener
import logging.Logger
import messages.MessageState
import app.navigation4.ActivityLinkCommand
import screenview.DefaultScreenView
import screenview.ScreenView
import tracking.Analytics
import app.utils.Optional

/**
 * Base class designed to be used with all Fragments within the app.
 */
abstract class BaseFragment<B : ViewBinding> : Fragment(), AlertListener, AlertBottomSheet.DialogResultListener {

    companion object {
        const val RESULT_DIALOGS_CHILD_OFFSET = 2000
    }

    /**
     * The tag of this screen's log lines; the class name unless a subclass names it.
     */
    open val logTag: String
        get() = javaClass.simpleName

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException, and
     * onViewCreated, onPause and onResume all read them.
     */
    lateinit var logger: Logger
    lateinit var errorHandler: ErrorHandler
    lateinit var newRelicRecorder: AnalyticsTracker

    /**
     * Every AlertListener call is forwarded here, and its flow is what handleEvents feeds into
     * handleDialogAction.
     */
    private val alertHelper = AlertDelegate()
    /**
     * Cleared per view so it can be reused for the next view, then disposed in onDestroy; a
     * disposed CompositeDisposable disposes anything added afterwards at once.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Lazy because requireActivity throws before attach; the cast fails with ClassCastException if
     * the application is not that type.
     */
    private val dialogManager by lazy { (requireActivity().application as CoreApp).event }

    /**
     * True only between onResume and onPause.
     */
    protected var isCurrentlyVisible = false
        private set

    private fun handleEvents() {
        // Runs in the fragment's own scope rather than the view's, so dialog actions are still
        // handled across view recreation.
        lifecycleScope.launchWhenCreated {
            alertActionAsFlow.collect { (action, tag) ->
                handleDialogAction(action, tag)
            }
        }

        // While resumed, a pending message seen while visible is consumed and the page hit is tracked again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Collection restarts on each resume and stops on pause; resetting the value to
                // empty keeps the same pending refresh from firing twice.
                MessageState.pendingRefresh
                    .filter { it.isPresent }
                    .filter { isCurrentlyVisible }
                    .collect { MessageState.pendingRefresh.update { Optional.empty() }; trackPageHit(screenName) }
            }
        }
    }

    private var _binding: B? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * Called from onCreateView without the inflater or container, so the subclass inflates on its
     * own; its root becomes the fragment's view.
     */
    abstract fun setupBinding(): B

    /**
     * Runs from onViewCreated after the binding exists, before setupUiBindings.
     */
    protected open fun setupLayout(savedInstanceState: Bundle?) = Unit

    protected open fun setupUiBindings() = Unit

    /**
     * Clears the UI subscriptions and releases the view binding once the view is destroyed.
     */
    protected open fun clearUiBindings() {
        disposables.clear()
        // Set binding to null to avoid ref leaks.
        _binding = null
    }

    /**
     * Disposes of all UI Reactive subscriptions when the fragment is destroyed.
     */
    protected open fun disposeUiBindings() = disposables.dispose()

    /**
     * Only logs by default; subclasses override it to act on results.
     */
    override fun onDialogResult(requestCode: Int, stateCode: AlertBottomSheet.Choice, parameters: Bundle?) {
        logger.logDebug(logTag, message = "Received Dialog Result -> requestCode $requestCode, stateCode: $stateCode, intent:$parameters")
    }

    /**
     * Observable to broadcast the requested action and the tag so the
     * calling screen can handle the result.
     */
    override val alertActionAsFlow
        get() = alertHelper.alertActionAsFlow

    /**
     * Handle events from dialogs originating from this fragment.
     */
    protected open fun handleDialogAction(action: AlertAction, tag: String?) {
        // Clears the dialog manager for every action, not only for OpenUrl.
        dialogManager.clear()
        if (action is AlertAction.Defaults.OpenUrl) {
            // A null url makes requireNotNull throw IllegalArgumentException.
            ActivityLinkCommand(requireContext(), requireNotNull(action.url), logger).open()
        }
    }

    override fun onAlertAction(action: AlertAction, tag: String?) = alertHelper.onAlertAction(action, tag)

    override fun onDismiss() = alertHelper.onDismiss()

    override fun trackDialogView(tag: String) = alertHelper.trackDialogView(tag)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.onFragAttach(context)
    }

    override fun onDestroyView() {
        logger.logDebug(logTag, message = "onDestroyView")
        // Runs before super so subclass cleanup still sees the binding.
        clearUiBindings()
        super.onDestroyView()
    }

    override fun onDestroy() {
        logger.logDebug(logTag, message = "onDestroy")
        disposeUiBindings()
        super.onDestroy()
    }

    override fun onDetach() {
        logger.logDebug(logTag, message = "onDetach")
        onFragDetach()
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called once per fragment instance, so the collectors are not duplicated when the view is
        // recreated.
        handleEvents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = setupBinding()
        // Ties data-binding observers to the view lifecycle so they stop when the view is
        // destroyed.
        if (_binding is ViewDataBinding) (_binding as ViewDataBinding).lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.logDebug(logTag, message = "onViewCreated")
        setupLayout(savedInstanceState)
        setupUiBindings()
    }

    override fun onPause() {
        super.onPause()
        logger.logDebug(logTag, message = "onPause")
        isCurrentlyVisible = false
    }

    override fun onResume() {
        super.onResume()
        logger.logDebug(logTag, message = "onResume")
        isCurrentlyVisible = true
        // Tags the tracker with this screen on every resume.
        newRelicRecorder.setFragmentTag(logTag)

        // Does nothing when screenName is null.
        trackPageHit(screenName)
    }

    protected val onBackPressedDispatcher: OnBackPressedDispatcher get() = requireActivity().onBackPressedDispatcher

    protected open fun onFragAttach(context: Context) = Unit

    protected open fun onFragDetach() = Unit

    /**
     * Null by default, so screens that do not override it are never tracked.
     */
    open val screenName: FirebaseScreen?
        get() = null

    /**
     * Dialogs go on the child fragment manager, so they belong to this fragment.
     */
    protected fun showNoNetworkErrorDialog() = errorHandler.showNoNetworkErrorDialog(childFragmentManager)

    protected fun showRequestFailedDialog() = errorHandler.showRequestFailedDialog(childFragmentManager)

    protected fun showSoftNoNetworkErrorDialog() = errorHandler.showSoftNoNetworkErrorDialog(childFragmentManager)

    protected fun showSoftRequestFailedDialog() = errorHandler.showSoftRequestFailedDialog(childFragmentManager)

    protected fun showSslErrorDialog() = errorHandler.showSslErrorDialog(childFragmentManager)

    protected fun trackPageHit(screen: ScreenView) = Analytics.trackScreen(screen)

    protected fun trackPageHit(firebaseScreen: FirebaseScreen?) {
        if (firebaseScreen == null) return
        val activityClassName = requireActivity().javaClass.simpleName
        // For example, a screen shown inside an activity class named MainActivity is tracked as
        // DefaultScreenView(screen, "MainActivity").
        trackPageHit(DefaultScreenView(firebaseScreen, activityClassName))
    }
}
