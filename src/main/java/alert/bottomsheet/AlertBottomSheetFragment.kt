/*
 * Base bottom-sheet dialog fragment that turns an AlertConfig from its arguments into a title, an
 * optional message and one view per action. Subclasses decide how the listener is found and how
 * each action view is built. onAttach must run first, because it reads the config, resolves the
 * listener and sets cancelability. The view callbacks then render the config, and onStart forces
 * the sheet fully expanded. The binding only exists between onCreateView and onDestroyView.
 */
package alert.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.common.AlertBottomSheetBinding
import uiresources.R
import app.utils2.nullIfEmpty
import app.view.gone
import app.view.visible
import app.bindingadapters.TypefaceProvider
import viewutils.setSpacing
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig

abstract class AlertBottomSheetFragment<T> : BottomSheetDialogFragment() {
    companion object {
        /**
         * Argument key under which the AlertConfig is stored and later read back in onAttach.
         */
        const val CONFIG = "CONFIG"
    }

    private var _listener: T? = null
    private lateinit var _configuration: AlertConfig
    private var _binding: AlertBottomSheetBinding? = null

    protected val listener: T?
        get() = _listener

    protected val configuration: AlertConfig
        get() = _configuration

    protected val binding: AlertBottomSheetBinding
        get() = _binding!!

    val isDialogShowing: Boolean
        get() = dialog?.isShowing == true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireNotNull fails the attach with an IllegalArgumentException when the arguments
        // carry no config under CONFIG.
        _configuration = requireNotNull(arguments?.getParcelable<AlertConfig>(CONFIG))
        _listener = getListener(context)
        // Back press and outside taps only cancel the sheet when the config allows it.
        isCancelable = configuration.isCancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AlertBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // From here until the next onAttach the listener getter returns null, so callers using
        // safe calls quietly skip notifications.
        _listener = null
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        expandBottomSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configuration.apply {
            binding.titleView.text = title.resolve(resources)
            // When the message is absent or nullIfEmpty turns it into null, the let block is
            // skipped and the message view is hidden instead.
            message?.resolve(resources).nullIfEmpty()?.let {
                binding.messageView.apply {
                    visible()
                    typeface = TypefaceProvider.getLightTypeface(requireContext())
                    text = it
                }
            } ?: binding.messageView.gone()
            actions.forEachIndexed { index, action ->
                val actionView = createActionButton(action)
                actionView.id = buttonIdFor(index)
                binding.rootLayout.addView(actionView)
                // Every action except the last gets spacing, so the final button has no trailing
                // gap.
                if (index != actions.lastIndex) {
                    actionView.setSpacing(resources.getDimensionPixelOffset(R.dimen.alert_action_space))
                }
            }
        }
    }

    /**
     * With three actions the ids are positive, neutral and negative. With two they are positive
     * and negative. With four, both index 2 and index 3 get the negative id.
     */
    private fun buttonIdFor(index: Int): Int {
        return when {
            index == 0 -> R.id.dialog_button_positive
            index == 1 && actionCount() > 2 -> R.id.dialog_button_neutral
            else -> R.id.dialog_button_negative
        }
    }

    private fun actionCount() = configuration.actions.size

    private fun expandBottomSheet() {
        // If there is no dialog or no Material sheet container, nothing happens; otherwise the
        // sheet opens expanded rather than peeking.
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { frameLayout ->
            BottomSheetBehavior.from(frameLayout).apply {
                this.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    abstract fun getListener(context: Context): T

    abstract fun createActionButton(action: AlertAction.ClickableAlertAction): View
}
