/*
 * Shows a Compose bottom sheet where the user picks a fulfilment type, with delivery and
 * collection minimum spends when they are given. The secondary constructor packs the delivery flag
 * and minimum spend into the fragment arguments, and onViewCreated reads them back to render the
 * sheet. Picking an option posts a "shopping_method" fragment result with the chosen type and then
 * dismisses, while closing dismisses with no result. Each dismissal goes through onDismiss, which
 * calls StateResetter().reset() before the base handling, and the screen tracker runs on every
 * resume.
 */
package deliverytype.fragments

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.melbelio.Callback
import app.analytics10.lazyTracker
import app.databinding.common.ComposeFragmentBinding
import app.mapping.displayPriceNoDecimals
import dialogs.AlertBottomSheet
import app.navigation4.StateResetter
import app.typography.AlratoTheme
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.features.bookslot.deliverytype.model.MinimumOrderSpend
import com.alrato.sdk.services.branch.model.FulfilmentType

class ShoppingMethodBottomSheetFragment(): AlertBottomSheet() {

    companion object {}

    /**
     * Values go into arguments rather than fields because the system recreates fragments through
     * the no-arg constructor, and arguments are restored with them; these keys must match the ones
     * read in onViewCreated.
     */
    constructor(
            showUpdatedShoppingMethod: Boolean,
            minimumOrderSpend: MinimumOrderSpend?
    ) : this() {
        arguments = bundleOf(
                "show_updated_shopping_method" to showUpdatedShoppingMethod,
                "minimum_order_spend" to minimumOrderSpend
        )
    }

    private var _binding: ComposeFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Lazy, so the tracker is created on the first onResume, not at construction.
     */
    private val analyticsTrackerLazy: Lazy<Callback> = lazyTracker(FirebaseScreen.ChooseSlotType)

    private val analyticsTracker get() = analyticsTrackerLazy.value

    // The content is set in onViewCreated, so there are no views or observers to wire here.
    override fun setupViews() = Unit

    override fun setupObservers() = Unit

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = ComposeFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        StateResetter().reset()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.run()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val (
                showUpdatedShoppingMethod,
                minimumOrderSpend
        ) = arguments
                .run {
                    // With no arguments this falls back to false and null, so the sheet still
                    // renders, with delivery unavailable and no minimum spends.
                    val showUpdatedShoppingMethod =
                            this?.getBoolean("show_updated_shopping_method") ?: false
                    val minimumOrderSpend: MinimumOrderSpend? =
                            if (Build.VERSION.SDK_INT >= 33) {
                                this?.getParcelable(
                                        "minimum_order_spend",
                                        MinimumOrderSpend::class.java
                                )
                            } else {
                                this?.getParcelable("minimum_order_spend")
                            }
                    showUpdatedShoppingMethod to minimumOrderSpend
                }
        binding.composeView.setContent {
            AlratoTheme {
                // A null spend object or a null delivery or collection field gives null text for
                // that option.
                val minimumOrderSpendDelivery = minimumOrderSpend?.delivery?.displayPriceNoDecimals()
                val minimumOrderSpendCollection =
                        minimumOrderSpend?.collection?.displayPriceNoDecimals()
                ShoppingMethodBottomSheet(
                        deliveryAvailable = showUpdatedShoppingMethod,
                        deliveryMinimumSpend = minimumOrderSpendDelivery,
                        collectionMinimumSpend = minimumOrderSpendCollection,
                        onFulfilmentClick = ::dismissWithResult,
                        onCloseClick = ::dismiss
                )
            }
        }
    }

    private fun dismissWithResult(fulfilmentType: FulfilmentType) {
        // The listener must use the same request key and bundle key; the result is set before
        // dismissing.
        setFragmentResult(
                "shopping_method", bundleOf("chosen_fulfilment_type" to fulfilmentType)
        )
        dismiss()
    }

}
