/*
 * Shows a product's ingredients in a scrolling list under a toolbar with a back button. Loading
 * starts in onCreate through the view model. Once the view exists, its UI state is collected while
 * the view is at least started, and the items from each emission are submitted to the list
 * adapter. Scrolling toggles the app bar's visibility. The analytics screen name carries the
 * product line number taken from the fragment arguments.
 */
package com.alrato.groceries.features.product.ingredients.fragments

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import adapter.IngredientsAdapter
import viewmodel.IngredientsViewModel
import extensions.fragmentScope
import kotlinx.coroutines.launch
import databinding.FragmentIngredientsBinding
import utils.AppBarUtils
import base.BaseFragment
import base.BaseViewModel

class IngredientsFragment : BaseFragment<FragmentIngredientsBinding>() {
    private val viewModel: BaseViewModel by viewModels<IngredientsViewModel>()
    /**
     * Casts the adapter that setupRecyclerView installs, so it can only be read after that method
     * has run.
     */
    private val ingredientsAdapter: IngredientsAdapter get() = binding.list.adapter as IngredientsAdapter
    /**
     * Read from the arguments on each access and throws if "product_line_number" is missing.
     */
    private val productLineNumber get() = requireNotNull(arguments?.getString("product_line_number"))

    override fun getLogTag() = "IngredientsFragment"

    override fun getScreenName(): FirebaseScreen.ProductIngredients {
        return FirebaseScreen.ProductIngredients(productLineNumber)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so loading starts once per fragment instance and not again each time
        // the view is recreated.
        viewModel.loadData()
    }

    override fun setupBinding(): FragmentIngredientsBinding = FragmentIngredientsBinding.inflate(layoutInflater)
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupToolbar()
        setupRecyclerView()
    }

    override fun setupUiBindings() {
        fragmentScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // the list is resubmitted from the current state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .collect { ingredientsAdapter.submitList(it.items()) }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = IngredientsAdapter()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Shows the app bar when i2() returns a non-zero value and hides it when it
                    // returns zero, checked on every scroll event.
                    val scrolledDown = (recyclerView.layoutManager as LinearLayoutManager).i2() != 0
                    setAppBarVisible(scrolledDown)
                }
            })
        }
    }

    private fun setAppBarVisible(visible: Boolean) {
        AppBarUtils.setVisible(binding.appbarLayout, visible)
    }

    private fun setupToolbar() {
        binding.baseAppBarBack.title.setText(R.string.product_ingredients_title)
        // Goes through the activity's back dispatcher so that any registered back callbacks still
        // run.
        binding.baseAppBarBack.back.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    companion object
}
