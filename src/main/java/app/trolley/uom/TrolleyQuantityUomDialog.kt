/*
 * Shows a list of unit-of-measure options for a trolley item and reports a changed choice. The
 * starting unit comes in the arguments bundle. onCreate reads it, and onStart hands it to the view
 * model, whose options LiveData fills the OptionsAdapter. When the network check passes and the
 * tapped unit differs from the starting one, the new unit goes out as a fragment result and to a
 * target fragment or activity listener. The dialog then dismisses in every case.
 */
package app.trolley.uom

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.GenericCheckDialogBinding
import app.decoration.MarginDividerDecoration
import app.navigation4.StateResetter
import app.search.sort.ViewBindingFragment as BaseFragment
import app.snackbar.helpers.getDrawableCompat
import dialogs.AlertBottomSheet
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.UnitOfMeasure
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import options.list.OptionsAdapter
import trolley.measure.UnitOfMeasureViewModel

class TrolleyQuantityUomDialog : BaseFragment<GenericCheckDialogBinding> {
    private val viewModel by viewModels<UnitOfMeasureViewModel>()

    override val screenName: FirebaseScreen
        get() = FirebaseScreen.ChangeUnitsOfMeasure
    private lateinit var initialUom: UnitsOfMeasure

    constructor() : super()
    /**
     * Puts the unit into arguments so it survives fragment recreation, which uses the no-argument
     * constructor.
     */
    constructor(selectedUom: UnitsOfMeasure) : this() {
        arguments = bundleOf(SELECTED_ITEM_KEY to selectedUom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // API 33 and above use the typed getSerializable; older versions use the deprecated call
        // with a safe cast.
        val selectedUom =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(SELECTED_ITEM_KEY, UnitsOfMeasure::class.java)
            } else {
                @Suppress("DEPRECATION") args
                    .getSerializable(SELECTED_ITEM_KEY) as? UnitsOfMeasure
            }
        // Throws if the argument is missing or of the wrong type, so the dialog must be built with
        // the one-argument constructor.
        initialUom = selectedUom!!
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the options are rebuilt from the starting unit each time the
        // dialog comes back.
        viewModel.updateUnitOptions(initialUom)
    }

    override fun populateViews() {
        super.populateViews()
        setupTitle()
        setupRecyclerView(requireContext())
    }

    override fun setupUiBindings() {
        // requireUomAdapter casts the adapter set in setupRecyclerView, so the recycler view must
        // be set up before the first list arrives.
        viewModel.getUnitOptions().observe(viewLifecycleOwner) { requireUomAdapter().submitList(it) }
    }

    //region UI setup
    override fun createBinding(inflater: LayoutInflater): GenericCheckDialogBinding =
        GenericCheckDialogBinding.inflate(inflater)

    private fun setupRecyclerView(context: Context) = with(binding) {
        list.adapter = OptionsAdapter { onUomClicked(it) }
        val manager = LinearLayoutManager(context)
        list.layoutManager = manager
        list.addItemDecoration(MarginDividerDecoration(context, manager.orientation).apply {
            // requireNotNull throws if the divider drawable cannot be loaded.
            setDrawable(requireNotNull(context.getDrawableCompat(R.drawable.item_divider_with_margins)))
        })
    }

    private fun setupTitle() {
        binding.messageText.text = getString(R.string.trolley_quantity_title)
    }
    //endregion

    //region Save changes
    private fun canSelect() = networkAvailability.isConnected()

    private fun onUomClicked(selectedItem: UnitOfMeasure) {
        // When offline, the dialog closes without reporting anything.
        if (!canSelect()) {
            dismiss()
            return
        }
        // Compares units by name. Tapping the unit already in use only dismisses, with no result
        // sent.
        if (initialUom.name != selectedItem.name) {
            val args = bundleOf(SELECTED_ITEM_KEY to UnitsOfMeasure.safeValueOf(selectedItem.name))
            setFragmentResult("change_quantity_unit_type", args)
            // publishResult must run before recordChoice, which sends resultParameters; otherwise
            // the listener would get null.
            publishResult(args)
            recordChoice(AlertBottomSheet.Choice.CLICK_POSITIVE)
        }
        dismiss()
    }
    //endregion

    //region Result to a listener
    private var resultParameters: Bundle? = null

    /** Keeps the chosen unit for the listener that recordChoice reports to. */
    private fun publishResult(args: Bundle) {
        resultParameters = args
    }

    /** Reports the choice to the target fragment, else to the activity, if it listens for dialog results. */
    private fun recordChoice(choice: AlertBottomSheet.Choice) {
        // The target fragment takes precedence over the activity. If neither listens, nothing is
        // reported here, but the fragment result above was already set.
        val listener = targetFragment as? AlertBottomSheet.DialogResultListener
            ?: activity as? AlertBottomSheet.DialogResultListener
        listener?.onDialogResult(targetRequestCode, choice, resultParameters)
    }
    //endregion

    override fun onDismiss(dialog: DialogInterface) {
        // The reset runs before the superclass handles the dismissal.
        StateResetter().reset()
        super.onDismiss(dialog)
    }

    private fun requireUomAdapter() =
        binding.list.adapter as OptionsAdapter

    companion object {
        private const val SELECTED_ITEM_KEY = "selected_item"
    }
}
