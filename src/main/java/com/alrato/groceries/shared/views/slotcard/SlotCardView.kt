/*
 * Shows a card with a badge, title, address, postcode, footer message and an optional action
 * button, all built from a SlotCardViewState, and passes header taps and button clicks to a
 * Listener. setStatus is the entry point: it stores the state, fills the views and starts a
 * coroutine that turns the footer text red once the expiry seconds have passed. The click handlers
 * and the timer read the stored viewState, so they do nothing useful until setStatus has run.
 * Attaching to a window restarts the countdown, and detaching cancels it.
 */
package com.alrato.groceries.shared.views.slotcard

import app.button.state.ButtonAction
import app.button.state.ButtonState
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.view.clicks.bindThrottledTouch
import com.alrato.groceries.R
import app.databinding.SlotCardViewBinding
import app.bindingadapters.SearchHighlighter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import slotcard.viewstate.SlotCardViewState

class SlotCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Callbacks for the host: showActionMenu receives menuTitle and contextMenuActions,
     * onActionSelected receives the footer action, and onConflictClicked fires only when hard
     * conflicts exist.
     */
    interface Listener {
        fun showActionMenu(menuTitle: String, actionList: List<ButtonAction>)
        fun onActionSelected(slotCardAction: ButtonState)
        fun onConflictClicked()
    }

    /**
     * It is inflated with attachToParent set to true, so the layout's views become children of
     * this card.
     */
    private val binding: SlotCardViewBinding =
        SlotCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: Listener? = null
    /**
     * Assigned only by setStatus; startExpiryTimer checks isInitialized before reading it.
     */
    private lateinit var viewState: SlotCardViewState
    /**
     * The Main dispatcher lets setWarningColor touch views from the coroutine. The SupervisorJob
     * keeps the scope usable after a child job is cancelled, so later launches still run.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Holds the pending recolor; it is replaced on each timer start and cancelled on detach.
     */
    private var warningJob: Job? = null

    init {
        resetLayout()
    }

    private fun resetLayout() {
        radius = 0f
        // The icon stays hidden until setHeaderVisibility shows it.
        binding.warningHeaderIcon.visibility = View.GONE
        setupClickListeners()
    }

    private fun setupAddress(address: String, postcode: String) {
        binding.addressInfo.text = address
        binding.addressPostcode.text = postcode
        // An empty postcode collapses its view, so it takes no space.
        binding.addressPostcode.visibility =
            if (postcode.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun setupFooter(
        reservedUntilMessage: String,
        action: ButtonState?,
        isChristmasDate: Boolean,
    ) {
        binding.footerInformation.text = SearchHighlighter.formatWithTypefaces(reservedUntilMessage, context)
        // With no action the whole footer container is hidden, and the divider icon is updated
        // only when an action exists.
        binding.footerContainer.visibility = if (action != null) View.VISIBLE else View.GONE
        if (action != null) {
            binding.footerDividerIcon.visibility = if (isChristmasDate) View.VISIBLE else View.GONE
            // Clearing first means a new action replaces the earlier layout instead of adding a
            // second one beside it.
            binding.footerContainer.removeAllViews()
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                action.getLayoutRes(),
                binding.footerContainer,
                true
            )
            // The button is found by id in the inflated layout; if the layout has no such id, no
            // text or click handler is set.
            binding.footerContainer.findViewById<Button>(R.id.action_button)?.let { button ->
                button.setText(action.getTextRes())
                // setStatus assigns viewState before calling this, so the enabled state follows
                // the new state.
                button.isEnabled = viewState.isVisible
                button.setOnClickListener {
                    listener?.onActionSelected(action)
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.warningHeaderIcon.bindThrottledTouch {
            val data = viewState.slotCardData
            // The icon can be visible without hard conflicts; a tap then does nothing.
            if (data?.hasHardConflicts == true) {
                listener?.onConflictClicked()
            }
        }

        binding.slotCardHeaderOptions.bindThrottledTouch {
            // Without card data no menu is shown.
            val data = viewState.slotCardData ?: return@bindThrottledTouch
            listener?.showActionMenu(data.menuTitle, viewState.contextMenuActions)
        }
    }

    private fun setHeaderVisibility(isOptionsVisible: Boolean, isHeaderWarningIconVisible: Boolean) {
        binding.slotCardHeaderOptions.visibility =
            if (isOptionsVisible) View.VISIBLE else View.GONE
        binding.warningHeaderIcon.visibility =
            if (isHeaderWarningIconVisible) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupClickListeners()
        startExpiryTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops a detached view from being recolored. The scope itself stays open for
        // the next attach.
        warningJob?.cancel()
        warningJob = null
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setStatus(state: SlotCardViewState) {
        // An equal state returns early, which avoids inflating the footer again and restarting the
        // timer.
        if (::viewState.isInitialized && viewState == state) return
        viewState = state

        // With null data the state is still stored for the click handlers, but the views keep
        // their old content and the timer is not restarted.
        val data = state.slotCardData ?: return

        setHeaderVisibility(state.isHeaderOptionsVisible, state.isHeaderWarningIconVisible)
        setupBadge(data.badgeText)
        setupScheduleInfo(data.cardTitle)
        setupAddress(data.address, data.postcode)
        setupFooter(data.reservedUntilMessage, state.footerAction, data.isChristmasDate)

        startExpiryTimer()
    }

    private fun setupBadge(text: String) {
        binding.badgeText.text = text
    }

    private fun setupScheduleInfo(schedule: String) {
        binding.scheduleInfo.text = schedule
    }

    private fun startExpiryTimer() {
        // Guards an attach that happens before the first setStatus.
        if (!::viewState.isInitialized) return
        val data = viewState.slotCardData
        // -1 means there is no expiry to count down to
        val timeToExpiry = data?.secondsUntilExpiryDate ?: -1L

        if (timeToExpiry == -1L) return

        // A positive value resets the color to normal first, in case an earlier expiry turned it
        // red. A value of zero, or a negative value other than -1, skips the reset, and delay
        // returns at once, so the text turns red straight away. For example, 90 seconds becomes a
        // delay of 90000 ms.
        if (timeToExpiry > 0) {
            setWarningColor(false)
        }

        // Cancelling first ensures that only the latest expiry can trigger the recolor.
        warningJob?.cancel()
        warningJob = scope.launch {
            delay(timeToExpiry * 1000)
            setWarningColor(true)
        }
    }

    private fun setWarningColor(warning: Boolean) {
        val color = if (warning) R.color.wErrorRed else R.color.wSquidInk
        binding.footerInformation.setTextColor(context.getColor(color))
    }
}
