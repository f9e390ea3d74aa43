/*
 * Shows a promotion screen where a bottom Compose panel drives a product list for the current
 * incomplete offer. While the view is started, it collects offers and sync effects from the view
 * model. Each new offer replaces the child product list fragment and hands the offer id to it as a
 * search key. It then fades the header out, rewrites it, and fades it back in or expands the app
 * bar. Sync effects become success snackbars anchored above the panel or a sheet tagged
 * "individual_conflicts", and panel buttons either refresh the offer or leave the screen.
 */
package com.alrato.groceries.features.productcatalogue.valsavik.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.valsavik.ui.model.IncompleteOffer
import app.offers2.OfferCompletionState as IncompleteOfferEffect
import app.offers2.OfferButtonAction as ValsaVikAction
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.ui.utils.StringContent
import app.databinding.PromotionFragmentBinding
import navigation.NavigationDestination
import app.snackbar.helpers.applyStatusBarPadding
import app.view.setPaddingBottom
import app.view.setVisible
import valsavik.ValsaVikScreen
import kotlinx.coroutines.launch
import app.navigation.ActivityFinisher
import app.valsavik.ValsaVikViewModel
import app.valsavik.ValsaVikRepository as ValsaVikViewModelContract
import productlist.ProductListFragment
import app.extensions2.viewLifecycleScope
import app.snackbar.messages.SnackbarContent
import app.snackbar.messages.ContentSnackbar as AlratoSnackbar
import app.typography.AlratoTheme

class ValsaVikFragment : ValsaVikFragmentBase() {
	private val viewModel: ValsaVikViewModelContract by viewModels<ValsaVikViewModel>()

	override val screenName get() = FirebaseScreen.ValsaVik
	override fun isWinePromotion() = false

	override fun getSearchTabs(): Map<Int, NavigationDestination> = emptyMap()

	override fun setupBinding(): PromotionFragmentBinding {
		val binding = super.setupBinding()
		// The panel receives the view model's state value as read when this content is set, and
		// its button clicks go to onValsaVikButtonClicked.
		binding.valsaVikView.setContent {
			AlratoTheme {
				ValsaVikScreen(
					viewState = viewModel.state.value,
					onButtonClick = ::onValsaVikButtonClicked
				)
			}
		}
		return binding
	}

	override fun createNavigateUpAction() = super.createNavigateUpAction().copy(
		icon = R.drawable.ic_close,
		contentDescription = R.string.close
	)

	override fun setupLayout(savedInstanceState: Bundle?) {
		super.setupLayout(savedInstanceState)
		binding.root.applyStatusBarPadding()
		binding.incompletePromotionDescription.setVisible()

		// When the panel already has a settled height, the list is padded at once so its last rows
		// are not hidden under the panel; otherwise padding waits for the first layout pass.
		if (binding.valsaVikView.isLaidOut && !binding.valsaVikView.isLayoutRequested) {
			binding.productListContainer.setPaddingBottom(binding.valsaVikView.height)
		} else {
			binding.valsaVikView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
				override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
					// Removing the listener first makes it one-shot, so later relayouts of the
					// panel do not reapply the padding.
					v.removeOnLayoutChangeListener(this)
					binding.productListContainer.setPaddingBottom(binding.valsaVikView.height)
				}
			})
		}
	}

	override fun setupUiBindings() {
		super.setupUiBindings()
		viewLifecycleScope.launch {
			// Both collectors are cancelled when the view drops below STARTED and relaunched on
			// return, so offers and snackbars are not handled while the screen is hidden.
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				launch { viewModel.observeValsaVik().collect(::onNextOffer) }
				launch { viewModel.observeSyncStatus().collect(::onViewEffect) }
			}
		}
	}

	private fun onValsaVikButtonClicked(action: ValsaVikAction) {
		when (action) {
			is ValsaVikAction.NextOfferAction -> viewModel.refresh()
			is ValsaVikAction.TrolleyAction -> {
				// findNavController throws when the fragment has no NavController; runCatching
				// turns that into false so the activity-finish path still runs.
				val popped = kotlin.runCatching { findNavController().popBackStack() }
					.getOrDefault(false)
				// Nothing to pop back to, so close the screen's activity instead
				if (!popped) {
					ActivityFinisher(requireActivity()).finishWithTransition()
				}
			}
		}
	}

	private fun onNextOffer(incompleteOffer: IncompleteOffer) {
		val promotionId = incompleteOffer.id
		// The list is swapped before the search key is set, so the key reaches the new fragment
		// rather than the one being replaced.
		showProductList()
		notifyPromotionChanged(promotionId)
		fadeOutAndUpdate(
			description = incompleteOffer.description,
			expiryDate = incompleteOffer.expiryDate
		)
	}

	private fun onViewEffect(effect: IncompleteOfferEffect) {
		AlratoSnackbar.create(
			SnackbarContent.SnackbarContentSuccess(
				binding.root,
				StringContent.Resources(effect.message),
			)
		).also { snackbar ->
			if (effect.anchorToBottomSheet) {
				// Falls back to the panel when no fragment has that tag or it has no view yet.
				val sheet = requireActivity().supportFragmentManager.findFragmentByTag(
					"individual_conflicts"
				)?.view ?: binding.valsaVikView

				snackbar.setAnchorView(sheet)
			} else {
				snackbar.anchorView = binding.valsaVikView
			}
		}.show()
	}

	private fun showProductList() {
		val promotionFragment = ProductListFragment.Factory(
			analyticsScreen = screenName,
			screenType = ProductListScreenType.Promotion,
		)
		// The fixed tag lets notifyPromotionChanged find whichever list fragment this replace put
		// in place.
		childFragmentManager.commit {
			setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
			replace(binding.productListContainer.id, promotionFragment, "ProductListFragment")
		}
	}

	private fun notifyPromotionChanged(promotionId: String) {
		// Only an added list fragment is updated; the replace committed just before is run first.
		childFragmentManager.executePendingTransactions()
		if (childFragmentManager.findFragmentByTag("ProductListFragment") != null) {
			viewModelValue.setSearchKey(promotionId)
		}
	}

	private fun fadeOutAndUpdate(description: String, expiryDate: String) {
		// The same duration is used for the fade out and, when expanded, the fade back in.
		val duration = resources.getInteger(R.integer.incomplete_offers_fade_in_duration).toLong()
		val appBarLayout = binding.promotionAppBarLayout
		// Captured before animating, so the end action acts on the state the fade started from.
		val isFullyExpanded = isAppBarFullyExpanded(appBarLayout)

		val viewToFade = if (isFullyExpanded) {
			binding.expandedToolbarContainer
		} else {
			// If collapsed, animate the flat toolbar title
			binding.toolbarTitle
		}

		viewToFade
			.animate()
			.alpha(0f)
			.setDuration(duration)
			.withEndAction {
				updateOfferContent(description, expiryDate, isFullyExpanded, viewToFade, duration)
			}
	}

	private fun updateOfferContent(
		description: String,
		expiryDate: String,
		isFullyExpanded: Boolean,
		viewToFade: View,
		duration: Long
	) {
		// Runs only after the faded view is fully transparent, so the text change is not seen
		// mid-fade.
		getFilterBarController().updateHeader(binding, description, expiryDate, true)

		if (isFullyExpanded) {
			viewToFade.animate()
				.alpha(1f)
				.setDuration(duration)
				.setListener(null)
		} else {
			expandAppBar()
		}
	}

	private fun expandAppBar() {
		binding.promotionAppBarLayout.setExpanded(true)
	}

	private fun isAppBarFullyExpanded(appBarLayout: AppBarLayout): Boolean {
		// True only when bottom equals height, meaning the bar's top sits at 0; a 600 px bar
		// scrolled up by 400 has bottom 200, giving 400 and false.
		return appBarLayout.height - appBarLayout.bottom == 0
	}
}
