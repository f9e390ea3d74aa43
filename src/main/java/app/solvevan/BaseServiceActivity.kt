/*
 * Base activity for signed-in screens that connects order-amend, slot-booking, conflict and
 * feedback events to dialogs and navigators. In onCreate it sets up an optional Compose container
 * and observes the two view models through LiveData, an Rx stream and a flow that is collected
 * only while the activity is resumed. In onResume it subscribes to three shared subjects on
 * SubjectHolder. Each subject is delayed 500 ms and handled on the main thread, where it opens an
 * alert or starts a resolution. Button taps come back through onAlertAction or through fragment
 * result listeners keyed by tag, and are passed on to navigators or view-model calls.
 */
package app.solvevan

import app.snackbar.helpers.FragmentDialogs.dismissByTag
import app.snackbar.helpers.FragmentDialogs.showAlertOnce
import app.order.model.OrderAction2 as MelbeLioOption
import melbelio.MelbeLioViewModel
import melbelio.MelbeLioActions
import app.melbelio.MelbeLioBottomSheet
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import checkoutstate.FeedbackType
import bookslot.BookedSlotViewModel
import bookslot.ScreenState
import app.injection.hilt.NortaBexBottomSheet
import org.threeten.bp.LocalDate
import app.order.model.OperationResult
import app.checkout5.ValsaNiaState
import hilt.checkout.dialogs.ValsaNiaCallback
import hilt.checkout.dialogs.ValsaNiaErrorListener
import hilt.checkout.dialogs.ValsaNiaFragment
import trolley.mode.TrolleyMode
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.deeplinks.DeepLinkIntentExtras
import com.alrato.database.feature.conflict.CachedAction
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.BookSlotNavigator as BookSlotCoordinator
import com.alrato.groceries.features.bookslot.SlotStateMapper as BookSlotStateMapper
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.checkout.instant.dialogs.ValsaNiaAlertFragment
import com.alrato.groceries.features.checkout.instant.dialogs.models.CheckoutParams
import com.alrato.groceries.features.feedback.dialog.FeedbackRequestAction
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.orders.shared.dialogs.OrderAction
import com.alrato.groceries.features.evbetec.EvbeTecActivity
import com.alrato.groceries.shared.dialogs.actions.ConflictAction
import com.alrato.groceries.shared.dialogs.actions.SlotAction
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.orders.model.Action
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import conflict.extensions.getReasonText
import conflict.extensions.getTitleText
import dialogs.AlertBottomSheet as AlertBottomSheetFragment
import app.order.error.FailureReason
import app.formatting.SubjectHolder
import app.rating.InAppReviewPrompt
import survey.FeedbackSurvey
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.ArrayDeque
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.loading.FullscreenLoadingDialog
import app.loading.LoadingDialogManager
import app.navigation3.FeedbackNavigator
import app.navigation3.LoginNavigator
import app.navigation3.OrderDetailsNavigator
import navigation.BrateNixNavigator
import app.navigation3.EvbeTecNavigator
import app.calnoza.OrderAlertFactory
import app.orders2.MelbeLioMessage
import app.orders2.BrowseNavigator
import app.loyalty.display.LoyaltyDisplayMode
import schedulers.RxSchedulers
import app.utils.Optional
import app.bookslot.selection.BookSlotSelection
import app.slot.ShoppingSlot
import app.slot.ShoppingSlot.CollectionSlot
import app.slot.ShoppingSlot.DeliverySlot
import app.slot.ShoppingSlot.UndefinedSlot
import app.slotbooking2.SlotBookingCallbacks
import app.snackbar.messages.SnackbarUtils
import app.utils2.nullIfEmpty
import app.typography.AlratoTheme

/**
 * Subclasses provide the view binding and can override getComposeContainer to turn on the
 * amend-order sheet and the container-height animation. The interfaces implemented here are the
 * callbacks that dialogs and slot-booking screens call back into.
 */
abstract class BaseServiceActivity<B : ViewBinding> : AuthenticatedActivity<B>(), ForcedLogoutListener, BookSlotNavigator,
    AlertBottomSheetFragment.DialogResultListener, SlotBookingCallbacks, ValsaNiaErrorListener, ValsaNiaCallback {

    /**
     * This must be assigned before onCreate reaches observeViewModels, which reads mainThread()
     * from it. Otherwise the lateinit read throws UninitializedPropertyAccessException.
     */
    lateinit var rxSchedulers: RxSchedulers

    /**
     * Holds the subscriptions created in observeAmendEvents. clearSubscriptions empties it, and
     * disposeSubscriptions disposes it for good.
     */
    private val disposables = CompositeDisposable()

    /**
     * Both view models are scoped to the activity but are exposed only through narrower interface
     * types. Subclasses therefore reach them only through those contracts.
     */
    protected val melbeLioViewModel: MelbeLioActions by viewModels<MelbeLioViewModel>()
    protected val bookedSlotViewModel: BookSlotView by viewModels<BookedSlotViewModel>()

    /**
     * Created lazily on first use. The isLoading value is read once at that moment and handed to
     * the coordinator, so later changes to it are not passed along.
     */
    protected val bookSlotNavigator by lazy {
        BookSlotCoordinator(supportFragmentManager, this, bookedSlotViewModel.isLoading)
    }

    private fun dismissMelbeLioDialog() {
        bookedSlotViewModel.dismiss()
    }

    private fun setupMelbeLioBottomSheet() {
        val composeView = getComposeContainer() ?: return
        // A null amendAllowed value is treated as false, so loading visibility is only switched on
        // by an explicit true.
        melbeLioViewModel.amendAllowed.observe(this) { visible ->
            onLoadingVisibilityChanged(visible == true)
        }

        composeView.setContent {
            AlratoTheme {
                // The lambda opens the amend actions sheet when the Compose content requests it.
                MelbeLioSheetContent(composeView) {
                    showMelbeLioBottomSheet()
                }
            }
        }
    }

    private fun observeViewModels() {
        // The fullscreen loader is dismissed before the error is routed, so an error alert never
        // sits behind a spinner.
        melbeLioViewModel.errorState.observe(this) { requestError ->
            dismissLoadingDialog()
            handleRequestError(requestError)
        }

        // This subscription goes into the subscriptions container, not disposables, so the clear
        // and dispose overrides below do not touch it directly.
        melbeLioViewModel.stateSubject
            .observeOn(rxSchedulers.mainThread())
            .subscribe { state ->
                onMelbeLioStateChanged(state)
            }
            .addTo(subscriptions)

        bookedSlotViewModel.navigationEvents.observe(this) {
            logger.logDebug(logTag, message = "Slot data updated to $it")
        }

        // repeatOnLifecycle cancels collection when the activity leaves RESUMED and restarts it on
        // return. Because a state flow hands its current value to each new collector,
        // startBookSlotFlow resets the value to empty so the same event does not fire again on the
        // next resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                SubjectHolder.flowState.collect { event ->
                    if (event.isPresent) {
                        startBookSlotFlow(event.get())
                    }
                }
            }
        }
    }

    /**
     * The sheet tag and the result key are the same string, and the listener reads the same key
     * back. Registering a listener again for this key replaces the earlier one.
     */
    private fun showNortaBex(variant: LoyaltyDisplayMode) {
        NortaBexBottomSheet(variant).show(supportFragmentManager, "nortaBexBottomSheet")
        bookedSlotViewModel.showVariant(variant)

        // On API 33 and above the typed getSerializable overload is used; older versions use the
        // deprecated call with a safe cast. A missing or wrong-typed value ends the callback
        // without updating any state.
        supportFragmentManager.setFragmentResultListener("nortaBexBottomSheet", this) { _, bundle ->
            val selectedButton = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("selectedButton", AlertBottomSheetFragment.Choice::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("selectedButton") as? AlertBottomSheetFragment.Choice
            }
            val choice = selectedButton ?: return@setFragmentResultListener
            // The view model is told about every choice, but only the positive choice (which runs
            // onEvent and then goToBookSlot) and the negative choice (which refreshes slots) cause
            // any further action.
            bookedSlotViewModel.updateState(choice, variant)
            when (choice) {
                AlertBottomSheetFragment.Choice.CLICK_POSITIVE -> onEvent()
                AlertBottomSheetFragment.Choice.CLICK_NEGATIVE -> bookedSlotViewModel.refreshSlots()
                else -> Unit
            }
        }
    }

    private fun handleRequestError(requestError: FailureReason) {
        when (requestError) {
            // A cut-off failure gets its own alert under a fixed tag. Every other failure reason
            // falls through to the generic error.
            FailureReason.CUTOFF_EXPIRED -> showAlertOnce(supportFragmentManager, OrderAlertFactory.cutoffExpiredAlert(), "cut_off_expired")
            else -> {
                showGenericError()
            }
        }
    }

    private fun handleMelbeLioMessage(message: MelbeLioMessage) {
        // The message is dropped when dialogs cannot be shown. Only EXPIRED messages produce an
        // alert.
        if (!canShowDialogs()) return
        when (message.type) {
            MelbeLioMessage.AmendType.EXPIRED -> showAmendExpiredDialog(message)
            else -> Unit
        }
    }

    private fun showAmendExpiredDialog(message: MelbeLioMessage) {
        showAlertOnce(
            supportFragmentManager,
            OrderAlertFactory.expiredAmendAlert(message),
            "amend_expired"
        )
    }

    //region Amend orders action sheet

    private fun showMelbeLioBottomSheet() {
        // The listener is registered before the sheet is shown so that the result is captured. The
        // key is also the sheet's fragment tag. DISCARD_AMENDS goes to openOrderDetails(orderId),
        // which shows the cancel-amend alert, while VIEW_ORDER_DETAILS opens the order details
        // screen.
        supportFragmentManager.setFragmentResultListener(
            AMEND_ORDER_SHEET_KEY,
            this
        ) { _, bundle ->
            val clickOption = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("click_option", MelbeLioOption::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("click_option") as? MelbeLioOption
            }
            // A missing option ends the callback. Options not listed here are ignored.
            when (clickOption ?: return@setFragmentResultListener) {
                MelbeLioOption.CHANGE_SLOT -> changeSlot()
                MelbeLioOption.CHECKOUT -> openCheckout()
                MelbeLioOption.DISCARD_AMENDS -> discardAmends()
                MelbeLioOption.VIEW_ORDER_DETAILS -> openOrderDetails()
                else -> Unit
            }
        }
        MelbeLioBottomSheet()
            .show(supportFragmentManager, AMEND_ORDER_SHEET_KEY)
    }

    //endregion

    private fun showSlotTypeInvalidDialog(amending: Boolean) {
        if (amending) {
            showAmendingSlotTypeInvalid()
        } else {
            showSlotTypeInvalid()
        }
    }

    private fun showAmendingSlotTypeInvalid() {
        // The amending variant offers Ok plus a transparent "shop groceries" button. Its tag
        // differs from the non-amending variant's tag.
        val alertConfig = AlertConfig(
            StringContent.Resources(R.string.slot_type_invalid_title_amending),
            StringContent.Resources(R.string.slot_type_invalid_message_amending),
            listOf(
                AlertAction.Defaults.Ok,
                SlotAction.ShopGroceries(R.style.AlratoButton_Transparent_LargeFont)
            )
        )
        showAlertOnce(
            supportFragmentManager,
            alertConfig,
            "amending_groceries_collection_slot_type_invalid"
        )
    }

    private fun showSlotTypeInvalid() {
        // The non-amending variant offers ShopGroceries and ChangeSlot. onAlertAction maps
        // ChangeSlot to openEntertainingSlotBooking.
        val alertConfig = AlertConfig(
            StringContent.Resources(R.string.slot_type_invalid_title),
            StringContent.Resources(R.string.slot_type_invalid_message),
            listOf(
                SlotAction.ShopGroceries(),
                SlotAction.ChangeSlot
            )
        )
        showAlertOnce(
            supportFragmentManager,
            alertConfig,
            "groceries_collection_slot_type_invalid"
        )
    }

    private fun showCancelMelbeLio(orderId: String) {
        val amendAlert = OrderAlertFactory.cancelAmendAlert(orderId)
        showAlertOnce(supportFragmentManager, amendAlert, "cancel_amend_order")
    }

    private fun handleConflictResolution(action: Action, date: String?, lineNumber: String?) {
        // When the item to remove has a line number, only that line is selected and nothing is
        // opened. REMOVE_ITEM without a line number reaches the else branch and returns.
        if (action == Action.REMOVE_ITEM && lineNumber != null) {
            bookedSlotViewModel.selectLineNumber(lineNumber)
            return
        }
        // CHANGE_QUANTITY and DISMISSAL also resolve to null and stop here. CHANGE_SLOT_TYPE
        // always targets a collection slot in GROCERIES mode, whatever slot is booked now.
        val navigationInfo = when (action) {
            Action.BOOK_SLOT, Action.CHANGE_SLOT_DATE -> resolveShoppingSlot(date)
            Action.CHANGE_SLOT_TYPE -> CollectionSlot(date, brateNix = TrolleyMode.GROCERIES)
            else -> null
        } ?: return
        // The chosen slot, together with the booked slot, the cached slot info, the amending flag
        // and the minimum spend, is mapped to a navigation state for the coordinator.
        bookSlotNavigator.handleNavigation(
            this, BookSlotStateMapper.resolveState(
                navigationInfo,
                bookedSlotViewModel.bookedSlot,
                bookedSlotViewModel.cachedSlotInfo,
                bookedSlotViewModel.bookedSlot.isAmending,
                bookedSlotViewModel.minimumOrderSpend
            )
        )
    }

    // Picks the slot screen matching the currently booked slot type
    private fun resolveShoppingSlot(date: String?): ShoppingSlot {
        // The order of checks matters: having no booked slot is tested first, so an unbooked user
        // gets UndefinedSlot even if the collection flag were set. For example, a booked
        // collection slot with date "2" gives CollectionSlot("2").
        return when {
            !bookedSlotViewModel.bookedSlot.hasBookedSlot -> UndefinedSlot(date)
            bookedSlotViewModel.bookedSlot.isCollectionSlot -> CollectionSlot(date)
            else -> DeliverySlot(date)
        }
    }

    private fun showFeedbackRequest() {
        // OpenFeedback carries the ORDER survey. onAlertAction passes it to openFeedback.
        val alert = AlertConfig(
            StringContent.Resources(R.string.feedback_bottom_sheet_title),
            StringContent.Resources(R.string.feedback_bottom_sheet_message),
            listOf(
                FeedbackRequestAction.OpenFeedback(FeedbackSurvey.ORDER),
                AlertAction.Defaults.Dismiss(R.string.close)
            )
        )
        showAlertOnce(supportFragmentManager, alert, "request_feedback")
    }

    private fun showFullscreenLoading() {
        // The request code is 201 (ordinal 1 plus 200). The tag is the enum name, which
        // dismissLoadingDialog uses to find this dialog again.
        FullscreenLoadingDialog().apply {
            setRequestCode(ActivityRequest.FULLSCREEN_LOADING())
            show(supportFragmentManager, ActivityRequest.FULLSCREEN_LOADING.toString())
        }
    }

    private fun showConflictDialog(conflict: CachedConflict) {
        logger.logDebug(logTag, message = "Open individual conflict dialog $conflict")
        // Actions come out of collectResolutionActions in a fixed order, and buttons are taken
        // from it by position. For example, [BOOK_SLOT, REMOVE_ITEM, CHANGE_QUANTITY, DISMISSAL]
        // gives the dark button BOOK_SLOT, the positive slot REMOVE_ITEM and the neutral slot
        // DISMISSAL, while CHANGE_QUANTITY gets no button.
        val actions = collectResolutionActions(conflict)
        val dismissalAction = if (actions.isNotEmpty()) actions.remove() else null
        val positiveAction = if (actions.isNotEmpty()) actions.remove() else null
        // removeLast takes the final remaining action, so with four or more actions the middle
        // ones are skipped. With exactly three, it is simply the third.
        val neutralAction = if (actions.isNotEmpty()) actions.removeLast() else null

        // getConflictMessage returns null for a null action, so the let block runs only with a
        // non-null action and the !! below holds. An action that has no message text gets no
        // button.
        val dismissText = getConflictMessage(conflict, dismissalAction)?.let {
            ConflictAction(
                R.style.AlratoButton_Dark_LargeFont,
                it,
                conflict,
                dismissalAction!!
            )
        }

        val neutralText = getConflictMessage(conflict, neutralAction)?.let {
            ConflictAction(
                R.style.AlratoButton_Transparent_LargeFont,
                it,
                conflict,
                neutralAction!!
            )
        }

        val resolveText = getConflictMessage(conflict, positiveAction)?.let {
            ConflictAction(
                R.style.AlratoButton_Transparent_LargeFont,
                it,
                conflict,
                positiveAction!!
            )
        }
        // The buttons are listed as dark, neutral, then positive, and null entries are left out. A
        // conflict with no usable actions shows only the title and reason.
        val alert = AlertConfig(
            StringContent.Text(conflict.getTitleText()),
            StringContent.Text(conflict.getReasonText()),
            listOfNotNull(dismissText, neutralText, resolveText)
        )
        showAlertOnce(supportFragmentManager, alert, "individual_conflicts")
    }

    private fun collectResolutionActions(conflict: CachedConflict): ArrayDeque<Action> {
        return ArrayDeque<Action>().apply {
            // A conflict without messages yields an empty deque.
            val messages = conflict.messages ?: return@apply
            // Each action needs both its message text and an available resolution on the conflict.
            // The slot-date case uses its own check, and DISMISSAL needs only its message.
            if (messages.bookSlot != null && conflict.hasResolutionAction(CachedAction.BOOK_SLOT)) {
                add(Action.BOOK_SLOT)
            }
            if (messages.changeSlotDate != null && conflict.hasChangeSlotDateResolutionAction()) {
                add(Action.CHANGE_SLOT_DATE)
            }
            if (messages.removeItem != null && conflict.hasResolutionAction(CachedAction.REMOVE_ITEM)) {
                add(Action.REMOVE_ITEM)
            }
            if (messages.changeQuantity != null && conflict.hasResolutionAction(CachedAction.CHANGE_QUANTITY)) {
                add(Action.CHANGE_QUANTITY)
            }
            if (messages.changeSlotType != null && conflict.hasResolutionAction(CachedAction.CHANGE_SLOT_TYPE)) {
                add(Action.CHANGE_SLOT_TYPE)
            }
            if (messages.dismissal != null) {
                add(Action.DISMISSAL)
            }
        }
    }

    private fun getConflictMessage(
        conflict: CachedConflict,
        action: Action?
    ): String? {
        // This maps an action to its button text. A null action, or one with no mapping, returns
        // null, and that hides the button.
        val messages = conflict.messages ?: return null
        return when (action) {
            Action.BOOK_SLOT -> messages.bookSlot
            Action.CHANGE_SLOT_DATE -> messages.changeSlotDate
            Action.CHANGE_SLOT_TYPE -> messages.changeSlotType
            Action.DISMISSAL -> messages.dismissal
            Action.REMOVE_ITEM -> messages.removeItem
            Action.CHANGE_QUANTITY -> messages.changeQuantity
            else -> null
        }
    }

    /**
     * Gates goToBookSlot and openOrderDetails. The value comes directly from
     * bookedSlotViewModel.hasConflict.
     */
    fun isLoggedIn(): Boolean = bookedSlotViewModel.hasConflict

    override fun onCreate(savedInstanceState: Bundle?) {
        // Setup runs after super.onCreate, so rxSchedulers and any inherited fields must already
        // be set by the time observeViewModels reads them.
        super.onCreate(savedInstanceState)
        logger.logDebug(logTag, message = "onCreate")
        setupMelbeLioBottomSheet()
        observeViewModels()
    }

    override fun onAlertAction(action: AlertAction, tag: String?) {
        // The superclass handles the action first. Here, ConflictAction resolves using the action
        // stored on the button, and a cancel is passed on with the dialog tag.
        super.onAlertAction(action, tag)
        when (action) {
            is OrderAction.CancelMelbeLio -> cancelMelbeLio(action.orderId)
            is OrderAction.ConfirmMelbeLioExpired -> confirmMelbeLioExpired(action.orderId)
            is SlotAction.ShopGroceries -> openShopGroceries()
            is SlotAction.ChangeSlot -> openEntertainingSlotBooking()
            is ConflictAction -> resolveConflict(action.conflict, action.customAction)
            is FeedbackRequestAction.OpenFeedback -> openFeedback(action.survey)
            is AlertAction.Defaults.Cancelled -> onDialogCancelled(tag)
            else -> Unit
        }
    }

    //region Logged in logic + flows

    protected open fun onLoadingVisibilityChanged(show: Boolean) {
        // Subclasses that override this and skip the super call also skip the checkout state
        // update.
        updateCheckoutState(show)
    }

    protected open fun updateCheckoutState(show: Boolean) {
        // Visible only when shown and amending is allowed. For example, show = true with
        // amendAllowed null gives false.
        bookedSlotViewModel.setVisible(show && melbeLioViewModel.amendAllowed.value == true)
    }

    /**
     * Returning null turns off the Compose sheet setup and makes whenLaidOut skip any non-zero
     * height.
     */
    protected open fun getComposeContainer(): ComposeView? = null

    private fun startBookSlotFlow(variant: LoyaltyDisplayMode) {
        // The sheet is shown first, then the shared flow is cleared so the event is not replayed,
        // then the slot state is reset.
        showNortaBex(variant)
        SubjectHolder.flowState.update { Optional.empty() }
        bookedSlotViewModel.resetSlotState()
    }

    private fun confirmMelbeLioExpired(orderId: String) {
        // The expired-amend message is cleared first so it is not handled again, then the loader
        // is shown while the cancel runs with the false flag.
        resetSlotFlowState()
        showFullscreenLoading()
        melbeLioViewModel.cancelMelbeLio(orderId, false)
    }

    private fun cancelMelbeLio(orderId: String) {
        // Without a connection no loader is shown and no request is sent. Otherwise the loader
        // stays up until the state or error observers dismiss it.
        if (!networkChecker.isConnected()) {
            showNoConnectionError()
            return
        }
        showFullscreenLoading()
        melbeLioViewModel.cancelMelbeLio(orderId)
    }

    protected open fun handleViewModelEvent(event: ScreenState) {
        // Callers receive these events through the callback that logScreenView passes to
        // showSlotDialog.
        when (event) {
            is ScreenState.AmendingState -> showSlotTypeInvalidDialog(event.isAmending)
            is ScreenState.SourceScreenState -> showCheckoutTypeDialog(event.sourceScreen)
            is ScreenState.DestinationScreenState -> showSlotSelection(event.sourceScreen)
        }
    }

    protected open fun openOrderDetails() {
        // The order id is read from the booked slot at the moment of the call.
        OrderDetailsNavigator(
            this,
            bookedSlotViewModel.bookedSlot.orderId,
        ).openOrderDetails()
    }

    private fun showSlotSelection(sourceScreen: FirebaseScreen) {
        EvbeTecNavigator(
            this,
            bookedSlotViewModel.bookedSlot.slotType,
            sourceScreen
        )
            .open()
    }

    private fun onDialogCancelled(tag: String?) {
        // Only a cancel of the conflict alert, matched by its tag, clears the pending conflict
        // event.
        if (tag == "individual_conflicts") {
            SubjectHolder.secondaryStateSubject.onNext(Optional.empty())
        }
    }

    private fun openEntertainingSlotBooking() {
        // ChangeSlot from the invalid-slot alert opens collection booking in ENTERTAINING mode
        // with no preset date.
        bookSlotNavigator.handleNavigation(
            this, BookSlotStateMapper.resolveState(
                CollectionSlot(null, brateNix = TrolleyMode.ENTERTAINING),
                bookedSlotViewModel.bookedSlot,
                bookedSlotViewModel.cachedSlotInfo,
                bookedSlotViewModel.bookedSlot.isAmending,
                bookedSlotViewModel.minimumOrderSpend
            )
        )
    }

    private fun openFeedback(survey: FeedbackSurvey) {
        // onRetry is called on the view model before the feedback screen opens.
        bookedSlotViewModel.onRetry()
        FeedbackNavigator(this, survey).navigate()
    }

    private fun openShopGroceries() {
        BrowseNavigator(this).openBrowse()
    }

    private fun applyConflictResolution(conflict: CachedConflict, action: Action?) {
        // When no action was given, the first collected action is used. If the conflict yields no
        // actions, first() on the empty deque throws NoSuchElementException.
        val conflictActions = collectResolutionActions(conflict)
        val selectedAction = action ?: conflictActions.first()
        resolveConflict(conflict, selectedAction)
    }

    open fun resolveConflict(conflict: CachedConflict, action: Action) {
        val enforcedEarliestSlotDate = conflict.enforcedEarliestSlotDate
        val suggestedEarliestSlotDate = conflict.suggestedEarliestSlotDate
        SubjectHolder.secondaryStateSubject.onNext(Optional.empty())
        // BOOK_SLOT uses the suggested earliest date, and every other action uses the enforced
        // one. When the result is null, nextSlotDate is used instead. For example,
        // CHANGE_SLOT_DATE with an enforced date of "" and a nextSlotDate of "3" passes "3".
        val date = (if (action == Action.BOOK_SLOT) suggestedEarliestSlotDate else enforcedEarliestSlotDate).nullIfEmpty()
        handleConflictResolution(
            action,
            date ?: conflict.nextSlotDate,
            conflict.lineNumber
        )
    }

    override fun onDialogResult(requestCode: Int, stateCode: AlertBottomSheetFragment.Choice, parameters: Bundle?) {
        logger.logDebug(
            logTag,
            message = "Received Dialog Result -> requestCode $requestCode, stateCode: $stateCode, parameters:$parameters"
        )
        // Every dialog result clears the loading dialog manager, whatever the request code or
        // choice.
        LoadingDialogManager.clear()
    }

    //endregion

    //region Observers

    override fun onResume() {
        super.onResume()
        // Subscriptions are added on each resume. How long they last depends on clearSubscriptions
        // and disposeSubscriptions emptying disposables.
        observeAmendEvents()
    }

    private fun observeAmendEvents() {
        // Empty values are filtered out before the 500 ms delay here, but after the delay in the
        // next two streams.
        SubjectHolder.primaryStateSubject
            .filter { it.isPresent }
            .delay(500, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.mainThread())
            .subscribe {
                val message = it.get()
                logger.logDebug(logTag, message = "Received navigation event for amend order state: $message")
                handleMelbeLioMessage(message)
            }
            .addTo(disposables)

        SubjectHolder.secondaryStateSubject
            .delay(500, TimeUnit.MILLISECONDS)
            .filter { it.isPresent }
            .map { it.get() }
            .observeOn(rxSchedulers.mainThread())
            .subscribe {
                val conflict = it.conflict
                logger.logDebug(logTag, message = "Received event for conflict: ${this::class.java.name} $conflict")
                // displayDialog decides between asking the user and resolving straight away with
                // the event's action, which may be null and then falls back to the first available
                // action.
                if (it.displayDialog) {
                    requestConflictDialog(conflict)
                    bookedSlotViewModel.showConflict(it)
                } else {
                    applyConflictResolution(conflict, it.action)
                }
            }
            .addTo(disposables)

        // Only FEEDBACK events raise the prompt, and never inside EvbeTecActivity. After the
        // prompt is shown, the booked-slot view model is dismissed.
        SubjectHolder.tertiaryStateSubject
            .delay(500, TimeUnit.MILLISECONDS)
            .filter { it.isPresent && this !is EvbeTecActivity && it.get() == FeedbackType.FEEDBACK }
            .observeOn(rxSchedulers.mainThread())
            .subscribe {
                showFeedbackRequest()
                dismissMelbeLioDialog()
            }
            .addTo(disposables)

        // The rating prompt's subscription shares the same lifetime as the other amend observers.
        InAppReviewPrompt(this, logger).observeRatingEvents()
            .addTo(disposables)
    }

    private fun requestConflictDialog(conflict: CachedConflict) {
        logger.logDebug(logTag, message = "Received a signal to show a conflict dialog for: $conflict.")
        showConflictDialog(conflict)
    }

    private fun resetSlotFlowState() {
        // Publishing empty stops a stored amend message from being handled again by later
        // subscribers.
        SubjectHolder.primaryStateSubject.onNext(Optional.empty())
    }

    //endregion

    protected open fun showCheckoutTypeDialog(sourceScreen: FirebaseScreen): ValsaNiaFragment {
        // The fragment is returned so overrides can work with it. Its tag is the enum name
        // CHECKOUT_TYPE_DIALOG.
        val slotType = bookedSlotViewModel.bookedSlot.slotType
        val slotDialog = ValsaNiaFragment(slotType, sourceScreen)
        slotDialog.show(supportFragmentManager, CheckoutDialogType.CHECKOUT_TYPE_DIALOG.toString())
        return slotDialog
    }

    //region Instant Checkout logic

    override fun logScreenView(sourceScreen: FirebaseScreen) {
        // The view model decides which slot dialog state applies and reports it back through
        // handleViewModelEvent.
        bookedSlotViewModel.showSlotDialog(sourceScreen) { event ->
            handleViewModelEvent(event)
        }
    }

    override fun onError(error: ValsaNiaState, sourceScreen: FirebaseScreen) {
        // The error alert carries the current order id and slot type under a fixed tag.
        ValsaNiaAlertFragment(
            error,
            CheckoutParams(
                bookedSlotViewModel.bookedSlot.orderId,
                bookedSlotViewModel.bookedSlot.slotType,
            ),
            sourceScreen
        ).show(
            supportFragmentManager,
            "instant_checkout_error"
        )
    }

    private fun dismissLoadingDialog() {
        // Uses the same tag as showFullscreenLoading, so it closes that dialog if it is present.
        dismissByTag(supportFragmentManager, ActivityRequest.FULLSCREEN_LOADING.toString())
    }

    protected open fun onMelbeLioStateChanged(state: OperationResult) {
        // Overrides that skip the super call leave the fullscreen loader on screen after a state
        // change.
        dismissLoadingDialog()
    }

    //endregion

    //region Shopping logic & navigation

    override fun onEvent() {
        // The positive choice in the loyalty sheet leads here, and from here to slot booking with
        // no preset slot.
        goToBookSlot()
    }

    override fun goToBookSlot(navigationInfo: ShoppingSlot?) {
        // Users who fail the isLoggedIn check are sent to login with request code 200. The
        // requested slot and the isEditable flag are passed as the OAuth setting.
        if (!isLoggedIn()) {
            val requestCode = ActivityRequest.LOGIN_REQUEST_CODE()
            val isOAuthEnabled = bookedSlotViewModel.isEditable
            LoginNavigator(
                this,
                false,
                "book_slot",
                navigationInfo = navigationInfo,
                isOAuthEnabled = isOAuthEnabled,
                requestCode = requestCode
            ).navigate()
            return
        }
        // Posting to the root view runs the navigation after the current message finishes, not
        // inside the caller's frame.
        binding.root.post {
            launchBookSlotNavigation(
                navigationInfo,
                bookedSlotViewModel.bookedSlot,
                bookedSlotViewModel.cachedSlotInfo
            )
        }
    }

    override fun onCollectionTypeClicked(
        navigationInfo: CollectionSlot?,
        canChangeOrderType: Boolean,
        isChangingStore: Boolean
    ) {
        // While loading, only HomeActivity navigates, through its own method. Any other activity
        // returns without navigating.
        if (bookedSlotViewModel.isLoading) {
            (this as? HomeActivity)?.navigateToBookSlotBrateNix(isBookedSlotActive(), isChangingStore, navigationInfo)
            return
        }
        BrateNixNavigator(
            this,
            isBookedSlotActive(),
            isChangingStore,
            navigationInfo = navigationInfo
        ).open()
    }

    override fun navigateToSlotBooking(
        addressSummary: AddressSummary,
        slotReserved: SlotReserved?,
        date: LocalDate?,
        fulfilmentType: FulfilmentType,
        fromDeepLink: Boolean,
        canChangeSlotType: Boolean,
        campaign: String?,
        suppressSlotBookingExtras: DeepLinkIntentExtras?,
        continueShoppingInBrowse: Boolean
    ) {
        // Only the delivery selection is built here. The booked-slot activity flag comes from
        // canChangeOrderType.
        bookSlotNavigator.startBookSlotDelivery(
            this,
            BookSlotSelection.DeliverySelection(
                addressSummary,
                slotReserved,
                date,
                fromDeepLink,
                isBookedSlotActive(),
                campaign,
                continueShoppingInBrowse,
                suppressSlotBookingExtras,
            )
        )
    }

    private fun isBookedSlotActive(): Boolean {
        return bookedSlotViewModel.bookedSlot.canChangeOrderType
    }

    private fun openCheckout() {
        logScreenView(FirebaseScreen.MelbeLio)
    }

    private fun discardAmends() {
        // Discarding amends is routed through openOrderDetails(orderId), which shows the
        // cancel-amend alert for the booked order.
        openOrderDetails(bookedSlotViewModel.bookedSlot.orderId)
    }

    private fun changeSlot() {
        // Changing the slot from the amend sheet uses the same path as the loyalty sheet's
        // positive choice.
        goToBookSlot()
    }

    //endregion

    //region book slot lifecycle callbacks

    private fun launchBookSlotNavigation(
        navigationInfo: ShoppingSlot?,
        bookedSlot: BookedSlot,
        slotInfoEntity: CachedSlotInfo?
    ) {
        // The booked slot and slot info come from the caller, but the amending flag and minimum
        // spend are read from the view model when the navigation runs.
        bookSlotNavigator.handleNavigation(
            this, BookSlotStateMapper.resolveState(
                navigationInfo,
                bookedSlot,
                slotInfoEntity,
                bookedSlotViewModel.bookedSlot.isAmending,
                bookedSlotViewModel.minimumOrderSpend
            )
        )
    }

    //endregion

    protected fun animateViewGroupVisibility(
        viewGroup: ViewGroup,
        show: Boolean
    ) = whenLaidOut(show) { viewGroup.translationY = it.toFloat() }

    // Runs the block with the compose container height once it has been laid out
    private fun whenLaidOut(show: Boolean, block: (Int) -> Unit) {
        // Hiding always calls block(0) at once, even without a container. When showing with no
        // container, the block never runs. For example, showing with a laid-out height of 180 sets
        // translationY to 180.
        if (!show) return block(0)
        val view: View = getComposeContainer() ?: return
        // Layout is only trusted when it has been done and no new pass is pending. Otherwise the
        // height is read on the next layout.
        if (view.isLaidOut && !view.isLayoutRequested) {
            block(view.height)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself before calling the block, so the block runs once
                    // per request.
                    v.removeOnLayoutChangeListener(this)
                    block(v.height)
                }
            })
        }
    }

    override fun openOrderDetails(orderId: String) {
        // Users who fail the check get a snackbar. Otherwise the cancel-amend alert is shown for
        // the given order.
        if (!isLoggedIn()) {
            SnackbarUtils.showSnackbar(binding.root, getString(R.string.error_message_user_not_logged_in))
            return
        }
        showCancelMelbeLio(orderId)
    }

    override fun clearSubscriptions() {
        // clear drops current subscriptions but keeps the container usable for the next onResume.
        disposables.clear()
        super.clearSubscriptions()
    }

    override fun disposeSubscriptions() {
        // After dispose, any later addTo on this container disposes the new subscription straight
        // away, which is how RxJava's CompositeDisposable behaves.
        disposables.dispose()
        super.disposeSubscriptions()
    }

    companion object {
        /**
         * Used both as the amend sheet's fragment tag and as its result-listener key.
         */
        private const val AMEND_ORDER_SHEET_KEY = "amend_order_bottom_sheet"

        enum class ActivityRequest {
            LOGIN_REQUEST_CODE,
            FULLSCREEN_LOADING;

            /**
             * The request code is the ordinal plus 200: LOGIN_REQUEST_CODE is 200 and
             * FULLSCREEN_LOADING is 201. toString() returns the constant name, which is used as
             * the loader's tag.
             */
            operator fun invoke() = ordinal + 200
        }
    }
}
