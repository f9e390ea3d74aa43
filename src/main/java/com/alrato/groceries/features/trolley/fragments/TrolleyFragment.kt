/*
 * Shows the trolley tab: a list driven by the activity-shared trolley presenter, and a summary
 * panel fed by the booked slot view model. onViewCreated wires the adapter's callbacks to the
 * presenter and navigator. It then observes LiveData and collects the presenter's flows only while
 * the view is started. Both loading changes and slot data re-render the summary. The binding
 * exists only between onCreateView and onDestroyView, so every binding use must fall inside that
 * window.
 */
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
import app.cache.mapping.toTrolleyTotals
import app.mapping.toSharedQuantity
import app.navigation3.NoteNavigator
import app.trolley.summary.TrolleySummaryMapper
import bookslot.BookedSlotViewModel
import com.alrato.analytics.firebase.models.FirebaseScreen
import navigation.NavigationDestination
import presenter.TrolleyPresenterContract
import product.drawer.DrawerListener
import screens.HomeActivityView
import screen.TrolleyViewState

@AndroidEntryPoint
class TrolleyFragment : TrolleyTabFragmentBase(), DrawerListener {

    /**
     * Scoped to the activity, so the trolley state outlives this fragment's view and is shared
     * with other fragments of the same activity.
     */
    private val viewModel: TrolleyPresenter by activityViewModels()

    private val presenter: TrolleyPresenterContract
        get() = viewModel

    private var _binding: FragmentTrolleyBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentTrolleyBinding
        get() = _binding!!

    /**
     * Valid only after onViewCreated has set the list's adapter; before that the cast fails.
     */
    private val trolleyAdapter: TrolleyAdapter
        get() = binding.trolleyScreen.trolleyList.adapter as TrolleyAdapter

    private val fetchBrandsViewModel: FetchBrandsViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike the other view models, so it is recreated with the fragment.
     */
    private val showImpulseBuysViewModel: ShowImpulseBuysViewModel by viewModels()
    /**
     * The host's booked slot and checkout state, shared with the activity's slot banner.
     */
    private val bookedSlotViewModel: BookedSlotViewModel by activityViewModels()

    @Inject
    internal lateinit var navigator: ExternalNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTrolleyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view, so its callbacks always reach the current presenter
        // and navigator.
        binding.trolleyScreen.trolleyList.adapter = TrolleyAdapter(
            onRetry = presenter::refreshData,
            onShoppingListClick = ::navigateToShoppingList,
            navigationActions = ::getNavigationActions,
            onAddProduct = ::onAddProductClicked,
            onQuantityChanged = presenter::changeQuantity,
            onEditNote = { item ->
                NoteNavigator(requireActivity(), item.internalId, item.lineNumber.orEmpty(), item.noteToShopper.orEmpty()).openNote()
            },
        )

        // Observed with no handler so the sources stay active while the view is alive.
        fetchBrandsViewModel.brandIds.observe(viewLifecycleOwner) { }
        showImpulseBuysViewModel.trolleyItems.observe(viewLifecycleOwner) { }

        // Re-rendering the summary on every loading change keeps its pending checkout in step with
        // trolley reloads.
        presenter.trolley.map { it.isLoading() }.observe(viewLifecycleOwner) { isLoading ->
            trolleyAdapter.setLoading(isLoading)
            renderSummary()
        }

        // The summary shows the totals and checkout once the trolley and the booked slot are known.
        binding.summaryView.setCallbacks(this, false)
        bookedSlotViewModel.slotData.observe(viewLifecycleOwner) { renderSummary() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Child coroutines are cancelled on stop and relaunched on start, so observeTrolley
            // and every collector restart each time the view returns to the foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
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
        // The summary is released while the binding is still set; after _binding is nulled, any
        // binding access would throw.
        binding.summaryView.release()
        _binding = null
    }

    private fun onAddProductClicked(product: Product, position: Int) {
        // The add runs only through the sign-in check; a personalised cake opens its options
        // instead of being added directly.
        presenter.doWhenSignedIn {
            if (product.isPersonalisedCake) {
                presenter.showProductOptions(product)
            } else {
                presenter.addProduct(product, position, FirebaseScreen.Trolley)
            }
        }
    }

    /** The summary waits (its checkout pending) while this tab reloads the trolley. */
    private fun renderSummary() {
        // Nothing is drawn until both slot data and its trolley totals exist; the summary keeps
        // its previous state.
        val slotData = bookedSlotViewModel.slotData.value ?: return
        val totals = slotData.trolleyEntity.trolleyTotals ?: return
        // With no trolley value yet, refreshing defaults to true, so checkout stays pending until
        // the first trolley state arrives.
        val checkoutState = slotData.checkoutState.copy(isTrolleyRefreshing = presenter.trolley.value?.isLoading() ?: true)
        binding.summaryView.setViewState(TrolleySummaryMapper(totals.toTrolleyTotals(), checkoutState).toViewState())
    }

    /** The summary's checkout button: checkout opens once a slot is booked, the minimum is met and no conflict is left. */
    override fun onClose() {
        // A missing trolley value gives null, not false, so checkout does not open before the
        // trolley has loaded.
        if (bookedSlotViewModel.slotData.value?.checkoutState?.canCheckout() == true && presenter.trolley.value?.isLoading() == false) {
            (activity as? HomeActivityView)?.openCheckout(FirebaseScreen.Trolley)
        }
    }

    /** The summary's book-slot button. */
    override fun onOpen() {
        (activity as? HomeActivityView)?.openBookSlot()
    }

    /**
     * Left empty: the summary's reset callback has no effect on this tab.
     */
    override fun onReset() {}

    private fun render(state: TrolleyViewState) {
        trolleyAdapter.submitState(state)
    }

    /**
     * The navigator builds the map each time the adapter asks for it.
     */
    private fun getNavigationActions(): Map<Int, NavigationDestination> = navigator.navigationActions(this)

    private fun navigateToShoppingList() {
        navigator.navigateToShoppingList(this)
    }
}
