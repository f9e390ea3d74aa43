/*
 * Renders one order as a card from its view state and passes user taps to a registered listener.
 * setViewState is the entry point. It skips a state equal to the stored one. Otherwise it stores
 * the state and runs it through the setup methods, which fill the header, schedule, address,
 * totals, amend info, footer, delivery tracking and alert. Click streams and the cut-off timer are
 * subscribed in onAttachedToWindow and held in one CompositeDisposable, which is cleared on detach
 * or release. The click handlers read the lateinit viewState, so a click before setViewState
 * throws.
 */
package com.alrato.groceries.shared.views.orders.card

import alert.Alert
import alert.AlertText
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.view.clicks.clicksThrottle
import com.alrato.groceries.R
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState as OrderCardActionState
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState2 as OrderCardState
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.databinding.OrderCardViewBinding
import deliverytracking2.DeliveryTrackingStateMapper
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import app.ixradex.observeOnMain
import app.ui.orders.DeliveryTrackerContent
import order.transition.SharedElements

class OrderCardView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

  /**
   * Inflated in init, so it is always set before any setup method runs.
   */
  private lateinit var binding: OrderCardViewBinding
  private var listener: OrderCardListener? = null
  /**
   * Holds the click and timer subscriptions; clear() disposes them but leaves the container
   * usable, so a later attach can add new ones.
   */
  private val disposables = CompositeDisposable()
  /**
   * Last applied state, read by the click handlers and by setViewState's equality check.
   */
  private lateinit var viewState: OrderCardState

  init {
    inflateBinding(context)
  }

  private fun setErrorTextColor() {
    binding.statusText.setTextColor(context.getColor(R.color.wErrorRed))
  }

  /**
   * Gives the card and three text views transition names keyed by the order id, then returns a
   * SharedElements built from them. When the new icon is shown, only the card and quantityText are
   * passed. The id is read from the stored viewState, not from the state argument.
   */
  private fun collectViews(state: OrderCardState) = viewState.orderData.id.let { orderId ->
    transitionName = SharedElements.cardKey(orderId)
    binding.quantityText.transitionName = SharedElements.dateKey(orderId)
    binding.dateText.transitionName = SharedElements.addressKey(orderId)
    binding.footerText.transitionName = SharedElements.totalKey(orderId)
    binding.divider.transitionName = SharedElements.dividerKey(orderId)
    if (state.isNewIconShown) {
      SharedElements(this, binding.quantityText)
    } else {
      SharedElements(
        this,
        binding.quantityText,
        binding.dateText,
        binding.footerText,
        binding.divider
      )
    }
  }

  private fun setupFooterAction(state: OrderCardState) {
    // The action goes into imageContainer when the new icon is shown, else into actionContainer.
    // The old content is removed first so repeated binds do not stack inflated layouts.
    with(if (state.isNewIconShown) binding.imageContainer else binding.actionContainer) {
      removeAllViews()
      // A null action leaves the chosen container empty.
      state.state?.let { footerAction ->
        updateLayoutParams<ViewGroup.LayoutParams> {
          // Only an MelbeLioState whose code is true wraps its content. Every other action gets
          // a width of 0.
          width =
            if ((footerAction as? OrderCardActionState.MelbeLioState)?.abbreviated == true) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        }
        // Inflates the action's own layout straight into the container, so the button lookup below
        // only finds a button if that layout has R.id.action_button.
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), footerAction.layoutResId, this, true)
        findViewById<Button>(R.id.action_button)?.also {
          it.setText(footerAction.textResId)
          it.isEnabled = state.isActionEnabled()
          it.setOnClickListener {
            // The listener captures the state and action of this bind, so a click reports what was
            // shown when the button was built.
            onFooterActionClicked(state, footerAction)
          }
        }
      }
    }
  }

  private fun onFooterActionClicked(
    state: OrderCardState,
    footerAction: OrderCardActionState,
  ) {
    // The carousel index and compact flag come from the stored viewState, and collectViews runs on
    // every click, reassigning transition names each time.
    listener?.onFooterActionSelected(
      state.orderData.id,
      footerAction,
      viewState.carouselIndex,
      viewState.isCompletedNew,
      collectViews(state)
    )
  }

  /**
   * Called from init; attaches the layout to this card, forces it visible and sets the CardView
   * corner radius to zero.
   */
  private fun inflateBinding(context: Context) {
    binding = OrderCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    visibility = View.VISIBLE
    radius = 0f
  }

  private fun setupAddress(state: OrderCardState) {
    binding.dateText.text = state.orderReference
    binding.dateText.visibility = state.addressVisibility
    // The postcode is shown after a comma separator, so a postcode "X" displays as ", X".
    binding.titleText.text = ", " + state.postcode
    binding.titleText.visibility = state.addressVisibility
  }

  private fun setupAlertMessage(state: OrderCardState) {
    // The safe call skips the whole alert setup when the binding has no actionComposeView.
    binding.actionComposeView?.apply {
      setDisposeOnLifecycleDestroyed()
      // With no alert message the view is hidden and its content emits nothing.
      isVisible = state.alertMessage != null
      setContent {
        state.alertMessage?.let { message ->
          Alert(
            type = message.type,
            modifier = Modifier.fillMaxWidth(),
            maxLines = message.messageMaxLines,
            title = message.title.asString(),
            text = AlertText.Plain(message.message.asString()),
            cta = message.cta?.asString(),
            onClick = {}
          )
        }
      }
    }
  }

  private fun setupAmendingInfo(state: OrderCardState) {
    binding.priceText.text = state.buildAmendingInfo(context)
    binding.priceText.visibility = state.amendVisibility
  }

  private fun setupDeliveryTracking(state: OrderCardState) {
    // Selectable states use the Compose tracker and the others use deliveryTrackingView.
    if (state.isSelectable) {
      setupWismoDeliveryTracking(state)
    } else {
      setupDeliveryTrackingView(state)
    }
    // Runs after the tracker setup, so composeView visibility ends up equal to isSelectable,
    // replacing the deliveryStatus check made inside setupWismoDeliveryTracking.
    binding.composeView.isVisible = state.isSelectable
  }

  private fun setupFooter(state: OrderCardState) {
    setupFooterInformation(state)
    setupFooterAction(state)
  }

  private fun setupFooterInformation(state: OrderCardState) {
    binding.divider.visibility = state.headerVisibility
    binding.iconImage.isVisible = state.isChristmasAmend
    // Christmas amend types allow 3 lines of status text; every other type allows 2.
    binding.statusText.maxLines = if (state.orderData.amendType.isChristmas()) 3 else 2
    binding.statusText.text = state.buildBodyText(context)
    // Each bind resets the status colour from the state, replacing any error colour set earlier by
    // the timer.
    binding.statusText.setTextColor(context.getColor(state.stateColor))
    binding.statusText.visibility = state.secondaryVisibility
    binding.actionContainer.visibility = state.actionVisibility
    binding.imageContainer.visibility = state.visibility
  }

  private fun setupHeader(state: OrderCardState) {
    binding.progressContainer.visibility = state.progressStep
    binding.separator.visibility = state.maxLines
    binding.separator.setBackgroundColor(context.getColor(state.iconColor))
    binding.pulsingView.setState(state)
    binding.subtitleText.text = context.getString(state.titleRes)
    binding.subtitleText.setTextColor(context.getColor(state.textColor))
  }

  private fun setupScheduleInfo(state: OrderCardState) {
    binding.quantityText.text = state.buildHeaderText(context)
  }

  private fun setupTotals(state: OrderCardState) {
    binding.footerText.text = state.buildTotalText(context)
    binding.footerText.visibility = state.subtitleVisibility
  }

  private fun setupWismoDeliveryTracking(state: OrderCardState) {
    binding.composeView.apply {
      isVisible = state.deliveryStatus != null
      setContent {
        // A null status leaves the Compose content empty.
        state.deliveryStatus?.let { status ->
          DeliveryTrackerContent(DeliveryTrackingStateMapper.stepsFor(status), state.trackingId)
        }
      }
    }
  }

  private fun setupDeliveryTrackingView(state: OrderCardState) {
    binding.deliveryTrackingView.apply {
      isVisible = state.deliveryStatus != null
      // The tracking view is only configured when a status exists; otherwise it just stays hidden.
      state.deliveryStatus?.let { status ->
        setupStateFor(status)
      }
    }
  }

  // Switches the footer text to the error colour once the remaining time has elapsed
  private fun scheduleRefresh() {
    // Returns without scheduling when no state has been bound yet, for example when the view is
    // attached before setViewState.
    if (!::viewState.isInitialized) return
    if (!viewState.orderData.showOrderCutOffWarning) {
      // Milliseconds until cut-off: 90000 turns the text red after 90 seconds, 0 fires almost at
      // once, and a negative value schedules nothing.
      val dateUntilAvailable = viewState.orderData.timeUntilCutOff
      if (dateUntilAvailable >= 0) {
        // The result is moved to the main thread before the view's text colour is changed.
        Observable.timer(dateUntilAvailable, TimeUnit.MILLISECONDS)
          .observeOnMain()
          .subscribe { setErrorTextColor() }.addTo(disposables)
      }
    }
  }

  private fun subscribeToEvents() {
    // Reads viewState when the click arrives, so the reported id, title date and actions reflect
    // the latest bound state.
    binding.progressContainer.clicksThrottle().subscribe {
      listener?.onHeaderOptionsSelected(
        viewState.orderData.id,
        viewState.orderData.contextOptionsTitleDate,
        viewState.carouselIndex,
        viewState.isCompletedNew,
        viewState.actions
      )
    }.addTo(disposables)
    // Builds the shared elements in the map step, then reports them with the order id to
    // onOrderViewsChanged.
    binding.bottomDivider.clicksThrottle().map {
      collectViews(viewState)
    }.subscribe {
      listener?.onOrderViewsChanged(viewState.orderData.id, it)
    }.addTo(disposables)
    // Runs on every attach, so each attach can schedule its own timer.
    scheduleRefresh()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Subscribing on every attach is balanced by clearing in onDetachedFromWindow, so a
    // re-attached view does not hold duplicate click subscriptions.
    subscribeToEvents()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // clear() rather than dispose() keeps the composite open for the next attach.
    disposables.clear()
  }

  fun setListener(listener: OrderCardListener) {
    this.listener = listener
  }

  fun setViewState(state: OrderCardState) {
    // An equal state skips all rebinding, including the footer inflation.
    if (!::viewState.isInitialized || viewState != state) {
      viewState = state
      // The background is set before the sections are filled.
      setBackgroundResource(state.background)
      setupHeader(state)
      setupScheduleInfo(state)
      setupAddress(state)
      setupTotals(state)
      setupAmendingInfo(state)
      setupFooter(state)
      setupDeliveryTracking(state)
      setupAlertMessage(state)
    }
  }

  /**
   * Throws if no state has been bound yet, since viewState is lateinit.
   */
  fun isCompactCompletedOrder(): Boolean = viewState.isCompletedNew

  /**
   * True when the status text is shown cut short (its last line ellipsized), as happens when the
   * card was measured before it reached its final width; another layout pass shows it whole.
   */
  fun needsRelayout(): Boolean =
    binding.statusText.layout?.let { it.lineCount > 0 && it.getEllipsisCount(it.lineCount - 1) > 0 } ?: false

  /**
   * After release a later attach still subscribes, but clicks reach no listener until setListener
   * is called again.
   */
  fun release() {
    listener = null
    disposables.clear()
  }

  /**
   * The cast fails unless the current layout params are MarginLayoutParams. Top and bottom margins
   * are kept, and reassigning layoutParams requests a new layout.
   */
  fun setHorizontalMargins(marginLeft: Int, marginRight: Int) =
    (layoutParams as MarginLayoutParams).let {
      it.setMargins(marginLeft, it.topMargin, marginRight, it.bottomMargin)
      layoutParams = it
    }

  /**
   * Interface used to signal the order screen of any action to be taken
   */
  interface OrderCardListener {

    /**
     * An action on the card footer has been selected
     *
     * @param action                The selected action
     * @param views                 The shared elements
     * @param orderCarouselIndex    Carousel index
     * @param compactCompletedOrder True if the card is used in the completed orders carousel
     */
    fun onFooterActionSelected(
      orderId: String,
      action: OrderCardActionState,
      orderCarouselIndex: Int,
      compactCompletedOrder: Boolean,
      views: SharedElements,
    )

    /**
     * An action from the options button has been selected
     *
     * @param orderDate             The order date
     * @param orderCarouselIndex    Carousel index
     * @param compactCompletedOrder True if the card is used in the completed orders carousel
     * @param actionList            The actions that are available
     */
    fun onHeaderOptionsSelected(
      orderId: String,
      orderDate: String,
      orderCarouselIndex: Int,
      compactCompletedOrder: Boolean,
      actionList: List<OrderCardActionType>,
    )

    /**
     * @param orderCarouselIndex index of the order (for carousels)
     */
    fun onOrderCardSelected(orderCard: OrderCardData, orderCarouselIndex: Int) {}

    /**
     * A compact completed order card was shown in a carousel
     * @param orderCarouselIndex index of the order in the carousel
     */
    fun onCompletedOrderCardShown(orderCard: OrderCardData, orderCarouselIndex: Int) {}

    /**
     * Order card was selected
     * @param orderId the selected order id
     * @param views the views used for shared element animation
     */
    fun onOrderViewsChanged(orderId: String, views: SharedElements)
  }
}
