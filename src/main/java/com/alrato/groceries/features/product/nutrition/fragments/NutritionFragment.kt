/*
 * Shows a product's nutrition rows in a vertical list and ties the app bar and toolbar to that
 * list. Loading is requested once in onCreate, before any view exists, and the view model's state
 * is then collected into the adapter while the view lifecycle is at least started. The adapter is
 * read back from the RecyclerView, so collection relies on setupRecyclerView having installed it.
 */
package com.alrato.groceries.features.product.nutrition.fragments

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.NutritionAdapter
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import common.BaseFragment
import common.NutritionViewModel
import databinding.FragmentNutritionBinding
import kotlinx.coroutines.launch
import scopes.fragmentScope
import viewmodel.NutritionViewModelImpl
import views.setVisible

internal class NutritionFragment : BaseFragment<FragmentNutritionBinding>() {

    override fun getScreenName(): FirebaseScreen.ProductNutrients = FirebaseScreen.ProductNutrients(productLineNumber)

    private val viewModel: NutritionViewModel by viewModels<NutritionViewModelImpl>()
    /**
     * The value is read from the arguments on each access, and requireNotNull throws when the
     * bundle or the "product_line_number" entry is absent.
     */
    private val productLineNumber: String
        get() = requireNotNull(arguments?.getString("product_line_number"))
    /**
     * The adapter is cast back from the view on each access, so this throws if no NutritionAdapter
     * has been set.
     */
    private val nutritionAdapter: NutritionAdapter get() = binding.rvNutrition.adapter as NutritionAdapter

    override fun setupBinding(): FragmentNutritionBinding {
        return FragmentNutritionBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading runs once per fragment instance, not again when only the view is recreated.
        viewModel.loadNutritionInfo()
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupToolbar()
        setupRecyclerView()
    }

    override fun setupUiBindings() {
        fragmentScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts anew each time
            // it is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    // Each emitted state is turned into rows, and the whole list is submitted.
                    nutritionAdapter.submit(it.rows())
                }
            }
        }
    }

    private fun setupRecyclerView() = with(binding.rvNutrition) {
        layoutManager = LinearLayoutManager(context)
        adapter = NutritionAdapter()
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // If no row is laid out, findFirstVisibleItemPosition returns NO_POSITION (-1), which
            // also differs from 0 and shows the app bar.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The app bar is shown once the first row has scrolled out of view
                updateAppBarVisibility(
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() != 0,
                )
            }
        })
    }

    private fun updateAppBarVisibility(visible: Boolean) {
        binding.appbarLayout.setVisible(visible)
    }

    private fun setupToolbar() {
        binding.toolbarView.title.setText(R.string.product_nutrition_title)
        binding.toolbarView.toolbar.setNavigationOnClickListener {
            // The press goes through the dispatcher, so registered back callbacks handle it first.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun getLogTag(): String = "NutritionFragment"

    companion object
}
