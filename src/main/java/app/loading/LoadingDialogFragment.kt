/*
 * Shows a bottom-sheet loading dialog with an optional title and message. Callers build it through
 * newInstance, which stores the text and cancelability in the arguments Bundle; onCreate reads
 * them back into fields, and onViewCreated copies them into the inflated layout. Because the
 * values live in arguments, they are read again when the framework recreates the fragment.
 */
package app.loading

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import app.resources7.IdRes
import app.resources7.LayoutResourceIds
import app.view.setVisible
import dialogs.AlertBottomSheet

class LoadingDialogFragment : AlertBottomSheet() {
    private var title: String? = null
    private var message: String? = null

    init {
        setUseDefaultStyle(true)
    }

    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    /**
     * Returns false before the dialog is created or after it is dismissed, and true only while it
     * is displayed.
     */
    fun isDialogShowing(): Boolean {
        val d = dialog
        return d?.isShowing ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // Removes the platform title bar so only the layout's own title view shows.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return d
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(ARG_TITLE)
            message = it.getString(ARG_MESSAGE)
            // A missing cancelable flag falls back to true, the same default newInstance uses.
            this.setCancelable(it.getBoolean(ARG_CANCELABLE, true))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null when the fragment has no context, in which case no view exists and
        // onViewCreated is not called.
        return context?.let { ctx ->
            LayoutInflater.from(ctx).inflate(LayoutResourceIds.loading_dialog_fragment, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null title the layout's own default text stays in place.
        title?.let { view.findViewById<TextView>(IdRes.title).text = it }
        message?.let {
            val messageView = view.findViewById<TextView>(IdRes.message)
            // The message view is made visible only when a message was given; with a null message
            // it keeps the visibility the layout declares.
            messageView.setVisible()
            messageView.text = it
        }
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_CANCELABLE = "ARG_CANCELABLE"

        fun newInstance(title: String? = null, message: String? = null, cancelable: Boolean = true): LoadingDialogFragment {
            val fragment = LoadingDialogFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_MESSAGE, message)
            args.putBoolean(ARG_CANCELABLE, cancelable)
            fragment.arguments = args
            return fragment
        }
    }
}
