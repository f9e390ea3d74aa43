/*
 * Ties a fragment's view binding, Rx subscriptions and dialog-action collection to its lifecycle.
 * onCreateView stores the binding that setupBinding() returns, onViewCreated runs setupLayout and
 * then setupUiBindings, and onDestroyView clears the subscriptions and drops the binding. Dialog
 * actions from AlertDelegate are collected from onCreate and passed to handleDialogAction.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.ErrorHandler
import com.alrato.ui.alertbottomsheet.model.AlertAction
import delegates.AlertDelegate
import io.reactivex.disposables.CompositeDisposable
import listeners.AlertListener
import screenview.DefaultScreenView
import tracking.Analytics

/**
 * Base of the fragments that name their log tag and screen through getLogTag() and getScreenName():
 * it inflates the binding, sets the screen up once its view exists, tracks the page on resume and
 * hands dialog actions to handleDialogAction.
 */
abstract class BaseFragment<B : ViewBinding> : Fragment(), AlertListener {

    /**
     * Must be assigned before either error dialog helper runs; reading it while unset throws.
     */
    lateinit var errorHandler: ErrorHandler

    private val alertHelper = AlertDelegate()

    /**
     * Cleared in onDestroyView rather than disposed, so it can take new subscriptions when the
     * view is created again.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Nulled in onDestroyView so the fragment does not hold a destroyed view.
     */
    private var _binding: B? = null

    /** Throws outside the onCreateView to onDestroyView window. */
    val binding get() = _binding!!

    abstract fun getLogTag(): String

    /** Null turns page tracking off. */
    open fun getScreenName(): FirebaseScreen? = null

    /**
     * Called from onCreateView each time the view is created; the root of the binding it returns
     * becomes the fragment's view.
     */
    abstract fun setupBinding(): B

    protected open fun setupLayout(savedInstanceState: Bundle?) = Unit

    protected open fun setupUiBindings() = Unit

    protected open fun handleDialogAction(action: AlertAction, tag: String?) = Unit

    override val alertActionAsFlow
        get() = alertHelper.alertActionAsFlow

    override fun onAlertAction(action: AlertAction, tag: String?) = alertHelper.onAlertAction(action, tag)

    override fun onDismiss() = alertHelper.onDismiss()

    override fun trackDialogView(tag: String) = alertHelper.trackDialogView(tag)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started once per fragment instance rather than once per view, so the collection outlives
        // view recreation and stops with the fragment's lifecycle.
        lifecycleScope.launchWhenCreated {
            alertActionAsFlow.collect { (action, tag) -> handleDialogAction(action, tag) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = setupBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout(savedInstanceState)
        setupUiBindings()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen tracks it again.
        getScreenName()?.let { Analytics.trackScreen(DefaultScreenView(it, requireActivity().javaClass.simpleName)) }
    }

    override fun onDestroyView() {
        // Subscriptions end before the binding is dropped, so none can reach a null binding.
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Shown on the child fragment manager, so the dialog belongs to this fragment.
     */
    protected fun showNoNetworkErrorDialog() = errorHandler.showNoNetworkErrorDialog(childFragmentManager)

    protected fun showRequestFailedDialog() = errorHandler.showRequestFailedDialog(childFragmentManager)
}
