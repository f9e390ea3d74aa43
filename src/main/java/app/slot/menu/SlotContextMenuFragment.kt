/*
 * Shows a bottom sheet with a title header followed by one row per slot action. newInstance packs
 * the title and the actions' enum names into the arguments. onAttach resolves the listener, and
 * onCreateView rebuilds the list from those arguments. Tapping an action forwards its type to the
 * listener and dismisses the sheet. Every dismissal then resets state, and each resume records a
 * screen-tracking event.
 */
package app.slot.menu

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.button.state.ButtonAction
import app.databinding.ContextMenuBottomSheetBinding
import app.navigation4.StateResetter
import app.orders3.CarouselAdapter
import app.slotcard.SlotCardActionListener
import app.analytics10.lazyTracker as screenTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import decoration.InsetDividerDecoration
import orders.card.OrderCardItem

/**
 * A BottomSheetDialogFragment that displays a list of actions the customer can perform against a booked slot.
 */
class SlotContextMenuFragment : BottomSheetDialogFragment() {
  companion object Factory {
    private const val TITLE_KEY = "TITLE_KEY"
    private const val ACTIONS_KEY = "ACTIONS_KEY"

    /**
     * Actions are stored by enum name because the Bundle holds a string list. populateActions
     * reverses this with valueOf, which throws if a stored name no longer matches a constant.
     */
    fun newInstance(menuTitle: String, actions: List<ButtonAction>): SlotContextMenuFragment {
      val bundle = Bundle().apply {
        putString(TITLE_KEY, menuTitle)
        val actionsList = actions.map { action -> action.name }
        putStringArrayList(ACTIONS_KEY, ArrayList(actionsList))
      }

      return SlotContextMenuFragment().apply {
        arguments = bundle
      }
    }
  }

  /**
   * Non-null only between onCreateView and onDestroyView. rBinding throws a NullPointerException
   * if it is read outside that window.
   */
  private var binding: ContextMenuBottomSheetBinding? = null
  private val rBinding get() = binding!!

  /**
   * Assigned in onAttach. Reading it before attachment throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var listener: SlotCardActionListener

  private val tracker by screenTracker(FirebaseScreen.BookedSlotOptions)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A listening parent fragment takes precedence over the context
    listener =
      (parentFragment as? SlotCardActionListener) ?: (
        context as? SlotCardActionListener
          ?: throw IllegalArgumentException("Context or parentFragment must implement SlotContextMenuListener")
        )
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = ContextMenuBottomSheetBinding.inflate(inflater)
    populateActions()

    return rBinding.root
  }

  private fun populateActions() {
    // Both arguments are required, so a fragment built without newInstance fails here with
    // IllegalArgumentException.
    val title = requireNotNull(arguments?.getString(TITLE_KEY))
    val actionNames = requireNotNull(arguments?.getStringArrayList(ACTIONS_KEY))
    val actions = actionNames.map { ButtonAction.valueOf(it) }

    // The header sits at position 0, followed by the actions in the order given to newInstance.
    val listOrderCardItems =
      listOf<OrderCardItem>(OrderCardItem.HeaderItem(title)) + actions.map { OrderCardItem.ActionItem.SlotAction(it) }
    val carouselAdapter = CarouselAdapter { orderCardItem ->
        listener.onSlotCardAction((orderCardItem as OrderCardItem.ActionItem.SlotAction).type)
        dismiss()
      }
      .apply {
        setItems(listOrderCardItems)
      }

    val context = requireContext()
    // getDrawable can return null, so this check turns a missing divider into an immediate
    // failure.
    val drawable = requireNotNull(context.getDrawable(R.drawable.item_divider))
    val linearLayoutManager = LinearLayoutManager(context)
    val decoration = InsetDividerDecoration(
      context,
      orientation = linearLayoutManager.orientation,
      divider = drawable,
      ruleSet = carouselAdapter.createSnapHelper(),
    )

    // Setup RecyclerView
    with(rBinding.menuList) {
      adapter = carouselAdapter
      addItemDecoration(decoration)
      layoutManager = linearLayoutManager
    }
  }

  override fun onDestroyView() {
    // Dropping the binding releases the view hierarchy, because the fragment can outlive its
    // views.
    binding = null
    super.onDestroyView()
  }

  override fun onDismiss(dialog: DialogInterface) {
    // onDismiss runs for every dismissal, whether the sheet closes after an action tap or is
    // cancelled, so the reset happens in both cases.
    StateResetter().reset()
    super.onDismiss(dialog)
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning to the sheet logs the screen again.
    tracker.run()
  }
}
