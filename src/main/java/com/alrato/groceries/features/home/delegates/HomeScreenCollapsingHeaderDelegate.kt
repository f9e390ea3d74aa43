/*
 * Builds and drives the collapsing home screen header: it inflates the header layout into the
 * given MotionLayout, then sets up the scene, insets, constraints, background, search bar and
 * click handlers during construction. MotionLayout transition callbacks feed
 * HeaderState.nextState, and the resulting state, sign-in changes and screen shown or hidden
 * callbacks all lead to refreshTheme, which picks the status bar, icon, text and logo styling. The
 * shared mutable state is isInForeground and headerState, and usesLightTheme reads both, so every
 * theme decision reflects their latest values. The background image is requested once the header
 * background has been measured, and the salutation text follows its flow for as long as the view
 * lifecycle scope runs.
 */
package com.alrato.groceries.features.home.delegates

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.alrato.groceries.R
import com.alrato.groceries.core.screen.ScreenVisibilityListener
import com.alrato.groceries.core.screen.attach
import com.alrato.groceries.databinding.HomeScreenHeaderBinding
import com.alrato.groceries.shared.config.glide.GlideApp
import com.alrato.groceries.shared.models.product.Price
import com.alrato.groceries.ui.home.listeners.HomeClickListener
import com.alrato.ui.statusbar.StatusBarHelper

import core.ui.common.extensions.context.resources.color

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Delegates responsibility for configuring the collapsing home screen header.
 */
class HomeScreenCollapsingHeaderDelegate(
    layoutInflater: LayoutInflater,
    private val motionLayout: MotionLayout,
    private val window: Window,
    private val viewLifecycleOwner: LifecycleOwner,
    private val isSignedIn: LiveData<Boolean>,
    private val salutation: Flow<String>,
    private val getBackground: suspend (Int, Int) -> String,
    private val isLaunchpadEnabled: Boolean,
    private val clickListener: HomeClickListener,
) : ScreenVisibilityListener, LifecycleObserver {
    /**
     * Inflated with attachToParent true, so the header views are children of motionLayout before
     * the init block runs, because property initializers run first in declaration order.
     */
    private val binding = HomeScreenHeaderBinding.inflate(layoutInflater, motionLayout, true)
    /**
     * Stays false until onScreenShown; while it is false usesLightTheme returns true whatever
     * headerState is, and refreshTheme picks the non-white text colour and logo.
     */
    private var isInForeground: Boolean = false
    /**
     * Changed only by transition(), which replaces it with the result of HeaderState.nextState.
     */
    private var headerState: HeaderState = HeaderState.EXPANDED
    /**
     * Stored x position of the search bar wrapper, reapplied on every layout; -1 while not yet stored
     */
    private var savedX: Float = -1f

    /**
     * Maps each callback onto transition(): a start passes both real ids, a trigger passes -1 and
     * -1 with its direction, and a completion passes -1 and the end id. Progress changes are
     * ignored, so progress alone never changes the theme. Example of a full collapse:
     * started(expanded, collapsed) turns EXPANDED into COLLAPSING, a forward trigger gives
     * COLLAPSING_PAST_TRIGGER, and completed(collapsed) gives COLLAPSED.
     */
    private val transitionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionChange(p0: MotionLayout, p1: Int, p2: Int, p3: Float) = Unit
        override fun onTransitionStarted(p0: MotionLayout, startId: Int, endId: Int) = transition(startId, endId, triggeredCrossFade = null)
        override fun onTransitionTrigger(p0: MotionLayout, startId: Int, isForward: Boolean, progress: Float) = transition(-1, -1, triggeredCrossFade = isForward)
        override fun onTransitionCompleted(p0: MotionLayout, endId: Int) = transition(-1, endId, triggeredCrossFade = null)
    }

    /**
     * Order matters: the scene is loaded first because the later steps refer to its expanded and
     * collapsed ids. The icon tint is applied while isInForeground is still false, so it starts
     * grey.
     */
    init {
        configureMotionLayout()
        setupWindowInsets()
        applyConstraints()
        applyIconTint()
        applyHeaderBackground()
        observeState()
        setupSearchBar()
        setupClickListeners()
    }

    private fun onSearchClick() {
        clickListener.onItemClick(R.id.search_bar)
    }

    private fun onShoppingListClick() {
        clickListener.onItemClick(R.id.shopping_list_menu_item)
    }

    private fun onTrolleyClick() {
        clickListener.onItemClick(R.id.trolley_menu_item)
    }

    private fun setupClickListeners() {
        binding.searchBar.searchButton.setOnClickListener { onSearchClick() }
        binding.searchBar.shoppingListButton.setOnClickListener { onShoppingListClick() }
        binding.trolleyIcon.setOnClickListener { onTrolleyClick() }
        binding.trolley.setOnClickListener { onTrolleyClick() } // Also handle click on trolley value
    }

    private fun applyHeaderBackground() {
        val view = binding.headerContainer
        // The launchpad flag only chooses the header container colour: white when enabled,
        // eggshell otherwise.
        val backgroundColor = if (isLaunchpadEnabled) {
            view.context.color(R.color.white)
        } else {
            view.context.color(R.color.wEggshell)
        }
        view.setBackgroundColor(backgroundColor)
    }

    private fun loadBackground(imageUrl: String) {
        // The cross-fade length comes from the small_animation_timing integer resource, so the
        // fade matches the app's other short animations.
        val transitionTime = binding.root.resources.getInteger(R.integer.small_animation_timing)
        val requestBuilder = GlideApp.with(binding.root.context)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade(transitionTime))
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.c)
                    .Q()
                    .k(ColorDrawable(Color.WHITE)),
            )
        // The request goes through attach with this delegate before it is loaded into
        // headerBackground.
        requestBuilder.attach(this)
            .into(binding.headerBackground)
    }

    private fun setupWindowInsets() {
        // Each time insets arrive, the status bar inset is added to both toolbar heights. For
        // example, a 56 px collapsed height and a 24 px inset give collapsedHeight 80. Each value
        // is written identically into both the expanded and collapsed states, so these positions
        // do not move during the transition. The insets are returned unchanged rather than
        // consumed.
        ViewCompat.setOnApplyWindowInsetsListener(motionLayout) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val inset = systemBars.c
            val collapsedHeight = view.resources.getDimensionPixelSize(R.dimen.collapsed_toolbar_height) + inset
            val expandedHeight = view.resources.getDimensionPixelSize(R.dimen.expanded_toolbar_height) + inset
            val expandedState = motionLayout.M(R.id.expanded)
            val collapsedState = motionLayout.M(R.id.collapsed)

            expandedState.C(R.id.collapsed_top, inset)
            collapsedState.C(R.id.collapsed_top, inset)
            expandedState.C(R.id.collapsed_bottom, collapsedHeight)
            collapsedState.C(R.id.collapsed_bottom, collapsedHeight)
            expandedState.C(R.id.expanded_bottom, expandedHeight)
            collapsedState.C(R.id.expanded_bottom, expandedHeight)
            windowInsets
        }
    }

    private fun observeState() {
        // Observed with the view lifecycle owner, so updates stop when the view lifecycle ends;
        // every value, including null, goes to onSignedInChanged.
        isSignedIn.observe(viewLifecycleOwner, ::onSignedInChanged)
        val view = binding.headerBackground
        // The URL depends on the background's size, so the request waits until just before the
        // first draw, when width and height have been measured.
        OneShotPreDrawListener.add(view) {
            viewLifecycleOwner.lifecycleScope.c {
                val url = getBackground(view.width, view.height)
                loadBackground(url)
            }
        }
        // Keeps collecting for the whole life of the view lifecycle scope, replacing the
        // salutation text with each emitted string.
        viewLifecycleOwner.lifecycleScope.f {
            salutation.collect {
                binding.salutation.text = it
            }
        }
        // Registering here is what makes onResume run on each ON_RESUME event of the view
        // lifecycle.
        viewLifecycleOwner.lifecycle.a(this)
    }

    /**
     * The value comes straight from the LiveData and may be null; refreshTheme then recolours text
     * only when it equals true.
     */
    private fun onSignedInChanged(signedIn: Boolean?) {
        binding.signedIn = signedIn
        refreshTheme()
    }

    private fun applyConstraints() {
        // When motionLayout is already laid out with no layout pending, the scroll view's top is
        // connected right away; otherwise the same work waits for the next layout pass.
        if (ViewCompat.T(motionLayout) && !motionLayout.isLayoutRequested) {
            motionLayout.M(R.id.expanded).connect(R.id.home_scroll_view, ConstraintSet.TOP, R.id.expanded_bottom, ConstraintSet.BOTTOM)
            motionLayout.M(R.id.collapsed).connect(R.id.home_scroll_view, ConstraintSet.TOP, R.id.collapsed_bottom, ConstraintSet.BOTTOM)
            // Resets the scroll view to the top after its top edge is reconnected.
            motionLayout.findViewById<NestedScrollView>(R.id.home_scroll_view).scrollTo(0, 0)
        } else {
            // Apply the constraints once the layout has been laid out
            motionLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself first, so the constraints are applied on only
                    // one layout pass.
                    v.removeOnLayoutChangeListener(this)
                    motionLayout.M(R.id.expanded).connect(R.id.home_scroll_view, ConstraintSet.TOP, R.id.expanded_bottom, ConstraintSet.BOTTOM)
                    motionLayout.M(R.id.collapsed).connect(R.id.home_scroll_view, ConstraintSet.TOP, R.id.collapsed_bottom, ConstraintSet.BOTTOM)
                    motionLayout.findViewById<NestedScrollView>(R.id.home_scroll_view).scrollTo(0, 0)
                }
            })
        }
    }

    private fun applyIconTint() {
        // Light theme gives a grey trolley icon, dark theme a white one. For example, while the
        // screen is hidden usesLightTheme is true, so the icon is grey.
        val alphaTint = if (usesLightTheme()) {
            R.color.wGrey
        } else {
            R.color.white
        }
        val tint = ContextCompat.getColorStateList(binding.root.context, alphaTint)
        binding.trolleyIcon.imageTintList = tint
    }

    /**
     * Re-applies every piece of theme-dependent styling from the current isInForeground and
     * headerState. Salutation and title colours are set only when signed in is true, so a null or
     * false value leaves them as they were. The logo depends only on isInForeground, not on
     * headerState.
     */
    private fun refreshTheme() {
        updateStatusBar()
        binding.trolley.enableLightTheme(usesLightTheme())
        applyIconTint()
        if (isSignedIn.value == true) {
            val color = if (isInForeground) {
                binding.root.context.getColor(R.color.white)
            } else {
                binding.root.context.getColor(R.color.wSquidInk)
            }
            binding.salutation.setTextColor(color)
            binding.title.setTextColor(color)
        }
        val drawable = if (isInForeground) {
            AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_alrato_logo_new_white)
        } else {
            AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_alrato_logo_new)
        }
        binding.logo.setImageDrawable(drawable)
    }

    /**
     * Foreground uses the state's own rule; background always reports a light theme.
     */
    private fun usesLightTheme(): Boolean {
        return if (isInForeground) {
            headerState.shouldShowLightTheme()
        } else {
            true
        }
    }
    private fun configureMotionLayout() {
        motionLayout.loadLayoutDescription(R.xml.motion_home_fragment_scene)
        motionLayout.X(R.id.expanded, R.id.collapsed)
    }

    private fun updateStatusBar() {
        StatusBarHelper.setLightStatusBar(window, usesLightTheme())
    }

    /**
     * The new state is computed from the previous one, so callbacks must arrive in MotionLayout's
     * order for the sequence to stay consistent.
     */
    private fun transition(startId: Int, endId: Int, triggeredCrossFade: Boolean?) {
        headerState = HeaderState.nextState(headerState, startId, endId, triggeredCrossFade)
        refreshTheme()
    }

    private fun setupSearchBar() {
        // Registers the transition listener here, so header state tracking starts together with
        // the search bar setup.
        motionLayout.setTransitionListener(transitionListener)
        val searchLabel = binding.searchBar.searchLabel
        // Switches to the short label when the layout text differs from the full label
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Until the label has a text layout there is nothing to compare, so the listener
            // returns early.
            val layout =
                searchLabel.layout ?: return@OnGlobalLayoutListener
            if (layout.text != searchLabel.context.getString(R.string.home_search_label)) {
                searchLabel.setText(R.string.home_search_short_label)
            }
        }
        searchLabel.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        // When the ViewCompat.S check on the label fails, the listener is removed straight away;
        // otherwise it stays until the label detaches.
        if (!ViewCompat.S(searchLabel)) {
            searchLabel.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        } else {
            searchLabel.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit
                override fun onViewDetachedFromWindow(v: View) {
                    // Removes both listeners on the first detach, so a later re-attach does not
                    // bring back the label check.
                    v.removeOnAttachStateChangeListener(this)
                    v.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
                }
            })
        }
        val wrapper = binding.homeSearchBarWrapper
        // Records the wrapper's x position once, just before its first draw.
        OneShotPreDrawListener.add(wrapper, Runnable {
            savedX = wrapper.x
        })
        // After each layout, the stored x is put back, so layout passes cannot move the wrapper
        // horizontally once a position has been saved.
        binding.homeSearchBarWrapper.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (savedX != -1f) v.x = savedX
        }
    }

    /**
     * Only the status bar is updated here; icon, text and logo keep their previous styling until
     * the screen is shown again.
     */
    override fun onScreenHidden() {
        isInForeground = false
        updateStatusBar()
    }

    /**
     * Becoming visible changes usesLightTheme's result, so the whole theme is refreshed, not just
     * the status bar.
     */
    override fun onScreenShown() {
        isInForeground = true
        refreshTheme()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Re-applies the status bar appearance on every resume of the view lifecycle.
        updateStatusBar()
    }

    /**
     * Forwards the total to the trolley view unchanged.
     */
    fun setTrolleyTotal(trolleyTotal: Price) {
        binding.trolley.setTrolleyValue(trolleyTotal)
    }

    /**
     * The PAST_TRIGGER variants mark that a collapse or expansion has crossed the scene's trigger
     * point, which is where the theme switches.
     */
    enum class HeaderState {
        COLLAPSED,
        EXPANDED,
        COLLAPSING,
        COLLAPSING_PAST_TRIGGER,
        EXPANDING,
        EXPANDING_PAST_TRIGGER,
        ;

        fun isCollapsing() = this == COLLAPSING || this == COLLAPSING_PAST_TRIGGER
        fun isExpanding() = this == EXPANDING || this == EXPANDING_PAST_TRIGGER
        fun isExpanded() = this == EXPANDED
        /**
         * Light theme for COLLAPSED, COLLAPSING_PAST_TRIGGER and EXPANDING; dark for EXPANDED,
         * COLLAPSING and EXPANDING_PAST_TRIGGER. The theme therefore flips as the trigger is
         * crossed in either direction.
         */
        fun shouldShowLightTheme(): Boolean {
            return this == COLLAPSED || this == COLLAPSING_PAST_TRIGGER || this == EXPANDING
        }

        companion object {
            /**
             * Matches the -1 that the transition listener passes for ids it does not have.
             */
            const val NO_ANIMATION_ID = -1

            /**
             * The rules are checked top to bottom. A trigger while expanding gives EXPANDING if it
             * is forward and EXPANDING_PAST_TRIGGER if not. A trigger while collapsing gives
             * COLLAPSING_PAST_TRIGGER if forward and COLLAPSING if not. A start from expanded to
             * collapsed gives COLLAPSING from EXPANDED and EXPANDING from any other state. A
             * completion at collapsed gives COLLAPSED.
             */
            fun nextState(
                currentHeaderState: HeaderState,
                startId: Int,
                endId: Int,
                triggeredCrossFade: Boolean?,
            ): HeaderState {
                return when {
                    startId == NO_ANIMATION_ID &&
                            endId == NO_ANIMATION_ID &&
                            currentHeaderState.isExpanding() &&
                            triggeredCrossFade != null -> {
                        if (triggeredCrossFade) EXPANDING else EXPANDING_PAST_TRIGGER
                    }
                    startId == NO_ANIMATION_ID &&
                            endId == NO_ANIMATION_ID &&
                            currentHeaderState.isCollapsing() &&
                            triggeredCrossFade != null -> {
                        if (triggeredCrossFade) COLLAPSING_PAST_TRIGGER else COLLAPSING
                    }
                    startId == R.id.expanded &&
                            endId == R.id.collapsed -> {
                        if (currentHeaderState.isExpanded()) COLLAPSING else EXPANDING
                    }
                    startId == NO_ANIMATION_ID &&
                            endId == R.id.collapsed -> {
                        COLLAPSED
                    }
                    else -> EXPANDED
                }
            }
        }
    }
}
