/*
 * Shows a paged list of reviews for one product, with a back-navigating toolbar whose elevation
 * follows the list's scroll position. setupLayout wires the insets, toolbar and recycler, and
 * setupUiBindings then collects the view model's state and requests the first page. The endless
 * scroll listener asks the same view model for further pages. Each emitted state either replaces
 * the adapter's list or, when there are no items and an error is flagged, opens a dialog chosen by
 * the error kind.
 */
package com.alrato.groceries.features.product.reviews.fragments

import app.reviews2.ReviewsAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import app.connectivity.ConnectivityHandler2
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ReviewsFragmentBinding
import decoration.InsetDividerDecoration
import app.caldetia.errors.CaldeTiaError
import app.reviews.state.BaseFragment
import app.reviews.state.ReviewsViewState
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.getDrawableCompat
import app.snackbar.helpers.setElevationEnabled
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.alrato.core.fragments.getViewLifecycleScope
import app.productlist.adapter.EndlessScrollListener
import product.reviews.ReviewsViewModel

@AndroidEntryPoint
class ReviewsFragment : BaseFragment<ReviewsFragmentBinding>() {

    @Inject
    lateinit var viewModelFactory: ConnectivityHandler2
    private val viewModel: ReviewsViewModel by viewModels()

    private lateinit var scrollListener: EndlessScrollListener

    override val logTag = "ReviewsFragment"

    /**
     * Evaluated on every access, so it re-reads the fragment arguments each time and throws if the
     * product line number is missing.
     */
    override val screenName get() =
        FirebaseScreen.ProductReviews(getProductLineNumber())

    override fun setupBinding() = ReviewsFragmentBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        binding.setupInsets()
        binding.setupToolbar()
        binding.setupRecyclerView()
    }

    override fun setupUiBindings() {
        getViewLifecycleScope().launch {
            // Collection is cancelled when the view drops below STARTED and relaunched when it
            // returns, so states are never applied to a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::handleViewState)
            }
        }

        // Called after the collector is launched, so the fragment is already collecting when this
        // request is made.
        viewModel.loadReviews()
    }

    private fun handleViewState(state: ReviewsViewState) {
        // Items take precedence, so an error flag is ignored while items exist, and an empty state
        // without an error leaves the current list on screen.
        if (state.reviewItems.isNotEmpty()) {
            binding.getReviewsAdapter().submitList(state.reviewItems)
        } else if (state.hasError) {
            // The non-null assertion throws if hasError is true while errorType is null.
            showError(state.errorType!!)
        }
    }

    private fun ReviewsFragmentBinding.setupRecyclerView() {
        val context = requireContext()
        // The adapter is created here and must exist before handleViewState or the divider setup
        // call getReviewsAdapter.
        reviewsRecycler.adapter = ReviewsAdapter(isEntertaining())
        LinearLayoutManager(context).also { layoutManager ->
            reviewsRecycler.layoutManager = layoutManager
            // Requests the next page of reviews when the end of the list is reached.
            scrollListener = object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore() {
                    viewModel.loadMoreReviews()
                }
            }
            // The divider is added only if the drawable resolves, and it follows the adapter's
            // span lookup to decide where dividers apply.
            context.getDrawableCompat(R.drawable.item_divider_with_margins)?.let { itemDecor ->
                reviewsRecycler.addItemDecoration(
                    InsetDividerDecoration(
                        context = context,
                        orientation = layoutManager.orientation,
                        divider = itemDecor,
                        ruleSet = getReviewsAdapter().createSpanLookup(),
                        overrideMarginRes = R.dimen.review_item_divider_margin
                    )
                )
            }
        }
        // Attached after the also block, which is where scrollListener is first assigned.
        reviewsRecycler.addOnScrollListener(scrollListener)
    }

    private fun showError(errorType: CaldeTiaError) {
        if (errorType.isNetworkError) {
            showNoNetworkErrorDialog()
        } else {
            showRequestFailedDialog()
        }
    }

    private fun ReviewsFragmentBinding.setupInsets() {
        root.applyStatusBarPadding()
    }

    private fun ReviewsFragmentBinding.setupToolbar() {
        toolbarContainer.titleView.setText(R.string.product_reviews_title)
        toolbarContainer.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbarContainer.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // If the list is already laid out, the lift state is set immediately; otherwise a one-shot
        // listener sets it after the first layout.
        if (reviewsRecycler.isLaidOut && !reviewsRecycler.isLayoutRequested) {
            setAppBarLifted(reviewsRecycler.scrollY > 0)
        } else {
            reviewsRecycler.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so this runs only once, not on every later relayout.
                    v.removeOnLayoutChangeListener(this)
                    setAppBarLifted(v.scrollY > 0)
                }
            })
        }
        // A vertical offset of 0 means the list is at the top, which turns elevation off; any
        // positive offset turns it on.
        reviewsRecycler.setOnScrollChangeListener { _, _, _, _, _ ->
            setAppBarLifted(reviewsRecycler.computeVerticalScrollOffset() > 0)
        }
    }

    // Elevates the app bar while the list is scrolled away from the top.
    private fun ReviewsFragmentBinding.setAppBarLifted(visible: Boolean) {
        appBarLayout.setElevationEnabled(visible)
    }

    private fun ReviewsFragmentBinding.getReviewsAdapter(): ReviewsAdapter {
        // The cast fails if the adapter is missing or has been replaced by another type.
        return reviewsRecycler.adapter as ReviewsAdapter
    }

    private fun getProductLineNumber(): String {
        // Throws IllegalArgumentException when the argument is absent.
        return requireNotNull(arguments?.getString("product_line_number"))
    }

    private fun isEntertaining(): Boolean {
        // Defaults to false when there are no arguments.
        return arguments?.getBoolean("IS_ENTERTAINING") ?: false
    }

    companion object
}
