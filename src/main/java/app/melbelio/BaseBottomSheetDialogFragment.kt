/*
 * Base for bottom sheet dialogs that inflate a view binding, wire it up across the view lifecycle,
 * report a screen view on each resume, and send a single result when the dialog closes. Subclasses
 * supply the binding in inflateBinding, and onCreateView then onViewCreated call the hooks in the
 * order afterBindingInflated, setupLayout, setupUiBindings. A close by cancel, by dismiss() or by
 * the dialog's own dismissal goes through dispatchResult, which tries the target fragment and then
 * the activity. The result carries any bundle gathered through putParameters. Bindings and Rx
 * subscriptions are cleared with the view and disposed with the fragment.
 */
package app.melbelio

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import screenview.DefaultScreenView
import screenview.ScreenView
import app.connectivity.ConnectivityHandler2
import app.snackbar.helpers.applyStatusBarPadding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quanetia.skeletoid.dialogs.AbstractDialogFragment
import com.alrato.analytics.firebase.models.FirebaseScreen
import error.handling.ErrorHandlerImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger

abstract class BaseBottomSheetDialogFragment<B : ViewBinding> :
    BottomSheetDialogFragment(), AbstractDialogFragment.DialogFragmentHandler {

    companion object {
        private const val TAG = "BaseBottomSheetDialogFragment"
    }

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var errorHandler: ErrorHandlerImpl

    @Inject
    lateinit var connectivityHandler: ConnectivityHandler2

    /**
     * Holds the binding inflated in onCreateView until clearUiBindings runs in onDestroyView;
     * getBinding throws outside that window.
     */
    private var binding: B? = null
    /**
     * Null until putParameters is first called, so a result sent before then carries a null
     * bundle.
     */
    private var parameters: Bundle? = null
    protected val disposables = CompositeDisposable()
    /**
     * The code the activity receives results under; set it before the dialog is shown.
     */
    var requestCode = 0
    /**
     * Set by the first dispatchResult call so that later close paths are ignored; nothing resets
     * it for this instance.
     */
    private var resultSent = false

    private val resultParameters: Bundle?
        get() = parameters

    abstract fun inflateBinding(inflater: LayoutInflater): B?

    open fun getScreenName(): FirebaseScreen? {
        return null
    }

    private fun onDismiss() {
        dispatchResult(AbstractDialogFragment.DialogState.DISMISSED)
    }

    private fun cancelResult() {
        dispatchResult(AbstractDialogFragment.DialogState.CANCELED)
    }

    open fun setupUiBindings() {}

    /**
     * Uses clear() rather than dispose() so the same composite can take subscriptions again if a
     * new view is created; disposal waits for onDestroy.
     */
    open fun clearUiBindings() {
        disposables.clear()
        binding = null
    }

    /**
     * After dispose(), the composite disposes anything added to it at once, so no subscription
     * added after onDestroy stays active.
     */
    open fun disposeUiBindings() {
        disposables.dispose()
    }

    open fun setupLayout() {}

    open fun afterBindingInflated() {}

    /**
     * Propagate events to the target fragment or, if it doesn't handle them, to the parent activity.
     *
     * Only the first result is propagated.
     *
     * @param state Dialog state.
     */
    protected fun dispatchResult(state: AbstractDialogFragment.DialogState) {
        // Example: on back press onCancel sends CANCELED, then the dialog's dismissal reaches
        // onDismiss, and that DISMISSED result stops here. Likewise dismiss() dispatches before
        // super.dismiss(), which leads to onDismiss(dialog) and a second call that returns here.
        if (resultSent) {
            return
        }
        resultSent = true
        // The activity is tried only when no target fragment handles the result; if neither does,
        // the result is dropped and only logged.
        if (!dispatchToTargetFragment(state) && !dispatchToActivity(state)) {
            logger!!.logError(
                TAG,
                null,
                "Could not propagate event for requestCode: " + targetRequestCode + " with resultCode " + state
            )
        }
    }

    private fun dispatchToTargetFragment(state: AbstractDialogFragment.DialogState): Boolean {
        val target: Fragment? = getTargetFragment()
        if (target is AbstractDialogFragment.DialogFragmentHandler) {
            // Uses the request code given with setTargetFragment, not the requestCode field.
            target.onDialogResult(targetRequestCode, state, resultParameters)
            return true
        }
        return false
    }

    private fun dispatchToActivity(state: AbstractDialogFragment.DialogState): Boolean {
        if (activity is AbstractDialogFragment.DialogFragmentHandler) {
            // Zero is treated as unset, so an activity handler receives nothing unless requestCode
            // was assigned.
            if (requestCode != 0) {
                (activity as AbstractDialogFragment.DialogFragmentHandler).onDialogResult(requestCode, state, resultParameters)
                return true
            } else {
                logger.logError(TAG, null, "Invalid request code for activity")
            }
        }
        return false
    }

    override fun onDialogResult(requestCode: Int, stateCode: AbstractDialogFragment.DialogState, parameters: Bundle?) {
        logger!!.logDebug(
            TAG, null,
            "Received Dialog Result -> requestCode " + requestCode + ", stateCode: " + stateCode + ", intent:" + parameters
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        setupUiBindings()
    }

    override fun onResume() {
        super.onResume()
        // Subclasses returning null skip analytics; otherwise a hit is sent on every resume,
        // naming the hosting activity's class as the origin.
        val view = getScreenName()
        if (view != null) {
            val fromView = requireActivity().javaClass.simpleName
            trackPageHit(DefaultScreenView(view, fromView))
        }
    }

    override fun onDestroyView() {
        // Dropping the target with the view means a result dispatched after this point goes to the
        // activity, if it handles results.
        setTargetFragment(null, 0)
        clearUiBindings()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposeUiBindings()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every dialog dismissal, including the one that follows a cancel, and relies on
        // resultSent to keep a single result.
        super.onDismiss(dialog)
        onDismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelResult()
    }

    override fun dismiss() {
        // super.dismiss() throws IllegalStateException when the fragment state has already been
        // saved; the fallback dismisses without saving state so the dialog still closes.
        try {
            logger.logDebug(TAG, null, "Dismissing dialog " + tag)
            onDismiss()
            super.dismiss()
        } catch (e: IllegalStateException) {
            val activityIsFinishing = activity?.isFinishing
            logger.logError(
                TAG, e, "Dismissing dialog " + tag + " allowing state loss. " +
                        "Activity " + activity + " isFinishing = " + (activityIsFinishing)
            )
            super.dismissAllowingStateLoss()
        }
    }

    protected fun putParameters(bundle: Bundle) {
        // Parameters accumulate across calls; a key already present is overwritten by the newer
        // bundle.
        if (this.parameters == null) {
            this.parameters = Bundle()
        }

        (this.parameters?.putAll(bundle) ?: logger.logError(
            TAG,
            null,
            "Unable to set parameters on bundle"
        ))
    }

    private fun trackPageHit(screenView: ScreenView) {
        Analytics.trackScreenView(screenView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = inflateBinding(inflater)
        // Data-binding layouts get the view lifecycle as their owner, so their observers stop when
        // the view is destroyed rather than when the fragment is.
        if (binding is ViewDataBinding) {
            (binding as ViewDataBinding).lifecycleOwner = this.viewLifecycleOwner
        }
        afterBindingInflated()
        // Fails with a NullPointerException if inflateBinding returned null.
        return binding!!.root
    }

    protected fun applyEdgeToEdge() {
        // Throws IllegalArgumentException when there is no dialog or window yet, so call it only
        // once the dialog exists.
        requireNotNull(getDialog()?.getWindow()?.getDecorView()).applyStatusBarPadding()
    }

    protected fun getBinding(): B {
        return binding!!
    }
}
