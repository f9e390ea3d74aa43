package app.search.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.connectivity.ConnectivityHandler2
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.ErrorHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.Logger
import screenview.DefaultScreenView
import tracking.Analytics

/**
 * Bottom sheet dialog over a view binding. The binding is made in onCreateView and released in
 * onDestroyView; populateViews then setupUiBindings run once the view exists.
 */
abstract class ViewBindingFragment<B : ViewBinding> : BottomSheetDialogFragment() {

    lateinit var logger: Logger
    lateinit var errorHandler: ErrorHandler
    lateinit var networkAvailability: ConnectivityHandler2

    /**
     * Cleared with the view, so subscriptions made in setupUiBindings end with it.
     */
    protected val disposables = CompositeDisposable()

    private var _binding: B? = null

    /**
     * Throws outside the onCreateView to onDestroyView window.
     */
    val binding: B get() = _binding!!

    /**
     * Null turns off page tracking; subclasses override it to opt in.
     */
    open val screenName: FirebaseScreen?
        get() = null

    abstract fun createBinding(inflater: LayoutInflater): B

    protected open fun populateViews() = Unit

    protected open fun setupUiBindings() = Unit

    protected fun showNoNetworkMessage() = errorHandler.showNoNetworkErrorDialog(childFragmentManager)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
        setupUiBindings()
    }

    override fun onResume() {
        super.onResume()
        screenName?.let { Analytics.trackScreen(DefaultScreenView(it, requireActivity().javaClass.simpleName)) }
    }

    override fun onDestroyView() {
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
