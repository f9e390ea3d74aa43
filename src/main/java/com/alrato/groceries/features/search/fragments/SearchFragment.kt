/*
 * Runs a search-suggestions screen: an EditText in the toolbar feeds a debounced stream of typed
 * text to the view model, and a Compose screen renders the suggestion state the view model
 * exposes. Submitted or tapped terms are routed to recipes, meal deals or search results, with
 * recipe and meal-deal keywords taking priority. Effects from the view model's searchResults flow
 * are dispatched back to this fragment as a SearchViewEffectHandler, which navigates to
 * multi-search, dismisses, or shows error dialogs. Several navigation methods branch on
 * viewModel.isEmpty(): when true they navigate inside the nav graph with the search tab selected,
 * otherwise they start another screen or finish the activity. The typed term survives recreation
 * through saved state under SEARCH_TERM, with the fragment arguments as fallback.
 */
package com.alrato.groceries.features.search.fragments

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.bindingadapters.TypefaceProvider
import colourprofile.ColourProfileBuilder
import colourprofile.LocalColourProfile
import com.jakewharton.rxbinding4.widget.textChangeEvents
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.search.fragments.model.SearchType
import app.databinding.SearchFragmentBinding
import app.extensions2.getColor as getColorCompat
import app.extensions2.navigateWithSelectedTab
import app.extensions2.viewLifecycleScope
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.StatusBarStyle.setStatusBarMode as setStatusBarStyle
import app.snackbar.helpers.showKeyboard
import app.util.KeyboardUtils.hideKeyboard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import disposableextensions.addTo
import kotlinx.coroutines.launch
import app.torroza.ZendaZaLandingLauncher
import app.navigation3.RecipesNavigator
import app.navigation3.ShoppingListNavigator
import productlist.BaseFragment
import productlist.SearchViewEffect as SearchSuggestionsViewEffect
import productlist.SearchViewEffectHandler
import productlist.SearchView2 as SearchViewModel
import app.search.MultiSearchExperiment
import app.search4.SearchSuggestionsScreen
import textcase.normaliseCase
import app.typography.AlratoTheme
import viewmodel.SearchSuggestionsViewModel
import java.util.concurrent.TimeUnit

class SearchFragment : BaseFragment<SearchFragmentBinding>(), SearchViewEffectHandler {

    /**
     * Declared as SearchViewModel but created as SearchSuggestionsViewModel, so only the declared
     * type's members are used here.
     */
    private val viewModel: SearchViewModel by viewModels<SearchSuggestionsViewModel>()

    override val logTag get() = "SearchFragment"

    override val screenName get() = FirebaseScreen.SearchAutoSuggest

    override fun setupBinding(): SearchFragmentBinding {
        return SearchFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The move transition animates views shared with the previous screen into place as this
        // fragment enters.
        sharedElementEnterTransition =
            TransitionInflater.from(context).inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // setupUi reads binding.composeView, so it has to run after super.onCreateView has
        // produced the view.
        setupUi(binding.composeView)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the term held in the view model's state rather than the EditText text;
        // restoreSearchTerm reads it back under the same key.
        outState.putString(SEARCH_TERM, viewModel.searchItems.value.searchTerm)
    }

    private fun setupUi(composeView: ComposeView) {
        // The composition is disposed when the view leaves the window or is released from a pool,
        // not when the fragment's lifecycle ends.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        // The colour profile is built once per setupUi call and handed to the whole composition
        // through LocalColourProfile.
        val colourProfile = ColourProfileBuilder(composeView).build()
        composeView.setContent {
            AlratoTheme {
                CompositionLocalProvider(LocalColourProfile provides colourProfile) {
                    // collectAsState makes SearchSuggestionsScreen recompose each time searchItems
                    // emits a new state.
                    val searchItemsState = viewModel.searchItems.collectAsState()
                    SearchSuggestionsScreen(
                        viewState = searchItemsState.value,
                        voucherScrollState = rememberLazyListState(),
                        onMultiSearchTeaserClick = ::onMultiSearchTeaserClick,
                        onItemClick = ::selectSuggestion
                    )
                }
            }
        }
    }

    private fun clearInput() {
        searchBarEditText.setText("")
        // Clearing the text also fires a text change event, but clearSearch is called directly so
        // suggestions vanish at once instead of after the 400 ms debounce.
        clearSearch()
    }

    private fun onEditorAction(actionId: Int): Boolean {
        // Only the IME search action is consumed; returning false for any other action leaves it
        // to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onSearchSubmitted(searchTerm)
            return true
        }
        return false
    }

    private fun onMultiSearchTeaserClick() {
        // Only tells the view model to show progress; this method does not navigate.
        viewModel.showProgress()
    }

    // Keywords open the recipes or meal deals screens instead of search results.
    private fun onSearchSubmitted(searchTerm: String) {
        hideKeyboard(requireContext(), searchBarEditText)
        // Recipe keywords are checked before meal-deal keywords, and anything matching neither
        // becomes a normal search.
        when {
            isRecipeKeyword(searchTerm) -> navigateToRecipes()
            isTorroZaKeyword(searchTerm) -> navigateToZendaZa()
            else -> navigateToSearchResults(searchTerm, SearchType.Normal)
        }
    }

    private fun onSearchTextChanged(text: String) {
        // One character or none clears the suggestions, for example "m" clears while "mi" requests
        // suggestions. The request uses searchTerm, the EditText's text at the moment the
        // debounced value arrives.
        if (text.length > 1) {
            showSearchTerm(searchTerm)
        } else {
            clearSearch()
        }
    }

    /**
     * Same routing as a submitted search, but the results screen gets SearchType.Suggested and the
     * keyboard is not hidden here.
     */
    private fun selectSuggestion(suggestion: String) {
        when {
            isRecipeKeyword(suggestion) -> navigateToRecipes()
            isTorroZaKeyword(suggestion) -> navigateToZendaZa()
            else -> navigateToSearchResults(suggestion, SearchType.Suggested)
        }
    }

    // Restores the term from saved state, falling back to the fragment arguments.
    private fun restoreSearchTerm(savedInstanceState: Bundle?) {
        // A saved term wins over the arguments; if neither has one the field starts as "".
        // requireArguments throws when the fragment has no arguments and there is no saved term.
        val initialSearchTerm =
            savedInstanceState?.getString(SEARCH_TERM) ?: requireArguments().getString(SEARCH_TERM).orEmpty()
        searchBarEditText.setText(initialSearchTerm)
        // Focus is posted to the view's queue so it runs after the current layout setup has
        // finished.
        searchBarEditText.post {
            focusSearchBar()
        }
    }

    private fun focusSearchBar() {
        searchBarEditText.showKeyboard()
        // Puts the cursor after the restored text so typing continues at the end.
        searchBarEditText.setSelection(searchBarEditText.length())
    }

    /**
     * Meal-deal keywords count only while viewModel.hasSearchTerms() is true. The term is
     * case-normalised and trimmed, so surrounding spaces still match either string resource.
     */
    private fun isTorroZaKeyword(searchTerm: String) =
        viewModel.hasSearchTerms() &&
                normaliseCase(searchTerm).trim().let {
                    it == getString(R.string.search_meal_deal_keyword) || it == getString(R.string.search_meal_deals_keyword)
                }

    /**
     * Unlike the meal-deal check, this one does not trim and has no hasSearchTerms condition, so a
     * keyword with a trailing space falls through to a normal search.
     */
    private fun isRecipeKeyword(searchTerm: String) =
        normaliseCase(searchTerm).let {
            it == getString(R.string.search_recipe_keyword) || it == getString(R.string.search_recipes_keyword)
        }

    private fun updateClearButtonAndTypeface(isEmpty: Boolean) {
        val context = requireContext()
        val boldFont = TypefaceProvider.getBoldTypeface(context)
        val regularFont = TypefaceProvider.getMediumAltTypeface(context)
        // An empty field hides the clear button and uses the bold typeface; any text shows the
        // button and switches to the medium alt typeface.
        clearButton.visibility = if (isEmpty) View.GONE else View.VISIBLE
        searchBarEditText.typeface = if (isEmpty) boldFont else regularFont
    }

    private fun handleViewEffect(searchSuggestionsViewEffect: SearchSuggestionsViewEffect) {
        // The effect calls back into this handler, which ends up in navigateToMultiSearch, dismiss
        // or one of the error methods.
        searchSuggestionsViewEffect.dispatch(this)
    }

    private fun navigateToZendaZa() {
        if (viewModel.isEmpty()) {
            findNavController().navigateWithSelectedTab(R.id.search_screen, R.id.navigate_to_meal_deals_landing_screen)
        } else {
            ZendaZaLandingLauncher(requireContext()).launch()
        }
    }

    private fun navigateToRecipes() {
        if (viewModel.isEmpty()) {
            findNavController().navigateWithSelectedTab(R.id.search_screen, R.id.navigate_to_recipes_screen)
        } else {
            RecipesNavigator(requireContext()).openRecipes()
        }
    }

    private fun navigateToSearchResults(searchTerm: String, searchType: SearchType) {
        // The term and type go to the results screen in the bundle, and the search bar root and
        // clear button are paired with transition names so the matching views there animate
        // across.
        findNavController().navigateWithSelectedTab(
            R.id.search_screen,
            R.id.navigate_from_search_to_search_results,
            bundleOf(
                SEARCH_TERM to searchTerm,
                SEARCH_TYPE to searchType

            ), null,
            FragmentNavigatorExtras(
                binding.content.root to getString(R.string.search_bar_transition_name),
                clearButton to getString(R.string.search_bar_close_transition_name)
            )
        )
    }

    private fun navigateUp() {
        if (viewModel.isEmpty()) {
            findNavController().navigateUp()
        } else {
            // Finishes the host activity and runs its return transition first.
            ActivityCompat.finishAfterTransition(requireActivity())
        }
    }

    override fun dismiss() {
        if (viewModel.isEmpty()) {
            findNavController().navigateWithSelectedTab(R.id.search_screen, R.id.navigate_to_shopping_list_screen)
        } else {
            ShoppingListNavigator(requireContext(), MultiSearchExperiment.TRY_MULTI_SEARCH).start()
        }
    }

    override fun navigateToMultiSearch(searchTerms: List<String>) {
        // The term count is passed to the view model before navigating. The list is copied into an
        // ArrayList so the bundle holds a concrete list type.
        viewModel.showSearchTermsCount(searchTerms.size)
        findNavController().navigateWithSelectedTab(
            R.id.search_screen,
            R.id.navigate_from_search_to_multi_search_results,
            bundleOf(
                "SEARCH_TERMS" to ArrayList(searchTerms),
                "journey_origin" to MultiSearchExperiment.TRY_MULTI_SEARCH
            )
        )
    }

    override fun showGenericError() {
        showRequestFailedDialog()
    }

    override fun showNetworkError() {
        showNoNetworkErrorDialog()
    }

    override fun showSslError() {
        showSslErrorDialog()
    }

    fun clearSearch() {
        viewModel.clearSearch()
    }

    fun showSearchTerm(searchTerm: String) {
        viewModel.showSearchTerm(searchTerm)
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        // After the base setup come the status bar, the toolbar, then the restored term. The
        // toolbar step clears the hint before the text is set.
        super.setupLayout(savedInstanceState)
        setupStatusBar()
        setupToolbar()
        restoreSearchTerm(savedInstanceState)
    }

    private fun setupStatusBar() {
        binding.root.applyStatusBarPadding()
        setStatusBarStyle(requireActivity().window, true, -1)
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        searchBarEditText.hint = ""
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.navigationIcon?.let {
            // mutate() gives this icon its own drawable state, so the tint does not carry over to
            // other users of the same resource.
            DrawableCompat.setTint(
                it.mutate(),
                requireContext().getColorCompat(R.color.wEarlGrey)
            )
        }
        toolbar.setNavigationOnClickListener {
            navigateUp()
        }
        toolbar.setNavigationContentDescription(R.string.acc_navigate_up)
    }

    override fun setupUiBindings() {
        // doOnNext runs on every keystroke before the debounce, so the clear button and typeface
        // update at once. Suggestion requests wait for a 400 ms pause: typing "milk" quickly gives
        // a single onSearchTextChanged call.
        searchBarEditText.textChangeEvents()
            .doOnNext {
                updateClearButtonAndTypeface(
                    isEmpty = it.view.text.isEmpty()
                )
            }
            .debounce(400L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .map { it.view.text.toString() }
            .subscribe(this::onSearchTextChanged)
            .addTo(disposables)

        searchBarEditText.setOnEditorActionListener { _, actionId, _ ->
            onEditorAction(actionId)
        }

        clearButton.setOnClickListener {
            clearInput()
        }

        viewLifecycleScope.launch {
            // Effects are collected only while the view is resumed. Collection is cancelled on
            // pause and restarted on resume, so no navigation or dialog is triggered while paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.searchResults.collect { viewEffect ->
                    handleViewEffect(viewEffect)
                }
            }
        }
    }

    /**
     * These getters read binding on each access, so they are only valid while the view binding
     * exists.
     */
    private val searchBarEditText: EditText
        get() = binding.content.searchBarEditText

    private val searchTerm: String
        get() = searchBarEditText.text.toString()

    private val clearButton: ImageButton
        get() = binding.content.clearButton

    companion object {

        /**
         * The same key is used for saved state, the incoming arguments and the bundle sent to the
         * results screen.
         */
        private const val SEARCH_TERM = "search_term"
        private const val SEARCH_TYPE = "search_type"
    }
}
