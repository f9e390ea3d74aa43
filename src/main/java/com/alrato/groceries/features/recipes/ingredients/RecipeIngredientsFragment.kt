/*
 * The fragment builds its view model only when it is first read, from the injected factory, the
 * graph-scoped IngredientsViewModel and a SavedStateHandle. setupLayout draws the Compose screen
 * from ingredientsState and collects one-off events into onAction. It then tracks the screen and
 * fetches data. onAction either shows the add-all dialog, whose buttons send ConflictResponse back
 * through onEvent, or navigates to the conflicts screen.
 */
package com.alrato.groceries.features.recipes.ingredients

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.conflict2.ConflictResponse
import app.conflict2.RecipeIngredientsViewModel
import app.conflict2.TrolleyConflictAction
import app.databinding.common.ComposeFragmentBinding
import app.extensions2.navigateWithSelectedTab
import app.ingredients.navigation.IngredientsViewModel
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.typography.AlratoTheme
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.recipes.ingredients.ui.dialog.RecipeIngredientsActions
import com.alrato.groceries.shared.models.product.Product
import javax.inject.Inject
import kotlinx.coroutines.launch
import recipe.ingredients.ui.RecipeIngredientsScreen
import search.list.SearchListItem

/**
 * The recipe's ingredients (recipes_nav_graph's recipe_ingredients_screen): the products of the
 * content that RecipesFragment puts on the graph-scoped IngredientsViewModel, and an action that
 * adds them all to the trolley.
 */
class RecipeIngredientsFragment : HiltRecipeIngredientsFragment<ComposeFragmentBinding>() {
    /**
     * Injected on attach by HiltRecipeIngredientsFragment.inject(). It is lateinit, so it must not
     * be read before attach.
     */
    @Inject
    internal lateinit var viewModelFactory: RecipeIngredientsViewModel.Factory

    // The same instance RecipesFragment filled before navigating here.
    private val sharedViewModel by navGraphViewModels<IngredientsViewModel>(R.id.recipes_nav_graph)

    /**
     * This lambda runs only on the first read of viewModel, which happens in setupLayout after
     * injection. That is why viewModelFactory is already set when it runs.
     */
    private val viewModel by viewModels<RecipeIngredientsViewModel> {
        viewModelFactory {
            initializer {
                // createSavedStateHandle builds the handle from this fragment's creation extras.
                viewModelFactory.create(FirebaseScreen.RecipeIngredients, sharedViewModel, createSavedStateHandle())
            }
        }
    }

    override val logTag: String
        get() = "RecipeIngredientsFragment"

    override fun setupBinding(): ComposeFragmentBinding = ComposeFragmentBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        binding.composeView.apply {
            setDisposeOnLifecycleDestroyed()

            setContent {
                AlratoTheme {
                    // Collection pauses below STARTED, and each new state recomposes the column.
                    val state by viewModel.ingredientsState.collectAsStateWithLifecycle()
                    Column {
                        // This screen is always drawn. Its retry calls fetchData again.
                        RecipeIngredientsScreen(viewState = state, onRetryClick = viewModel::fetchData)
                        if (state.showIngredients) {
                            // weight(1f) gives the list the height left over, which keeps the
                            // add-all button visible below it.
                            LazyColumn(modifier = Modifier.weight(1f)) {
                                // Only servings headers and product content rows show text. Every
                                // other SearchListItem kind draws nothing.
                                items(state.products) { item ->
                                    when (item) {
                                        is SearchListItem.ServingsHeader -> Text(item.title, Modifier.padding(16.dp))
                                        is SearchListItem.ProductItem.Content -> Text(item.product.name, Modifier.padding(16.dp))
                                        else -> Unit
                                    }
                                }
                            }
                        }
                        if (state.showAddItemsButton) {
                            Button(onClick = viewModel::onAddAllClicked, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                                Text(stringResource(R.string.recipe_ingredients_add_all))
                            }
                        }
                    }
                }
            }
        }

        // Collection restarts each time the view returns to STARTED and ends with the view
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(::onAction)
            }
        }
        // Both calls run on every setupLayout, so the screen is tracked and fetched again each
        // time.
        viewModel.trackIngredientsShown()
        viewModel.fetchData()
    }

    private fun onAction(action: TrolleyConflictAction) {
        // Any other TrolleyConflictAction is ignored here.
        when (action) {
            is TrolleyConflictAction.DisplayIngredientsConfirmation -> showAddAllDialog(action)
            is TrolleyConflictAction.AddToTrolleyConflicts -> openConflicts(action.products)
            else -> Unit
        }
    }

    // The products add-all left out, with their conflicts; only from this screen, so a repeated event opens it once.
    private fun openConflicts(products: List<Product>) {
        // The products travel as a parcelable list. recipe_id is null when the shared content or
        // its ingredientsData is absent.
        val args = Bundle().apply {
            putParcelableArrayList("ingredients_conflicts_data", ArrayList(products))
            putParcelable("recipe_id", sharedViewModel.currentContent?.ingredientsData?.recipeId)
        }
        // Navigates from this screen's destination id to the conflicts screen, passing args.
        findNavController().navigateWithSelectedTab(
            R.id.recipe_ingredients_screen,
            R.id.recipe_ingredients_conflicts_screen,
            args,
        )
    }

    // Yes adds every ingredient; OK when some are already in the trolley (only the rest are added).
    private fun showAddAllDialog(action: TrolleyConflictAction.DisplayIngredientsConfirmation) {
        val confirm = if (action.addAll) {
            RecipeIngredientsActions.AddAllItemsToTrolley
        } else {
            RecipeIngredientsActions.AddSomeItemsToTrolley
        }
        // The message shows ingredientsCount. Cancel sends Dismiss. Backing out or tapping outside
        // only tracks the dismissal and sends no ConflictResponse.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.recipe_ingredients_add_all_dialog_text, action.ingredientsCount))
            .setPositiveButton(confirm.actionText.resolve(resources)) { _, _ ->
                viewModel.trackAddAllClicked()
                // The click is tracked before Confirm reaches the view model.
                viewModel.onEvent(ConflictResponse.Confirm)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> viewModel.onEvent(ConflictResponse.Dismiss) }
            .setOnCancelListener { viewModel.trackDismissed() }
            .show()
    }
}
