/*
 * Hosts a product-list fragment under a collapsing header and keeps the header, toolbar and list
 * height in step with the app bar's scroll offset. Scroll changes feed the fade-and-blend colour
 * logic while the activity is resumed, and every offset change also resizes the list container so
 * it fills the space above the checkout button. The fragment reports load states through
 * renderScreen, which locks or unlocks the app bar. Back, close and reset all end in
 * onBackPressed, which returns RESULT_OK once the screen has been shown.
 */
package com.alrato.groceries.features.checkout.forgottenfavourites.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.OneShotPreDrawListener
import app.databinding.ForgottenFavouritesActivityBinding
import app.formatting.LoadState
import app.formatting.SubjectHolder
import app.navigation3.ConflictClickCommand
import app.navigation3.SessionResetNavigator
import app.productlist.ForgottenFavouritesFragment
import app.productlist.ScreenView
import app.snackbar.helpers.getDrawableCompat
import app.utils.Optional
import com.google.android.material.appbar.AppBarLayout
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.R
import com.alrato.sdk.services.orders.model.Action
import com.alrato.sdk.services.slot.model.SlotType
import conflict.extensions.hasTrigger
import kotlin.math.abs

class ForgottenFavouritesActivity : HiltForgottenFavouritesActivity(), ScreenView {

    /**
     * Set by onScreenShown; onBackPressed only reports RESULT_OK after that has happened.
     */
    private var resultRequired = false
    private var scrollListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        updateHeaderTransparency(verticalOffset)
    }

    /**
     * While the app bar is locked, this listener collapses it again without animation whenever the
     * offset is smaller than the app bar height minus the toolbar height.
     */
    private val collapseListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        if (abs(verticalOffset) < appBarLayout.measuredHeight - binding.toolbarContainer.toolbar.height) {
            appBarLayout.setExpanded(false, false)
        }
    }

    override val screenName = "ForgottenFavouritesActivity"
    override fun inflateBinding() = ForgottenFavouritesActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the style is already part of the theme when the layout
        // is inflated.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Order matters: the fragment goes into the container first, and setupToolbar then
        // schedules the first resize of that container.
        addListFragment()
        resetHeader()
        setupToolbar()
    }

    private fun configureToolbar() {
        binding.apply {
            toolbarContainer.toolbar.contentDescription = ""
            toolbarContainer.toolbar.setNavigationContentDescription(getString(R.string.close))
        }
    }

    /**
     * An actionable conflict clears the secondary state, runs the conflict click and resets the
     * session through navigation; anything else is left to the superclass.
     */
    override fun resolveConflict(
        conflict: CachedConflict,
        action: Action
    ) {
        if (conflict.isActionable(action)) {
            SubjectHolder.secondaryStateSubject.onNext(Optional.empty())
            ConflictClickCommand(conflict, false, action, logger = logger).handleClick()
            SessionResetNavigator().navigate()
        } else {
            super.resolveConflict(conflict, action)
        }
    }

    private fun CachedConflict.isActionable(action: Action): Boolean {
        return hasTrigger() && action != Action.DISMISSAL
    }

    /**
     * Locking attaches collapseListener, and unlocking detaches it and resets the scroll flags.
     * When shouldExpand is true, the bar expands if unlocked and collapses if locked. Nothing
     * happens if the collapsing toolbar's parent is not an AppBarLayout.
     */
    private fun setAppBarLocked(isLocked: Boolean, shouldExpand: Boolean) {
        (binding.collapsingToolbar.parent as? AppBarLayout)?.apply {
            if (isLocked) {
                addOnOffsetChangedListener(collapseListener)
            } else {
                removeOnOffsetChangedListener(collapseListener)

                (binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).setScrollFlags(19)
            }

            if (shouldExpand) {
                setExpanded(!isLocked, false)
            }
        } ?: return
    }

    override fun onBackPressed() {
        if (resultRequired) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
    }

    /**
     * With distance 200 px and offset -100, alpha is 0.5. The header views' alpha becomes 1 - 0.5
     * * 2 = 0 and the toolbar title stays at 0. At offset -150, alpha is 0.75, the header views go
     * to -0.5 and the title to (0.75 - 0.5) * 2 = 0.5. The header therefore fades out over the
     * first half of the scroll and the title fades in over the second half.
     */
    private fun updateHeaderTransparency(verticalOffset: Int) {
        val distance = resources.getDimensionPixelSize(R.dimen.forgotten_favourites_header_height) -
                binding.toolbarContainer.toolbar.height

        val alpha = (abs(verticalOffset).toFloat() / distance)
            .coerceIn(0.0f, 1.0f)
        val alphaMultiplier = 2f
        val invertedAlpha: Float = 1 - alpha * alphaMultiplier
        binding.titleText.alpha = invertedAlpha
        binding.icon.alpha = invertedAlpha
        binding.subtitle.alpha = invertedAlpha
        binding.separatorView.alpha = invertedAlpha
        binding.toolbarContainer.titleView.alpha =
            (alpha - 0.5f).coerceIn(0.0f, 1.0f) * alphaMultiplier
        val scallopColor = getColor(R.color.wScallop)
        val whiteColor = getColor(R.color.white)
        // Toolbar, collapsing area and status bar share one colour, which moves from scallop
        // towards white as the header collapses.
        val color = ColorUtils.blendARGB(scallopColor, whiteColor, alpha)
        binding.toolbarContainer.toolbar.setBackgroundColor(color)
        binding.toolbarContainer.toolbar.background.alpha = (alpha * 255).toInt()
        binding.collapsingToolbar.setBackgroundColor(color)
        window.statusBarColor = color
    }

    override fun onPause() {
        super.onPause()
        // The scroll listener is only attached between onResume and onPause, so transparency
        // updates stop while the activity is paused.
        unregisterScrollListener()
    }

    override fun onResume() {
        super.onResume()
        registerScrollListener()
    }

    override fun onDestroy() {
        // collapseListener may still be attached if the last load state was EMPTY.
        binding.appBarLayout.removeOnOffsetChangedListener(collapseListener)
        super.onDestroy()
    }

    private fun unregisterScrollListener() {
        binding.appBarLayout.removeOnOffsetChangedListener(scrollListener)
    }

    private fun registerScrollListener() {
        binding.appBarLayout.addOnOffsetChangedListener(scrollListener)
    }

    /**
     * Run once by OneShotPreDrawListener just before the container's first draw, when the view
     * heights that resizeProductList reads have been measured.
     */
    private class ProductListResizer(
        private val view: View,
        private val activity: ForgottenFavouritesActivity
    ) : Runnable {
        override fun run() {
            activity.resizeProductList()
        }
    }

    /**
     * The list fills whatever is left below the app bar and above the button. For example, root
     * 2000, app bar bottom 600, margins 16 + 16 and button 150 give 2000 - 600 - 32 - 150 = 1218
     * px.
     */
    private fun resizeProductList() {
        binding.run {
            val params = (productListContainer.layoutParams as ViewGroup.MarginLayoutParams)
            params.height = root.height -
                    appBarLayout.bottom -
                    params.topMargin -
                    params.bottomMargin -
                    proceedToCheckoutButton.height
            productListContainer.layoutParams = params
        }
    }

    private fun resetHeader() {
        binding.proceedToCheckoutButton.enable()
    }

    private fun addListFragment() {
        // A fragment that the fragment manager already restored under this tag is reused rather
        // than created again.
        var fragment = supportFragmentManager.findFragmentByTag(FORGOTTEN_FAVOURITES_FRAGMENT_TAG)
        if (fragment == null) {
            fragment = ForgottenFavouritesFragment(
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(SLOT_TYPE_KEY, SlotType::class.java)
                } else {
                    intent.getSerializableExtra(SLOT_TYPE_KEY) as? SlotType
                })!!
            )
        }
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().run {
                replace(
                    binding.productListContainer.id,
                    fragment,
                    FORGOTTEN_FAVOURITES_FRAGMENT_TAG
                )
                commit()
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbarContainer.toolbar.run {
            navigationIcon = getDrawableCompat(R.drawable.ic_close_grey)
            setNavigationOnClickListener(this@ForgottenFavouritesActivity::onNavigationClick)
        }
        setTitle(getString(R.string.forgotten_favourites_toolbar_title))
        configureToolbar()
        // Every app bar offset change recomputes the list height, because the app bar bottom moves
        // as it collapses.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener(this@ForgottenFavouritesActivity::onOffsetChangedResize))
        OneShotPreDrawListener.add(binding.productListContainer, ProductListResizer(binding.productListContainer, this))
    }

    override fun setTitle(titleText: String) {
        binding.run {
            toolbarContainer.toolbar.title = titleText
            toolbarContainer.titleView.text = titleText
        }
    }

    fun onBackNavigated() {
        finish()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that it sets the exit animation for this activity's close.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_all_the_way_down)
    }

    fun setBackAction() {
        binding.proceedToCheckoutButton.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Reset and the toolbar close button both go through onBackPressed, so the RESULT_OK handling
     * applies to them too.
     */
    override fun reset() {
        onBackPressed()
    }

    override fun onScreenShown() {
        resultRequired = true
    }

    override fun renderScreen(screenState: LoadState) {
        when (screenState) {
            LoadState.EMPTY -> {
                // Empty content locks the app bar and collapses it at once, and loaded content
                // unlocks it and leaves its position unchanged.
                setAppBarLocked(true, true)
            }
            LoadState.HAS_CONTENT -> {
                setAppBarLocked(false, false)
            }
            LoadState.NETWORK_ERROR -> {
                showNoConnectionError()
            }
            LoadState.GENERIC_ERROR -> {
                showGenericError()
            }
            // SSL handshake failures show the same generic error as other failures.
            LoadState.SSL_HANDSHAKE_ERROR -> {
                showGenericError()
            }
            else -> {
                //Do nothing
            }
        }
    }

    private fun onOffsetChangedResize(layout: AppBarLayout, verticalOffset: Int) {
        resizeProductList()
    }
    private fun onNavigationClick(view: View) {
        reset()
    }

    companion object {
        private const val FORGOTTEN_FAVOURITES_FRAGMENT_TAG = "ForgottenFavouritesFragment"
        private const val SLOT_TYPE_KEY = "slot_type"
    }
}
