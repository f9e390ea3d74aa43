package com.alrato.groceries.features.trolley.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import com.alrato.groceries.R
import com.alrato.groceries.databinding.FragmentTrolleyBinding
import com.alrato.groceries.shared.models.product.Product
import dagger.hilt.android.AndroidEntryPoint
import app.product.quantity.QuantityFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.mapping.toSharedQuantity
import com.alrato.analytics.firebase.models.FirebaseScreen
import navigation.NavigationDestination
import presenter.TrolleyPresenterContract
import screen.TrolleyViewState

@AndroidEntryPoint
class TrolleyFragment : TrolleyTabFragmentBase() {

    /**
     * Activity-scoped, so this presenter is shared with the activity and survives view recreation.
     */
    private val viewModel: TrolleyPresenter by activityViewModels()

    private val presenter: TrolleyPresenterContract
        get() = viewModel

    private var _binding: FragmentTrolleyBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentTrolleyBinding
        get() = _binding!!

    /**
     * The cast only holds once onViewCreated has set the adapter.
     */
    private val trolleyAdapter: TrolleyAdapter
        get() = binding.trolleyScreen.trolleyList.adapter as TrolleyAdapter

    private val fetchBrandsViewModel: FetchBrandsViewModel by activityViewModels()
    /**
     * Fragment-scoped, unlike the activity-scoped models above.
     */
    private val showImpulseBuysViewModel: ShowImpulseBuysViewModel by viewModels()

    @Inject
    internal lateinit var navigator: ExternalNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTrolleyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set before the observers below, which reach it through
        // trolleyAdapter.
        binding.trolleyScreen.trolleyList.adapter = TrolleyAdapter(
            onRetry = presenter::refreshData,
            onShoppingListClick = ::navigateToShoppingList,
            navigationActions = ::getNavigationActions,
            onAddProduct = ::onAddProductClicked,
        )

        // Observed with no handler so the sources stay active while the view is alive.
        fetchBrandsViewModel.brandIds.observe(viewLifecycleOwner) { }
        showImpulseBuysViewModel.trolleyItems.observe(viewLifecycleOwner) { }

        presenter.trolley.map { it.isLoading() }.observe(viewLifecycleOwner) { isLoading ->
            trolleyAdapter.setLoading(isLoading)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Everything in this block is cancelled when the view stops and launched again when it
            // starts, so observeTrolley() is called again on every restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector gets its own child coroutine because collect suspends until
                // cancelled, so run in sequence the later ones would never start.
                launch {
                    presenter.quantityAnnouncements.collect { quantity ->
                        binding.trolleyScreen.trolleyList.announceForAccessibility(
                            getString(
                                R.string.now_in_trolley_announcement,
                                QuantityFormatter.formatQuantity(requireContext(), quantity.toSharedQuantity()),
                            ),
                        )
                    }
                }
                launch {
                    presenter.observeTrolley()
                }
                launch {
                    presenter.events.collect { event -> event.handle(this@TrolleyFragment) }
                }
                launch {
                    presenter.viewState.collect { state -> render(state) }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // hierarchy.
        _binding = null
    }

    private fun onAddProductClicked(product: Product, position: Int) {
        presenter.doWhenSignedIn {
            // Configurable products open their options instead of being added directly.
            if (product.isPersonalisedCake) {
                presenter.showProductOptions(product)
            } else {
                presenter.addProduct(product, position, FirebaseScreen.Trolley)
            }
        }
    }

    private fun render(state: TrolleyViewState) {
        trolleyAdapter.submitState(state)
    }

    private fun getNavigationActions(): Map<Int, NavigationDestination> = navigator.navigationActions(this)

    private fun navigateToShoppingList() {
        navigator.navigateToShoppingList(this)
    }
}
