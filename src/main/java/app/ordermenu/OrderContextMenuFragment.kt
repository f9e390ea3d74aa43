/*
 * Shows a bottom-sheet menu of actions for one order. newInstance packs the order id, date,
 * carousel index, compact flag and action list into the arguments, and onCreateView reads them
 * back to build a list with a date header above one row per action. Tapping an action passes its
 * type and the order details to the listener found in onAttach, then dismisses the sheet. On
 * resume the screen tracker runs, and compact completed orders also log a menu event; every
 * dismissal resets shared state through StateResetter.
 */
package app.ordermenu

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType
import orders.card.OrderCardItem as ContextMenuItem
import app.databinding.ContextMenuBottomSheetBinding
import decoration.InsetDividerDecoration
import app.analytics.events4.MeatballMenuEvent
import app.navigation4.StateResetter
import app.orders3.CarouselAdapter
import app.orders3.OrderCardActionListener
import app.analytics10.lazyTracker
import tracking.FirebaseEventTracker
import javax.inject.Inject
import dialogs.AlertBottomSheet

class OrderContextMenuFragment : AlertBottomSheet() {

    private var _binding: ContextMenuBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onAttach, which runs before any view is created, so it is set before any action
     * can be clicked.
     */
    private lateinit var listener: OrderCardActionListener
    @Inject lateinit var firebaseTracker: FirebaseEventTracker
    private val viewModel by lazyTracker(FirebaseScreen.OrderOptions)

    companion object {
        const val ACTIONS_KEY = "ACTIONS_KEY"
        private const val ORDER_ID_KEY = "ORDER_ID_KEY"
        private const val ORDER_DATE_KEY = "ORDER_DATE_KEY"
        private const val ORDER_CAROUSEL_INDEX_KEY = "ORDER_CAROUSEL_INDEX_KEY"
        const val COMPACT_COMPLETED_ORDER_KEY = "COMPACT_COMPLETED_ORDER_KEY"

        fun newInstance(
            orderId: String,
            orderDate: String,
            orderCarouselIndex: Int,
            compactCompletedOrder: Boolean,
            actions: List<OrderCardActionType>
        ): OrderContextMenuFragment {
            val args = Bundle().apply {
                putParcelableArrayList(ACTIONS_KEY, ArrayList(actions))
                putString(ORDER_ID_KEY, orderId)
                putString(ORDER_DATE_KEY, orderDate)
                putInt(ORDER_CAROUSEL_INDEX_KEY, orderCarouselIndex)
                putBoolean(COMPACT_COMPLETED_ORDER_KEY, compactCompletedOrder)
            }
            val fragment = OrderContextMenuFragment().apply { arguments = args }
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        // Attaching fails with an exception when neither the parent fragment nor the context
        // implements the listener, so the sheet cannot be shown without a handler.
        super.onAttach(context)
        // The parent fragment takes precedence over the hosting context
        listener = (parentFragment as? OrderCardActionListener)
            ?: (context as? OrderCardActionListener)
                ?: throw IllegalArgumentException("Context or parentFragment must implement OrderContextMenuListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ContextMenuBottomSheetBinding.inflate(inflater)
        readArguments()
        return binding.root
    }

    private fun readArguments() {
        val orderId = requireNotNull(arguments?.getString(ORDER_ID_KEY))
        val orderDate = requireNotNull(arguments?.getString(ORDER_DATE_KEY))
        // Bundle.getInt and getBoolean return 0 or false when a key is missing, so these checks
        // only fail when the whole arguments bundle is null.
        val orderCarouselIndex = requireNotNull(arguments?.getInt(ORDER_CAROUSEL_INDEX_KEY))
        val compactCompletedOrder = requireNotNull(arguments?.getBoolean(COMPACT_COMPLETED_ORDER_KEY))
        // On API 33 and above the typed overload is used; older versions fall back to the
        // deprecated untyped call.
        val actions = requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelableArrayList(ACTIONS_KEY, OrderCardActionType::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelableArrayList<OrderCardActionType>(ACTIONS_KEY)
            }
        )
        val context = requireContext()

        // Each clicked item is cast to an order action, so only order-action rows may report
        // clicks. The listener runs before dismiss, so it receives the order details while the
        // sheet is still attached.
        val carouselAdapter = CarouselAdapter { clickedAction ->
            listener.onOrderCardAction(
                (clickedAction as ContextMenuItem.ActionItem.OrderAction).type,
                orderId,
                orderCarouselIndex,
                compactCompletedOrder
            )
            dismiss()
        }
        // The header goes first, so with two actions the list holds three items and the action at
        // index i sits at adapter position i + 1.
        carouselAdapter.setItems(
            listOf(
                ContextMenuItem.HeaderItem(
                    context.getString(
                        R.string.order_date_title,
                        orderDate
                    )
                )
            ) + actions.map { ContextMenuItem.ActionItem.OrderAction(it) }
        )
        // Throws if the divider drawable cannot be loaded.
        val insetDrawable = requireNotNull(context.getDrawable(R.drawable.item_divider))

        val layoutManager = LinearLayoutManager(context)
        // The divider follows the layout manager's orientation, which is vertical by default, so
        // one divider is drawn between rows.
        val itemDecorator = InsetDividerDecoration(
            context,
            layoutManager.orientation,
            insetDrawable,
            ruleSet = carouselAdapter.createSnapHelper()
        )
        binding.menuList.adapter = carouselAdapter
        binding.menuList.addItemDecoration(itemDecorator)
        binding.menuList.layoutManager = layoutManager
    }

    override fun onDestroyView() {
        // Drops the binding so the sheet does not keep views alive after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whether the user picked an action or closed the sheet.
        StateResetter().reset()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Runs the screen tracker on every resume, not only the first.
        viewModel.run()
        val isCompactCompletedOrder = requireNotNull(arguments?.getBoolean(COMPACT_COMPLETED_ORDER_KEY))
        if (isCompactCompletedOrder) {
            val carouselIndex = requireNotNull(arguments?.getInt(ORDER_CAROUSEL_INDEX_KEY))
            // The carousel index starts at zero, so the first card is reported as position 1.
            firebaseTracker.track(MeatballMenuEvent(carouselIndex + 1))
        }
    }
}
