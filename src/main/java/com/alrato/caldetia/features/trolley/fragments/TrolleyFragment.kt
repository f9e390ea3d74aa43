/*
 * Runs the trolley screen: a RecyclerView of items filled by TrolleyAdapter, a Compose top bar
 * showing the total and a checkout button, and a Compose empty state. User input (swipes, quantity
 * buttons, checkout, back press) goes to the activity-scoped view model, and the fragment draws
 * whatever state the view model emits. Every dialog here is built as an ActionSheetConfig and
 * handed to the view model through setActionSheetConfig instead of being shown directly. onCreate
 * starts the view model's shop sync and trolley collection once per fragment instance, while the
 * views and collectors are rebuilt in onViewCreated each time the view is created.
 */
package com.alrato.caldetia.features.trolley.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrato.caldetia.features.sharedviewmodels.CaldeTiaSharedViewModel
import com.alrato.caldetia.features.trolley.adapters.TrolleyAdapter
import com.alrato.caldetia.features.trolley.adapters.TrolleyItemTouchCallback
import com.alrato.caldetia.features.trolley.models.ActionSheetConfig
import com.alrato.caldetia.features.trolley.models.CancelItemButton
import com.alrato.caldetia.features.trolley.models.RemoveItemButton
import com.alrato.caldetia.features.trolley.models.SwipeRemoveStyle
import com.alrato.caldetia.features.trolley.models.TrolleyButtonEvent
import com.alrato.caldetia.features.trolley.models.TrolleyEffect
import com.alrato.caldetia.features.trolley.models.TrolleyItem
import com.alrato.caldetia.features.trolley.models.TrolleyScreenState
import com.alrato.caldetia.features.trolley.models.TrolleyTotals
import com.alrato.caldetia.features.trolley.fragments.TrolleyView
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import com.alrato.caldetia.shared.analytics.vouchers.models.VoucherLocation
import com.alrato.ui.utils.StringContent
import actionsheet.ActionSheet
import actionsheetbuttons.CancelButton
import actionsheetbuttons.CheckoutButton
import actionsheetbuttons.ExitConfirmButton
import actionsheetbuttons.OkButton
import actionsheetitems.ActionButton
import composables.EmptyTrolleyView
import composables.TrolleyTopBar
import databinding.TrolleyBinding
import extensions.hide
import extensions.show
import kotlinx.coroutines.launch
import caldetia.R
import systembars.rememberStateHolder
import viewmodels.TrolleyViewModel

/**
 * Passes itself as the TrolleyView to both the adapter and the swipe callback, so row events come
 * back through showRemoveItemDialog, onItemSwiped, onQuantityButtonEvent and scrollToTop.
 */
internal class TrolleyFragment :
    CaldeTiaBaseTrolleyFragment<TrolleyBinding>(),
    TrolleyView {

    override fun inflateBinding(layoutInflater: LayoutInflater): TrolleyBinding = TrolleyBinding.inflate(layoutInflater)

    /**
     * Scoped to the host activity, so its state outlives this fragment's view and is shared with
     * other fragments of the same activity.
     */
    private val viewModel: TrolleyViewModel by activityViewModels<CaldeTiaSharedViewModel>()

    override val firebaseScreen: CaldeTiaFirebaseScreen.Trolley
        get() = CaldeTiaFirebaseScreen.Trolley

    override val logTag: String
        get() = "TrolleyFragment"

    /**
     * These three calls are made in onCreate rather than onViewCreated, so recreating the view
     * after a back-stack return does not repeat them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.syncShopState()
        viewModel.startShopTrolleyCollection()
        viewModel.cancelTrolleyEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setupTopAppBar()
        setupRecyclerView()
        setupEmptyView()
        observeState()
        setupOnBackPressCallback()
    }

    private fun setupTopAppBar() {
        binding.topBar.apply {
            // Ties the composition to the fragment's view lifecycle, so the top bar is disposed
            // when the view is destroyed even though the fragment may live on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val stateHolder = rememberStateHolder()

                // Status bar colour with light icons while this screen is shown
                SideEffect {
                    // SideEffect runs after every successful recomposition, so the colour is
                    // applied again whenever the bar recomposes, for example on each buttonState
                    // change.
                    stateHolder.setStatusBarColor(Color.Transparent, false)
                }

                // buttonState.arg is the format argument of the total label, and buttonState.text
                // is shown separately as the amount.
                val buttonState by viewModel.buttonState.collectAsState()

                TrolleyTopBar(
                    title = StringContent.Resources(
                        resId = R.string.spg_total_label,
                        args = listOf(buttonState.arg)
                    ),
                    amount = buttonState.text,
                    enabled = buttonState.isEnabled,
                    visible = buttonState.isVisible,
                    onClick = ::onCheckoutClicked
                )
            }
        }
    }

    private fun setupRecyclerView() {
        binding.spgTrolleyList.apply {
            adapter = createAdapter()
            layoutManager = LinearLayoutManager(context)
            // Runs after the adapter and layout manager are set, and the swipe style resolves
            // resources through requireContext, so this only works while the fragment is attached.
            setupSwipeToRemove()
            setupOnScrollChangeListener()
        }
    }

    private fun setupSwipeToRemove() {
        val style = SwipeRemoveStyle.create(
            context = requireContext(),
            textContent = R.string.spg_remove,
            textSize = R.dimen.text_size_small,
            iconMargin = R.dimen.spg_margin_x_medium,
            iconSize = R.dimen.default_four_dp,
            backgroundColor = R.color.wOffer,
            drawableFilled = R.drawable.spg_ic_swipe_to_remove_filled,
            drawableOutlined = R.drawable.spg_ic_swipe_to_remove_outlined,
            fontResId = R.font.gill_sans_nova_medium
        )
        // The callback receives this fragment, which is how a completed swipe reaches
        // onItemSwiped.
        val trolleyItemTouchCallback = TrolleyItemTouchCallback(style, this)
        ItemTouchHelper(trolleyItemTouchCallback).attachToRecyclerView(binding.spgTrolleyList)
    }

    private fun setupEmptyView() {
        binding.emptyView.apply {
            setContent {
                // Only the Empty state shows this view; renderScreenState hides the list for the
                // same state, so the two swap places.
                val state by viewModel.uiState.collectAsState()
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                EmptyTrolleyView(
                    visible = state is TrolleyScreenState.Empty,
                    ::viewVouchersClick
                )
            }
        }
    }

    private fun setupOnBackPressCallback() {
        // Registered against viewLifecycleOwner, so it is removed when the view is destroyed.
        // Being enabled from the start, it intercepts every back press and only asks for
        // confirmation; leaving the screen happens in onConfirmExit.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    askForExitConfirmationOnBackPress()
                }
            }
        )
    }

    private fun setupOnScrollChangeListener() {
        binding.spgTrolleyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on the LinearLayoutManager set in setupRecyclerView. For
                // example, first visible position 0 gives false and position 3 gives true; an
                // empty list reports -1, which also gives true.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // True once the list is scrolled away from its first item
                viewModel.setShowLoading(layoutManager.findFirstVisibleItemPosition() != 0)
            }
        })
    }

    private fun viewVouchersClick() {
        val bundle = bundleOf(
            "EVENT_TRACKER_LOCATION_TAG" to VoucherLocation.tag(VoucherLocation.TROLLEY)
        )
        findNavController().navigate(
            R.id.spg_global_action_to_spg_vouchers_fragment,
            bundle
        )
    }

    private fun createAdapter() = TrolleyAdapter(this)

    /**
     * Only the remove button has a tap handler, which reports the "Tap" source for this item; the
     * cancel button carries just its label.
     */
    override fun showRemoveItemDialog(internalId: String, title: String) {
        val buttonConfigs: List<ActionButton> = listOf(
            RemoveItemButton(
                description = StringContent.Resources(resId = R.string.spg_remove_item),
                internalId = internalId,
                onTap = { trackItemTap(internalId) }
            ),
            CancelItemButton(
                description = StringContent.Resources(resId = R.string.spg_cancel)
            )
        )

        val actionSheetConfig = ActionSheetConfig(
            sheet = ActionSheet.Options(title = title, buttonConfigs = buttonConfigs),
            isCancellable = true
        )
        viewModel.setActionSheetConfig(actionSheetConfig)
    }

    override fun onItemSwiped(internalId: String) {
        // "Swipe" and "Tap" tell updateItemQuantity which gesture triggered the change for the
        // same internalId.
        viewModel.updateItemQuantity("Swipe", internalId)
    }

    override fun onQuantityButtonEvent(quantityButtonEvent: TrolleyButtonEvent) {
        viewModel.onButtonEvent(trolleyItemButtonEvent = quantityButtonEvent)
    }

    override fun scrollToTop() {
        // Jumps to the first row without animation, which also makes the scroll listener report
        // the list as back at its top.
        binding.spgTrolleyList.scrollToPosition(0)
    }

    private fun onCheckoutClicked() {
        viewModel.startCheckout()
    }

    private fun trackItemTap(internalId: String) {
        viewModel.updateItemQuantity("Tap", internalId)
    }

    private fun askForExitConfirmationOnBackPress() {
        val actionSheetConfig = ActionSheetConfig(
            sheet = ActionSheet.Dialog(
                titleResId = R.string.spg_exit_title,
                descriptionResId = R.string.spg_exit_description_with_save,
                buttonConfigs = listOf(
                    ExitConfirmButton(::onConfirmExit),
                    CancelButton
                )
            ),
            isCancellable = true
        )
        viewModel.setActionSheetConfig(actionSheetConfig)
    }

    private fun onConfirmExit() {
        // The transition screen receives EXIT_SCAN_PAY_GO set to true, which is the only place
        // this fragment passes that flag.
        findNavController().navigate(
            R.id.spg_global_action_to_transition_fragment,
            bundleOf("EXIT_SCAN_PAY_GO" to true)
        )
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on every resume and is cancelled on pause, so emissions while
            // paused are not seen by these collectors. The three child launches run side by side,
            // so a flow that never completes does not block the others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.uiState.collect {
                        renderScreenState(it)
                        // Called after every rendered state, not just the first one.
                        viewModel.consumePendingBarcode()
                    }
                }
                launch {
                    viewModel.trolleyEffects.collect {
                        handleCheckoutEffect(it)
                    }
                }
                launch {
                    viewModel.resetEvents.collect {
                        showRescanDialog()
                    }
                }
            }
        }
    }

    private fun renderScreenState(screenState: TrolleyScreenState) {
        when (screenState) {
            is TrolleyScreenState.Empty -> binding.spgTrolleyList.hide()
            is TrolleyScreenState.Loaded -> binding.spgTrolleyList.show()
            else -> Unit
        }
        // Items are submitted for every state, including those that leave list visibility
        // unchanged.
        submitList(screenState.items)
    }

    private fun submitList(updatedList: List<TrolleyItem>) {
        // The cast depends on setupRecyclerView having installed a TrolleyAdapter before any state
        // is collected.
        val trolleyAdapter = binding.spgTrolleyList.adapter as TrolleyAdapter
        trolleyAdapter.setItems(updatedList)
    }

    private fun handleCheckoutEffect(effect: TrolleyEffect.Checkout) {
        // Any other Checkout effect is ignored here.
        when (effect) {
            is TrolleyEffect.Checkout.ShowEmpty -> showEmptyDialog()
            is TrolleyEffect.Checkout.ShowTotals -> showTotals(effect.totals)
            else -> Unit
        }
    }

    private fun showTotals(totals: TrolleyTotals) {
        // Amount and savings come from the effect's totals, and the checkout button leads to
        // proceedToCheckout.
        val actionSheetConfig = ActionSheetConfig(
            sheet = ActionSheet.Totals(
                totalLabel = totals.amount,
                totalDescription = R.string.spg_checkout_pricing_totals,
                savingDescription = R.string.spg_checkout_pricing_savings,
                checkoutMessage = R.string.spg_checkout_description,
                checkoutContinueText = R.string.spg_checkout_continue_text,
                savingLabel = totals.savings,
                checkoutButton = CheckoutButton(::proceedToCheckout)
            ),
            isCancellable = true
        )
        viewModel.setActionSheetConfig(actionSheetConfig)
    }

    private fun showEmptyDialog() {
        // No title or buttons are given here; the sheet content comes from
        // ActionSheet.Message.EmptyTrolley itself.
        val empty = ActionSheetConfig(sheet = ActionSheet.Message.EmptyTrolley, isCancellable = true)
        viewModel.setActionSheetConfig(empty)
    }

    private fun proceedToCheckout() {
        // The view model is notified before navigation, while this fragment is still the current
        // destination.
        viewModel.onScreenViewed()
        findNavController().navigate(R.id.spg_action_trolley_to_end_of_transaction_fragment)
    }

    private fun showRescanDialog() {
        // This shows a single acknowledgement button with no handler, so dismissing it only closes
        // the sheet.
        val actionSheetConfig = ActionSheetConfig(
            sheet = ActionSheet.Dialog(
                titleResId = R.string.spg_occasional_rescan_title,
                descriptionResId = R.string.spg_occasional_rescan_message,
                buttonConfigs = listOf(OkButton(titleResId = R.string.spg_ok_got_it))
            ),
            isCancellable = true
        )
        viewModel.setActionSheetConfig(actionSheetConfig)
    }
}
