/*
 * Shows one order's details under a collapsing app bar. readArguments reads the order id from the
 * intent; onCreate then sets the layout, hooks up the back button and the app bar offset listener,
 * may postpone the enter transition and attaches one OrderDetailsFragment for that id. Scrolling
 * the app bar cross-fades the titles, tints the toolbar and status bar, and records full collapse
 * for isCollapsed.
 */
package com.alrato.groceries.features.orders

import android.os.Bundle
import android.view.View
import androidx.annotation.StringDef
import com.google.android.material.appbar.AppBarLayout
import com.alrato.groceries.R
import com.alrato.groceries.shared.deeplinks.annotations.AppDeepLink
import com.alrato.groceries.shared.deeplinks.annotations.WebDeepLink
import aj.Logger
import c30.ToolbarController
import eg0.ColorUtils
import gj.ScreenNavigator
import ol.OrderDetailsBinding
import ti.StatusBarUtils
import tt.OrderDetailsFragment
import tt.OrderDetailsView
import u00.AppBarHelper
import kotlin.math.abs

@AppDeepLink @WebDeepLink
class OrderDetailsActivity : BindingActivity<OrderDetailsBinding>(), OrderDetailsView, ToolbarController {

	private lateinit var orderId: String
	override val screenName: String get() = "OrderDetailsActivity"
	/**
	 * Set by onAppBarOffsetChanged and returned by isCollapsed; it is true only when the offset
	 * equals the full scroll range exactly.
	 */
	var collapsed = false

	override fun createBinding() = OrderDetailsBinding.inflate(layoutInflater)

	override fun readArguments() {
		super.readArguments()

		// A missing extra leaves an empty id, which is still passed to the fragment.
		orderId = intent.getStringExtra(Param.ORDER_ID) ?: ""
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)

		setupNavigation()
		setupAppBarListener()
		// Called before the fragment is added, this holds the enter transition until
		// startPostponedEnterTransition is called.
		if (hasTransition()) {
			postponeEnterTransition()
		}
		setupOrderDetailsFragment()
	}

	override fun onTransitionFinished() { }

	private fun setupAppBarListener() =
		binding.orderDetailsAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener(this::onAppBarOffsetChanged))

	private fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
		// The scroll range is the header height minus the status bar and toolbar, e.g. 300 - (24 +
		// 56) = 220, so an offset of -110 gives a fraction of 0.5.
		val toolbarHeight = 0 + StatusBarUtils.getStatusBarHeight(this) + binding.toolbar.height
		val appBarHeight = binding.header.height + 0 - toolbarHeight

		val offsetFraction = abs(verticalOffset.toFloat()) / appBarHeight
		collapsed = offsetFraction == 1f

		// Falls from 1 at fraction 0 to 0 at fraction 0.5 and stays there.
		val collapsedAlpha = (1f - (2f * offsetFraction)).coerceIn(0f..1f)
		binding.collapsedTitle.alpha = collapsedAlpha
		binding.collapsedIcon.alpha = collapsedAlpha

		// Zero until halfway, then rises: 0.75 gives 0.5 and 1 gives 1. The same value drives the
		// toolbar and status bar tint.
		val expandedAlpha = ((offsetFraction - .5f).coerceIn(0f..1f)) * 2f
		binding.expandedTitle.alpha = expandedAlpha

		val color = ColorUtils.blendColor(baseContext, R.color.white, expandedAlpha)
		binding.toolbar.setBackgroundColor(color)
		window.statusBarColor = color
	}

	override fun setTitleText(titleText: String) {
		binding.expandedTitle.text = titleText
		binding.collapsedTitle.text = titleText
	}

	/**
	 * This prepares the single instance of the OrderDetailsFragment which is held in the container
	 * view. The tag is used to facilitate returning to this instance on future creations and resumes.
	 */
	private fun setupOrderDetailsFragment() {
		// Looking the fragment up by tag reuses one the manager already holds after recreation, so
		// a second instance is not added on top.
		supportFragmentManager.findFragmentByTag(Screen.ORDER_DETAILS_FRAGMENT).let { existing ->
			val isAdded = existing?.isAdded ?: false
			val fragment = existing ?: OrderDetailsFragment(orderId)

			Logger.debug("OrderDetailsActivity", "setupOrderDetailsFragment() found fragment? ${existing != null} is added? $isAdded")

			if (!isAdded) {
				val transaction = supportFragmentManager.beginTransaction()
				transaction.t(binding.fragmentContainer.id, fragment, Screen.ORDER_DETAILS_FRAGMENT)
				transaction.k()
			}
		}
		val appbar = binding.orderDetailsAppBarLayout
		AppBarHelper.setupAppBarBehavior(appbar)
	}

	override fun expandAppBar() {
		binding.orderDetailsAppBarLayout.setExpanded(true, true)
	}

	override fun collapseAppBar() {
		binding.orderDetailsAppBarLayout.setExpanded(false, true)
	}

	override fun hasTransition() = intent.getBooleanExtra(Param.HAS_TRANSITION, false)

	override fun resetTransition() {
		super.handleTransition(null)
	}

	fun setupNavigation() =
		binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)

	private fun onNavigationClick(view: View) =
		this.navigateBack()

	override fun isCollapsed() = collapsed

	/**
	 * Both the toolbar navigation button, through navigateBack, and the system back key end here.
	 */
	override fun onBackPressed() {
		ScreenNavigator(this, exitAnim = android.R.anim.slide_out_right).navigate()
	}

	override fun navigateBack() = onBackPressed()

	@Retention(AnnotationRetention.RUNTIME)
	@StringDef(
		Param.ORDER_ID,
		Param.HAS_TRANSITION
	)
	/**
	 * Intent extra keys read by readArguments and hasTransition.
	 */
	annotation class Param {
		companion object {
			const val ORDER_ID = "orderId"
			const val HAS_TRANSITION = "hasTransition"
		}
	}

	@Retention(AnnotationRetention.RUNTIME)
	@StringDef(
		Screen.ORDER_DETAILS_FRAGMENT
	)
	private annotation class Screen {
		companion object {
			const val ORDER_DETAILS_FRAGMENT = "orderDetailsFragment"
		}
	}
}
