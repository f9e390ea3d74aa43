/*
 * Hosts the slot-booking navigation graph and picks its start screen from the launching intent's
 * extras. On create and on each new intent, handleIntentExtras chooses one of four start screens:
 * the shopping type screen for a collection journey, the add-address screen when there is no
 * address id, or a delivery or collection slot picker chosen by the delivery_type extra.
 * navigateTo then inflates a fresh graph with that start destination and passes the extras as its
 * arguments. The intent is state shared by several methods, so onNewIntent must replace it before
 * the graph is rebuilt. Most callbacks from the base class, the checkout dialog and alerts end the
 * activity through showDismissSheet, and finish adds a slide-down exit.
 */
package com.alrato.groceries.features.bookslot

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import bookslot.ScreenState
import bookslot2.ScreenTracker
import org.threeten.bp.LocalDate
import hilt.checkout.dialogs.ValsaNiaFragment
import hilt.checkout.dialogs.ValsaNiaListener
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.deeplinks.DeepLinkIntentExtras
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.model.PickSlotSavedState
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.ui.alertbottomsheet.model.AlertAction
import app.databinding.BookSlotActivityBinding
import app.extensions2.navigateWithSelectedTab
import app.navigation.ActivityFinisher
import app.order.model.OperationResult
import app.slot.ShoppingSlot

class BookSlotActivity : HiltBookSlotActivity<BookSlotActivityBinding>(), ScreenTracker,
        ValsaNiaListener {

    /**
     * Resolved lazily because the NavHostFragment only exists after setContentView in onCreate; an
     * earlier lookup would return null and throw on the cast.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
    }

    override val screenName = "BookSlotActivity"

    override fun inflateBinding(): BookSlotActivityBinding =
        BookSlotActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the style is in the theme before any view is inflated;
        // with force false it only fills attributes the theme does not already define.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleIntentExtras()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Carries saved_state from the current intent onto the incoming one before replacing it,
        // so the pick-slot state survives the relaunch; API 33 added the typed getter, while older
        // releases use the untyped one with a safe cast that yields null for any other type.
        val saveState = if (Build.VERSION.SDK_INT >= 33) {
            this.intent.getParcelableExtra(
                "saved_state",
                PickSlotSavedState::class.java
            )
        } else {
            this.intent.getParcelableExtra<Parcelable>("saved_state") as? PickSlotSavedState
        }
        intent.putExtra("saved_state", saveState)
        this.intent = intent
        // Clears the existing graph before rebuilding it; runCatching absorbs the exception
        // NavController throws when no graph has been set yet.
        runCatching { navController.popBackStack(navController.graph.id, true) }
        handleIntentExtras()
    }

    private fun handleIntentExtras() {
        // Requires extras: the !! throws if the activity was started without any, while a missing
        // is_collection_journey flag counts as false.
        with(intent.extras!!) {
            if (getBoolean("is_collection_journey", false)) {
                navigateToBrateNix(this)
            } else {
                navigateToAddressOrSlot(this)
            }
        }
    }

    private fun getFulfilmentType(): FulfilmentType {
        // Throws if delivery_type is missing or not a FulfilmentType, so every caller relies on
        // the launcher having set it.
        return (if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(
                "delivery_type",
                FulfilmentType::class.java
            )
        } else {
            intent.getSerializableExtra("delivery_type") as? FulfilmentType
        })!!
    }

    private fun navigateToAddressOrSlot(extras: Bundle) {
        val addressSummary = if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("address_summary", AddressSummary::class.java)
        } else {
            extras.getParcelable<AddressSummary>("address_summary")
        }
        // A null summary, or a summary whose addressId is null or empty, counts as having no
        // address and opens the add-address screen flagged as the first address.
        if (addressSummary?.addressId.isNullOrEmpty()) {
            extras.putBoolean("is_first_address", true)
            navigateTo(R.id.add_address_fragment, extras)
        } else {
            navigateTo(
                when (getFulfilmentType()) {
                    FulfilmentType.DELIVERY, FulfilmentType.DELIVERY_SERVICE -> R.id.delivery_pick_slot_fragment
                    FulfilmentType.COLLECTION -> R.id.collection_pick_slot_fragment
                },
                extras
            )
        }
    }

    private fun navigateToBrateNix(bundle: Bundle?) =
        navigateTo(R.id.shopping_type_fragment, bundle)

    private fun navigateTo(destinationId: Int, arguments: Bundle?) {
        // A fresh graph is inflated on every call so the start destination can differ; setGraph
        // replaces any previous graph and hands the arguments to the start destination.
        val graph = navController.navInflater.inflate(R.navigation.book_slot_nav_graph)
        graph.setStartDestination(destinationId)
        navController.setGraph(graph, arguments)
    }

    private fun showDismissSheet() {
        // Ends the activity through ActivityFinisher's transition; the checkout, view-model and
        // alert callbacks below all route here to close the booking flow.
        ActivityFinisher(this).finishWithTransition()
    }

    override fun onProceedToCheckout() {
        showDismissSheet()
    }

    override fun handleViewModelEvent(event: ScreenState) {
        super.handleViewModelEvent(event)
        // Every event except SourceScreenState closes the activity once the base class has handled
        // it.
        when (event) {
            is ScreenState.SourceScreenState -> Unit
            else -> showDismissSheet()
        }
    }

    override fun onAlertAction(action: AlertAction, tag: String?) {
        super.onAlertAction(action, tag)
        if (action is AlertAction.Defaults.DismissAndCloseActivity) {
            showDismissSheet()
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the transition pairs no enter animation with the slide-down
        // exit.
        overridePendingTransition(0, R.anim.slide_out_all_the_way_down)
    }

    override fun onMelbeLioStateChanged(state: OperationResult) {
        super.onMelbeLioStateChanged(state)
        // Closes only when a cancel operation succeeded; failed cancels and other operations keep
        // the screen open.
        if (state.operation.isCancel() && state.success) {
            finish()
        }
    }

    override fun trackScreen(sourceScreen: FirebaseScreen) =
        logScreenView(sourceScreen)

    override fun showCheckoutTypeDialog(sourceScreen: FirebaseScreen): ValsaNiaFragment =
        super.showCheckoutTypeDialog(sourceScreen).apply {
            // Registers this activity as the dialog's listener so the dialog's proceed callback
            // reaches onProceedToCheckout above.
            setCheckoutListener(this@BookSlotActivity)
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
        // Checks the intent's delivery_type, not the fulfilmentType argument: when it is DELIVERY
        // the request is dropped, otherwise the base class navigates with the same arguments.
        if (getFulfilmentType() == FulfilmentType.DELIVERY) return
        super.navigateToSlotBooking(
            addressSummary = addressSummary,
            slotReserved = slotReserved,
            date = date,
            fulfilmentType = fulfilmentType,
            fromDeepLink = fromDeepLink,
            canChangeSlotType = canChangeSlotType,
            campaign = campaign,
            suppressSlotBookingExtras = suppressSlotBookingExtras,
            continueShoppingInBrowse = continueShoppingInBrowse,
        )
    }

    override fun onCollectionTypeClicked(
        navigationInfo: ShoppingSlot.CollectionSlot?,
        canChangeOrderType: Boolean,
        isChangingStore: Boolean
    ) {
        // Acts only when the intent's type is not COLLECTION, opening the shopping type screen
        // from the delivery slot picker with the order-type flags and navigation info as arguments
        // and slide animations in both directions.
        if (getFulfilmentType() != FulfilmentType.COLLECTION) {
            navController.navigateWithSelectedTab(
                currentScreenId = R.id.delivery_pick_slot_fragment,
                navigateToId = R.id.shopping_type_fragment,
                args = bundleOf(
                    "can_change_order_type" to canChangeOrderType,
                    "is_changing_store" to isChangingStore,
                    "navigation_info" to navigationInfo,
                ),
                navOptions = NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_in_right)
                    .setExitAnim(R.anim.slide_out_left)
                    .setPopEnterAnim(R.anim.slide_in_left)
                    .setPopExitAnim(R.anim.slide_out_right)
                    .build()
            )
        }
    }

    companion object
}
