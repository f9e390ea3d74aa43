/*
 * Shows a product's attributes in a two-column grid inside a bottom sheet. The line number travels
 * in the fragment arguments, and the view model reads it back from its saved state under the same
 * key. Details are requested once per fragment creation in onCreate. The sheet collects uiState
 * only while its view is started and pushes each item list into the adapter. The recycler is built
 * in onCreateView, which must happen before the adapter is read. Dismissal resets navigation state
 * through StateResetter before the normal dismiss handling.
 */
package product.attributes

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ProductAttributeBottomSheetBinding
import app.extensions2.viewLifecycleScope
import app.navigation4.StateResetter
import app.view.clicks.bindThrottledTouch
import com.alrato.analytics.firebase.models.FirebaseScreen
import kotlinx.coroutines.launch
import product.attributes2.ProductAttributesAdapter

/**
 * The public no-arg constructor is left for the framework to recreate the sheet. Arguments are
 * restored from saved state.
 */
class ProductAttributesBottomSheet() : BaseBottomSheet<ProductAttributeBottomSheetBinding>() {

  /**
   * The property type is the contract, so the sheet sees only the read-only state and the load
   * call.
   */
  private val viewModel: ProductAttributesViewModelContract by viewModels<ProductAttributesViewModel>()

  constructor(lineNumber: String) : this() {
    // viewModels seeds the SavedStateHandle from these arguments, so this key must match the view
    // model's LINE_NUMBER_ARG.
    arguments = bundleOf(LINE_NUMBER_ARG to lineNumber)
  }

  /**
   * The cast holds only after setupRecycler has installed the adapter; reading it earlier fails.
   */
  private val attributesAdapter: ProductAttributesAdapter
    get() = binding.attributeList.adapter as ProductAttributesAdapter

  override val screenName: FirebaseScreen
    get() = FirebaseScreen.ProductAttributes

  override fun inflateBinding(inflater: LayoutInflater) =
    ProductAttributeBottomSheetBinding.inflate(inflater)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    setupRecycler()
    return view
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A recreated fragment runs this again, so the retained view model fetches the details a
    // second time.
    viewModel.loadProductDetails()
  }

  override fun onDismiss(dialog: DialogInterface) {
    StateResetter().reset()
    super.onDismiss(dialog)
  }

  private fun setupRecycler() {
    binding.attributeList.apply {
      layoutManager = GridLayoutManager(requireContext(), 2)
      adapter = ProductAttributesAdapter()
    }
  }

  override fun setupUiBindings() {
    binding.doneButton.bindThrottledTouch { dismiss() }

    viewLifecycleScope.launch {
      // Collection stops below STARTED and restarts on return, and the StateFlow replays its
      // latest state, so the list is refilled.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect { state ->
          attributesAdapter.setItems(state.items)
        }
      }
    }
  }

  companion object {
    /**
     * Must stay identical to the key in ProductAttributesViewModel.
     */
    private const val LINE_NUMBER_ARG = "LINE_NUMBER_ARG"
  }
}
