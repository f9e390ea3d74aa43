/*
 * Shows a bottom-sheet dialog of offers and reports the user's choice to the caller as a fragment
 * result under RESULT_KEY. The displayed items come from the view model's offerItemsFlow, which is
 * collected while the view is started. That flow feeds an adapter that setupRecyclerView installs
 * when the binding is ready. The adapter sends quantity changes back to this fragment, which
 * forwards them to the view model. Removing a product first opens a unit-of-measure dialog and
 * changes the quantity once a unit comes back. The confirm button returns "book_slot" set to true,
 * while cancel, close and a back-cancel return an empty bundle.
 */
package ixteza.ui

import adapters.InvalidOffersAdapter
import android.content.DialogInterface
import android.os.Build
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.ProductQuantityCallbacks
import clicks.clicksThrottle
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.pick.fragments.model.InvalidOffer
import com.alrato.groceries.features.bookslot.pick.fragments.model.InvalidOfferReason
import com.alrato.groceries.shared.design.widget.LockedBottomSheetBehavior
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import dagger.hilt.android.lifecycle.withCreationCallback
import app.databinding.IxteZaBottomSheetBinding
import extensions.viewLifecycleScope
import kotlinx.coroutines.launch
import app.navigation4.StateResetter
import trolley.offers.InvalidOfferProduct
import app.service.addTo
import app.trolley.uom.TrolleyQuantityUomDialog
import app.melbelio.ViewedProduct
import app.melbelio.ViewedProductListener

class IxteZaFragment() :
    BaseFragment<IxteZaBottomSheetBinding>(),
    ProductQuantityCallbacks,
    ViewedProductListener {

    /**
     * Stores the offers as an ArrayList under PARAMS_KEY in the arguments, because a fragment
     * recreated by the system goes through the no-arg constructor and gets only its arguments
     * back.
     */
    constructor(ixteZa: List<InvalidOffer>) : this() {
        arguments = bundleOf(
            PARAMS_KEY to ArrayList(ixteZa),
        )
    }

    override val screenName: FirebaseScreen.IxteZa
        get() = FirebaseScreen.IxteZa

    /**
     * The view model comes from a Hilt assisted factory that receives the screen name when it is
     * created.
     */
    private val viewModel: IxteZaViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<IxteZaViewModel.Factory> {
                it.create(screenName)
            }
        },
    )

    /**
     * This cast only works after setupRecyclerView has run from onBindingReady.
     */
    private val offersAdapter
        get() = binding.offersList.adapter as InvalidOffersAdapter

    /**
     * Replaces the behavior of the dialog's bottom-sheet container with a
     * LockedBottomSheetBehavior. If the container is missing or its layout params are not
     * CoordinatorLayout params, nothing changes.
     */
    private fun expandBottomSheet() {
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            val behavior = LockedBottomSheetBehavior<FrameLayout>().apply {
                S0(3)
                R0(true)
            }
            val params = it.layoutParams as? CoordinatorLayout.LayoutParams
            params?.behavior = behavior
        }
    }

    private fun setupItems(items: List<InvalidOfferProduct>) {
        // If any item has a NotStarted reason, the invalid-offers title is used. Otherwise the
        // expired-offers title is used, and that includes an empty list. For example, one
        // NotStarted item among three items gives invalid_offers_title.
        val isNotStarted = items.any { it.reason is InvalidOfferReason.NotStarted }
        val title = if (isNotStarted) R.string.invalid_offers_title
        else R.string.expired_offers_title

        binding.titleText.setText(getString(title))
        offersAdapter.setItems(items)
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.offersList
        // This fragment is passed for both adapter parameters.
        recyclerView.adapter = InvalidOffersAdapter(this, this)
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // With no item animator, item updates redraw without change animations.
        recyclerView.itemAnimator = null
    }

    override fun onBindingReady() {
        super.onBindingReady()
        setupRecyclerView()
    }

    override fun onProductRemoved(product: Product, index: Int) {
        // The listener is registered before the dialog is shown so that its result is not missed,
        // and it is bound to the view lifecycle. A missing value, or one that is not a
        // UnitsOfMeasure, ends the listener without any change.
        parentFragmentManager.setFragmentResultListener(
            RESULT_KEY_UOM,
            viewLifecycleOwner,
        ) { _, bundle ->
            val uom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(RESULT_ITEM_KEY_UOM_SELECTED, UnitsOfMeasure::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(RESULT_ITEM_KEY_UOM_SELECTED) as? UnitsOfMeasure
            } ?: return@setFragmentResultListener
            // The new quantity is one increment of the selected unit.
            changeQuantity(product, Quantity(uom.increment, uom), index)
        }

        val quantityUomDialog = TrolleyQuantityUomDialog(product.defaultQuantity.unitsOfMeasure)
        quantityUomDialog.show(parentFragmentManager, RESULT_KEY_UOM)
    }

    /**
     * A back press or outside tap reports the same empty result as the cancel button.
     */
    override fun onCancel(dialog: DialogInterface) {
        setFragmentResult(RESULT_KEY, bundleOf())
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs on every dismissal, whichever path closed the dialog.
        StateResetter().reset()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        expandBottomSheet()
    }

    override fun inflateBinding(inflater: LayoutInflater) =
        IxteZaBottomSheetBinding.inflate(inflater)

    override fun onQuantityChanged(product: Product, quantity: Quantity, index: Int) {
        // If there is no dialog or window, the change is dropped. Otherwise the view model call
        // goes through a throttled touch on the decor view.
        dialog?.window?.decorView?.let { decorView ->
            viewThrottler.bindThrottledTouch(decorView) {
                viewModel.addItemToTrolley(product = product, quantity = quantity, index = index)
            }
        }
    }

    override fun onProductInfoClick(product: Product) {
        super.onProductInfoClick(product)
    }

    override fun setupUiBindings() {
        binding.apply {
            // The result is set before dismiss, so it is posted before onDismiss resets state.
            confirmNewSlotButton.clicksThrottle().subscribe {
                setFragmentResult(RESULT_KEY, bundleOf("book_slot" to true))
                dismiss()
            }.addTo(disposables)
            cancelButton.clicksThrottle().subscribe {
                setFragmentResult(RESULT_KEY, bundleOf())
                dismiss()
            }.addTo(disposables)
            closeButton.clicksThrottle().subscribe {
                setFragmentResult(RESULT_KEY, bundleOf())
                dismiss()
            }.addTo(disposables)
        }
        // Collection starts again each time the view reaches STARTED and stops below that state.
        // Each emission replaces both the title and the items.
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.offerItemsFlow.collect {
                    setupItems(it)
                }
            }
        }
    }

    override fun onViewedProductChanged(viewedProduct: ViewedProduct) {
        viewModel.trackViewedProduct(viewedProduct)
    }

    override fun onViewedProductsCleared() {
        // Each call launches another coroutine that runs the stream initialisation every time the
        // view resumes.
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.initViewedProductsStream(screenName)
            }
        }
    }

    fun changeQuantity(product: Product, quantity: Quantity, index: Int) {
        // Unlike onQuantityChanged, this call goes straight to the view model without throttling.
        viewModel.addItemToTrolleyDirect(product = product, quantity = quantity, index = index)
    }

    companion object {

        /**
         * RESULT_KEY_UOM is both the tag of the unit dialog and the key of its result, and
         * RESULT_ITEM_KEY_UOM_SELECTED holds the selected unit inside that result.
         */
        private const val PARAMS_KEY = "invalid_offers_products"
        const val RESULT_KEY = "invalid_offers_dialog"
        const val RESULT_ITEM_KEY_UOM_SELECTED = "selected_item"
        const val RESULT_KEY_UOM = "change_quantity_unit_type"
    }
}
