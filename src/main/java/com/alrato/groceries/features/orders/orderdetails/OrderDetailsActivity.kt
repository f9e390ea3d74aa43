/*
 * Shows one order's details. onCreate wires the toolbar back button and an app bar offset
 * listener, holds the enter transition when the intent asks for it, then attaches an
 * OrderDetailsFragment built from orderId. orderId is read from the intent by
 * readOrderIdFromIntent. Because it is lateinit, that read must happen before
 * setupOrderDetailsFragment runs. As the app bar scrolls, the offset listener fades the expanded
 * titles out and the collapsed title in, and tints the toolbar and status bar white in step. Both
 * back paths run an ActivityTransition that slides out to the right.
 */
package com.alrato.groceries.features.orders.orderdetails

import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.alrato.groceries.R
import dm.ActivityTransition
import fp.OrderDetailsBinding
import ha0.ScreenLogging
import kotlin.math.abs
import kotlin.ranges.coerceIn
import s70.AppBarLayoutUtils
import ul.StatusBarUtils
import wq0.ColorUtils
import yx.OrderDetailsFragment
import yx.OrderDetailsView

class OrderDetailsActivity : BaseOrderDetailsActivity(), OrderDetailsView, ScreenLogging {

    private lateinit var orderId: String
    override var isCollapsed = false
    private val binding get() = getBinding() as OrderDetailsBinding

    override fun inflateBinding(): OrderDetailsBinding = OrderDetailsBinding.inflate(layoutInflater)

    override fun onBackPressed() {
        ActivityTransition(this, exitAnimation = android.R.anim.slide_out_right).start()
    }

    override fun onExitTransitionEnd() {
        super.setCallback(null)
    }

    override fun setToolbarTitle(titleText: String) {
        binding.collapsedTitle.text = titleText
        binding.expandedTitle.text = titleText
    }

    override fun navigateBack() {
        onBackPressed()
    }

    override fun readOrderIdFromIntent() {
        super.readOrderIdFromIntent()
        // A missing extra becomes an empty string rather than null.
        orderId = intent.getStringExtra("orderId") ?: ""
    }

    fun setupNavigationClick() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onNavigationClick(view: View) {
        navigateBack()
    }

    private fun setupAppBarListener() {
        binding.orderDetailsAppBarLayout.addOnOffsetChangedListener(::onAppBarOffsetChanged)
    }

    private fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        val toolbarHeight = binding.toolbar.height + StatusBarUtils.getStatusBarHeight(this)
        val collapseDistance = binding.collapsingToolbar.height - toolbarHeight
        // Traced example: a collapsing toolbar of 600 and a toolbar plus status bar of 200 give a
        // distance of 400, so an offset of -100 gives 0.25 and -400 gives 1.
        val offsetPercent = abs(verticalOffset).toFloat() / collapseDistance
        // Float equality, so this is true only at exact full collapse.
        isCollapsed = offsetPercent == 1F
        // The expanded titles fade out over the first half of the collapse: 0.25 gives 0.5, and
        // 0.5 or more gives 0.
        val expandedOpacity = (1 - offsetPercent * 2).coerceIn(0F, 1F)
        binding.expandedTitle.alpha = expandedOpacity
        binding.expandedSubtitle.alpha = expandedOpacity
        // The collapsed title stays hidden until halfway and then fades in: 0.75 gives 0.5 and 1
        // gives 1. So the two titles are never visible together.
        val collapsedOpacity = (offsetPercent - 0.5F).coerceIn(0F, 1F) * 2
        binding.collapsedTitle.alpha = collapsedOpacity
        // The toolbar and status bar become opaque white only as the collapsed title appears.
        val newToolbarColor = ColorUtils.withAlpha(baseContext, R.color.white, collapsedOpacity)
        binding.toolbar.setBackgroundColor(newToolbarColor)
        window.statusBarColor = newToolbarColor
    }

    override fun hasTransition(): Boolean {
        return intent.getBooleanExtra("hasTransition", false)
    }

    override fun collapseAppBar() {
        binding.orderDetailsAppBarLayout.setExpanded(false, true)
    }

    override fun expandAppBar() {
        binding.orderDetailsAppBarLayout.setExpanded(true, true)
    }

    override fun onRefreshEmpty() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupNavigationClick()
        setupAppBarListener()
        if (hasTransition()) {
            // The transition waits until startPostponedEnterTransition is called, and only when
            // the intent's hasTransition flag is set.
            postponeEnterTransition()
        }
        setupOrderDetailsFragment()
    }

    private fun setupOrderDetailsFragment() {
        // See if the fragment exists
        val existingFragment = supportFragmentManager.findFragmentByTag(ORDER_DETAILS_FRAGMENT_TAG)
        // After recreation the fragment manager restores the tagged fragment, so adding it again
        // is skipped.
        val fragmentAdded = existingFragment?.isAdded ?: false
        // If it doesn't, we'll create one
        val orderDetailsFragment = existingFragment ?: OrderDetailsFragment(orderId)

        logger.info("OrderDetailsActivity", msg = "setupOrderDetailsFragment() found fragment? ${existingFragment != null} is added? $fragmentAdded")
        // If it wasn't already attached, we'll attach it.
        if (!fragmentAdded) {
            supportFragmentManager.beginTransaction().apply {
                // The tag is what lets a later findFragmentByTag locate this fragment.
                replace(binding.orderDetailsFragmentContainer.id, orderDetailsFragment, ORDER_DETAILS_FRAGMENT_TAG)
                commit()
            }
        }

        val appBarLayout = binding.orderDetailsAppBarLayout
        AppBarLayoutUtils.attachListener(appBarLayout)
    }

    companion object {
        private const val ORDER_DETAILS_FRAGMENT_TAG = "orderDetailsFragment"
    }

    override val screenName: String
        get() = "OrderDetailsActivity"
}
