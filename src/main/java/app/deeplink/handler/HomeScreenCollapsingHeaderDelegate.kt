package app.deeplink.handler

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.HomeCollapsingToolbarLayoutBinding
import app.extensions2.ImageLoadListener
import app.extensions2.addLoadListener
import app.network2.GlideHelper
import app.bindingadapters.TypefaceProvider
import app.shapes.CornerRadiusShape
import app.typography.AlratoTheme
import app.typography.AlratoThemeAccess
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Handles the collapsing header of the home screen. The `MotionLayout` animates between the
 * expanded and collapsed states while this class keeps track of the header state and updates
 * the status bar theme and the header content that belong to it.
 */
class HomeScreenCollapsingHeaderDelegate(
    private val getMotionLayout: () -> MotionLayout,
    private val updateStatusBarColor: (Boolean) -> Unit,
    private val getViewLifecycleOwner: () -> LifecycleOwner,
    // Flow of Salutation
    private val salutation: Flow<StringContent?>,
    private val getBackground: suspend (Int, Int) -> String?,
    private val onMenuItemClick: (Int) -> Boolean,
    private val showAccountWarningBadge: Flow<Boolean>,
    private val registerAccountTooltipAnchorPoints: (
        HomeCollapsingToolbarLayoutBinding,
    ) -> Unit,
    private val onHeaderTransitionCompleted: (HeaderState) -> Unit,
    private val onInsetTopHeight: (Int) -> Unit,
    private val isShowingInStoreHeaderStream: Flow<Boolean>,
) : ImageLoadListener {

    private var binding: HomeCollapsingToolbarLayoutBinding? = null
    private var transitionListener: HeaderTransitionListener? = null
    private var headerState: HeaderState = HeaderState.EXPANDED
    private var isAnimating: Boolean = false
    private var savedViewX: Float = -1f
    private var isShowingInStoreHeader: Boolean = false

    enum class HeaderState {
        COLLAPSED,
        EXPANDED,
        COLLAPSING,
        COLLAPSING_PAST_TRIGGER,
        EXPANDING,
        EXPANDING_PAST_TRIGGER,
        ;
        fun isCompleted() = this == EXPANDED || this == COLLAPSED
        fun isExpanded() = this == EXPANDED

        /**
         * Only these three states use the light theme. This applies only once a background image
         * has loaded; see isLightTheme.
         */
        fun shouldShowLightTheme(): Boolean =
            this == COLLAPSED || this == COLLAPSING_PAST_TRIGGER || this == EXPANDING
    }

    // Set once the header background image is ready
    private var isDarkTheme = false

    /**
     * Restores the header state from the saved instance state.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        // valueOf throws for a name that is not a HeaderState. The only writer is saveState, which
        // stores headerState.name. This must run before inflateLayout, which reads headerState to
        // pick the starting state and to seed the transition listener.
        savedInstanceState?.let { state ->
            state.getString(HEADER_STATE_EXTRA)?.let { name ->
                headerState = HeaderState.valueOf(name)
            }
        }
    }

    /**
     * Changes the header state while the transition is playing.
     */
    private fun setCurrentHeaderState(newHeaderState: HeaderState) {
        // Runs on every onTransitionChange, so the status bar, tint and text colour follow each
        // progress step. The completion callback only fires for EXPANDED and COLLAPSED.
        headerState = newHeaderState
        updateStatusAndTheme()
        if (headerState.isCompleted()) {
            onHeaderTransitionCompleted(headerState)
        }
    }

    /**
     * Ensures that the account button tint always matches the light theme.
     */
    private fun updateAccountButtonTint() {
        binding?.let { binding ->
            val colorRes = if (isLightTheme()) R.color.wGrey else R.color.white
            binding.firstImage.imageTintList = ContextCompat.getColorStateList(
                binding.root.context,
                colorRes,
            )
        }
    }

    /**
     * Sets the transition listener on the `MotionLayout`, switches the search label to its short
     * form when needed and keeps the search bar wrapper at its initial x position.
     */
    private fun setupLayoutListeners() {
        val binding = binding ?: return
        // Header transition listener
        getMotionLayout().setTransitionListener(transitionListener)
        // Switches to the short search label once the laid-out text no longer matches the
        // full label
        val searchLabel = binding.searchBar.searchLabel
        // Registered as a global layout listener, so it runs on every layout pass, not just once.
        val preDrawListener = ViewTreeObserver
            .OnGlobalLayoutListener {
                val layout = searchLabel.layout ?: return@OnGlobalLayoutListener
                val text = layout.text ?: return@OnGlobalLayoutListener
                if (text != searchLabel.context.getString(R.string.home_search_label)) {
                    searchLabel.setText(R.string.home_search_short_label)
                }
            }
        searchLabel.viewTreeObserver.addOnGlobalLayoutListener(preDrawListener)
        // The listener only stays registered while the label is attached. If the label is not
        // attached yet, it is removed at once and never runs.
        if (!searchLabel.isAttachedToWindow) {
            // The view is not attached to any window, so the listener is removed right away
            searchLabel.viewTreeObserver.removeOnGlobalLayoutListener(preDrawListener)
        } else {
            // Cleanup when the View is detached
            searchLabel.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // No-op
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        // Removes both listeners together, so neither outlives the label's
                        // attachment.
                        searchLabel.removeOnAttachStateChangeListener(this)
                        val viewTreeObserver = v.viewTreeObserver
                        viewTreeObserver.removeOnGlobalLayoutListener(preDrawListener)
                    }
                },
            )
        }
        // -1 is the sentinel for "not captured". The first pre-draw x becomes the position that
        // every later layout restores.
        OneShotPreDrawListener.add(
            binding.homeSearchBarWrapper,
            Runnable {
                // Remember the initial x so it can be restored on later layouts
                savedViewX = binding.homeSearchBarWrapper.x
            },
        )
        binding.homeSearchBarWrapper.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            // Restore the x if it was stored on initialization
            restoreViewX(view)
        }
    }

    private fun restoreViewX(view: View) {
        // Before the one-shot capture runs, layout changes leave x alone.
        if (savedViewX != -1f) {
            view.x = savedViewX
        }
    }

    /**
     * Sets up the click listeners on menu items.
     */
    private fun setupClickListeners() {
        val binding = binding ?: return
        binding.searchBar.searchBarView.setOnClickListener(::onSearchBarClicked)
        binding.firstImage.setOnClickListener(::onAccountButtonClicked)
        binding.searchBar.shoppingListButton.setOnClickListener(::onShoppingListClicked)
    }

    private fun onSearchBarClicked(v: View) {
        onMenuItemClick(com.igreenwood.loupe.R.id.search_bar)
    }

    private fun onAccountButtonClicked(v: View) {
        onMenuItemClick(R.id.account_menu_item)
    }

    private fun onShoppingListClicked(view: View) {
        onMenuItemClick(R.id.shopping_list_menu_item)
    }

    /**
     * Ensures that the header and the collapsed bottom do not overlap with the window insets.
     */
    private fun setupWindowInsets() {
        val motionLayout = getMotionLayout()
        ViewCompat.setOnApplyWindowInsetsListener(motionLayout) { view: View, insets: WindowInsetsCompat ->
            applyWindowInsets(view, insets)
        }
    }

    private fun applyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        view as MotionLayout
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val statusBarTopHeight = insets.top
        // Example: with a 24px top inset outside the store, the collapsed_top guideline is 24 in
        // both sets. collapsed_bottom is collapsed_toolbar_height + 24, and expanded_bottom is
        // expanded_toolbar_height + 24. In store, the collapsed set's top guideline is 0 and
        // collapsed_bottom is just in_store_collapsed_toolbar_height, without the inset.
        if (isShowingInStoreHeader) {
            // Notify about the top inset height while the in-store header is showing
            onInsetTopHeight(statusBarTopHeight)
        }
        val statusBarHeight = if (isShowingInStoreHeader) 0 else statusBarTopHeight
        // The height of the toolbar in the collapsed state
        val collapsedBottomHeight = if (isShowingInStoreHeader) {
            view.resources.getDimensionPixelSize(R.dimen.in_store_collapsed_toolbar_height)
        } else {
            view.resources.getDimensionPixelSize(R.dimen.collapsed_toolbar_height) +
                statusBarTopHeight
        }
        val expandedBottomHeight = view.resources
            .getDimensionPixelSize(R.dimen.expanded_toolbar_height) + statusBarTopHeight
        // Set the Collapsed and Expanded constraints
        val expandedConstraintSet = view.getConstraintSet(R.id.expanded)
        val collapsedConstraintSet = view.getConstraintSet(R.id.collapsed)
        // Position of the top Guideline
        expandedConstraintSet.setGuidelineBegin(
            R.id.collapsed_top,
            statusBarTopHeight,
        )
        collapsedConstraintSet.setGuidelineBegin(
            R.id.collapsed_top,
            statusBarHeight,
        )
        // Position of the Guideline that belongs to the Collapsed Top part.
        expandedConstraintSet.setGuidelineBegin(
            R.id.collapsed_bottom,
            collapsedBottomHeight,
        )
        collapsedConstraintSet.setGuidelineBegin(
            R.id.collapsed_bottom,
            collapsedBottomHeight,
        )

        // Position of the Guideline at the bottom of the expanded header
        expandedConstraintSet.setGuidelineBegin(
            R.id.expanded_bottom,
            expandedBottomHeight,
        )
        collapsedConstraintSet.setGuidelineBegin(
            R.id.expanded_bottom,
            expandedBottomHeight,
        )
        // The insets are returned as received rather than consumed, so child views still get them.
        return windowInsets
    }

    /**
     * Sets up, initiates and manages all post layout state.
     */
    private fun startObservers() {
        val lifecycleOwner = getViewLifecycleOwner()
        binding?.thirdImage?.let { thirdImage ->
            OneShotPreDrawListener.add(
                thirdImage,
                Runnable {
                    // Width and height are only known after the first layout, so the load waits
                    // for the pre-draw pass. isAnimating gates the network load to the first
                    // RESUMED run.
                    isAnimating = true
                    lifecycleOwner.lifecycleScope.launch {
                        // The block restarts on every resume. After the first load, isAnimating is
                        // false, so later resumes only refresh the status bar colour.
                        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            loadBackgroundImage(
                                thirdImage.width,
                                thirdImage.height,
                            )
                        }
                    }
                },
            )
        }
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { salutation.collect(::setupSalutation) }
                launch { showAccountWarningBadge.collect(::updateAccountWarningBadgeVisibility) }
                launch {
                    // setupWindowInsets replaces the single listener on the MotionLayout rather
                    // than adding another. requestApplyInsets then makes the guidelines recompute
                    // with the new in-store flag.
                    isShowingInStoreHeaderStream.collect { isInStore ->
                        isShowingInStoreHeader = isInStore
                        setupWindowInsets()
                        getMotionLayout().requestApplyInsets()
                        updateSearchBarMargin(isInStore)
                        updateStatusBarColor(if (isInStore) false else isLightTheme())
                    }
                }
            }
        }
    }

    /**
     * Shows rounded corners in the compose view of the header while the in-store header
     * is showing.
     */
    private fun setupRoundedCorners() {
        binding?.composeView?.setContent {
            // Starts hidden (false) until the stream emits. The strip grows and shrinks over
            // 600ms.
            val isShowingInStore by isShowingInStoreHeaderStream.collectAsState(false)
            val roundedCorners = 16.dp
            // The same 16dp is used for the strip height and, converted to pixels, for the corner
            // radius.
            val roundedCornersPx = with(LocalDensity.current) { roundedCorners.toPx() }
            AlratoTheme(isDark = true) {
                AnimatedVisibility(
                    visible = isShowingInStore,
                    enter = expandVertically(
                        animationSpec = tween(600),
                    ),
                    exit = shrinkVertically(
                        animationSpec = tween(600),
                    ),
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(roundedCorners)
                            .background(
                                color = AlratoThemeAccess.alratoColors.background,
                                shape = CornerRadiusShape(roundedCornersPx),
                            ),
                    )
                }
            }
        }
    }

    /**
     * Updates the greeting with the user's name when it is available, otherwise shows the
     * welcome label.
     */
    private fun setupSalutation(name: StringContent?) {
        val binding = binding ?: return
        val resolvedName = name?.resolve(binding.root.resources)
        // Null, empty or blank names all fall back to the welcome label.
        val isIdentified = !resolvedName.isNullOrBlank()
        // Update view accordingly to if we have a name
        val greetingsText = when (isIdentified) {
            true -> binding.root.resources.getString(R.string.home_hello_label, resolvedName)
            else -> binding.root.resources.getString(R.string.home_welcome_label)
        }
        binding.titleText.typeface =
            TypefaceProvider.loadTypeface(
                binding.root.context,
                R.font.sebenta_bold,
            )
        // The identified flag drives the binding's collapsed-toolbar variable alongside the
        // greeting.
        binding.setToolbarCollapsed(isIdentified)
        binding.titleText.text = greetingsText
        // Small-resolution layouts get a fixed small size. Others auto-size between
        // text_size_small and text_size_xii_large in 1px steps.
        if (binding.root.resources.getBoolean(R.bool.is_min_res)) {
            binding.titleText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                binding.root.resources.getDimension(R.dimen.text_size_small),
            )
        } else {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.titleText,
                binding.root.resources.getDimensionPixelSize(R.dimen.text_size_small),
                binding.root.resources.getDimensionPixelSize(R.dimen.text_size_xii_large),
                1,
                TypedValue.COMPLEX_UNIT_PX,
            )
        }
    }

    private fun applyConstraints() {
        val motionLayout = getMotionLayout()
        // Update the MotionLayout constraints once the layout has been laid out
        if (!motionLayout.isLaidOut || motionLayout.isLayoutRequested) {
            motionLayout.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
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
                        v.removeOnLayoutChangeListener(this)
                        val sView = v as MotionLayout
                        val expandedConstraintSet =
                            sView.getConstraintSet(R.id.expanded)
                        expandedConstraintSet.connect(
                            R.id.home_scroll_view,
                            ConstraintSet.TOP,
                            R.id.expanded_bottom,
                            ConstraintSet.BOTTOM,
                        )
                        val collapsedConstraintSet =
                            sView.getConstraintSet(R.id.collapsed)
                        collapsedConstraintSet.connect(
                            R.id.home_scroll_view,
                            ConstraintSet.TOP,
                            R.id.collapsed_bottom,
                            ConstraintSet.BOTTOM,
                        )
                        // Only the collapsed set ends the search bar at the account button.
                        collapsedConstraintSet.connect(
                            R.id.home_search_bar_wrapper,
                            ConstraintSet.END,
                            R.id.account_button_icon,
                            ConstraintSet.START,
                        )
                        // Only an expanded header resets the scroll view to the top. A restored
                        // collapsed header keeps its scroll position.
                        if (headerState.isExpanded()) v.findViewById<NestedScrollView>(
                            R.id.home_scroll_view,
                        ).scrollTo(
                            0,
                            0,
                        )
                    }
                },
            )
        } else {
            val expandedConstraintSet = motionLayout.getConstraintSet(R.id.expanded)
            expandedConstraintSet.connect(
                R.id.home_scroll_view,
                ConstraintSet.TOP,
                R.id.expanded_bottom,
                ConstraintSet.BOTTOM,
            )
            val collapsedConstraintSet = motionLayout.getConstraintSet(R.id.collapsed)
            collapsedConstraintSet.connect(
                R.id.home_scroll_view,
                ConstraintSet.TOP,
                R.id.collapsed_bottom,
                ConstraintSet.BOTTOM,
            )
            collapsedConstraintSet.connect(
                R.id.home_search_bar_wrapper,
                ConstraintSet.END,
                R.id.account_button_icon,
                ConstraintSet.START,
            )
            if (headerState.isExpanded()) {
                motionLayout.findViewById<NestedScrollView>(
                    R.id.home_scroll_view,
                ).scrollTo(0, 0)
            }
        }
    }

    private suspend fun loadBackgroundImage(viewWidth: Int, viewHeight: Int) {
        val binding = binding ?: return
        if (!isAnimating) {
            updateStatusBarColor(if (!isShowingInStoreHeader) isLightTheme() else false)
        } else {
            val backgroundUrl = getBackground(
                viewWidth,
                viewHeight,
            )
            val smallAnimationDuration =
                binding.root.resources.getInteger(R.integer.small_animation_timing)
            GlideHelper.with(binding.root.context)
                .load(backgroundUrl)
                .transition(DrawableTransitionOptions.withCrossFade(smallAnimationDuration))
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop()
                        .fallback(ColorDrawable(Color.WHITE)),
                )
                .addLoadListener(this@HomeScreenCollapsingHeaderDelegate)
                .into(binding.thirdImage)
            // Cleared right after into() starts the request, not when the image arrives. The theme
            // switch happens later, in onReady or onFailed.
            isAnimating = false
        }
    }

    /**
     * Displays an account warning badge or hides it accordingly to if [isVisible].
     */
    private fun updateAccountWarningBadgeVisibility(isVisible: Boolean) {
        val binding = binding ?: return
        val warningBadge = binding.accountButtonWarningBadge
        val timing =
            binding.root.context.resources.getInteger(
                R.integer.small_animation_timing,
            ).toLong()
        // VISIBLE is set before the fade-in, so the badge can animate from its current alpha.
        // Hiding waits for the fade-out to end before setting GONE.
        if (isVisible) {
            warningBadge.visibility = View.VISIBLE
            warningBadge.animate()
                .alpha(1f)
                .setDuration(timing)
                .start()
        } else {
            warningBadge.animate()
                .alpha(0f)
                .setDuration(timing)
                .withEndAction { hideBadgeView(warningBadge) }
                .start()
        }
    }

    private fun hideBadgeView(badgeView: ImageView) {
        badgeView.visibility = View.GONE
    }

    /**
     * Registers any last changed UI values for the Fragment Binding
     */
    private fun refreshBinding() {
        updateAccountButtonTint()
        binding?.let { binding ->
            registerAccountTooltipAnchorPoints(binding)
        }
    }

    /**
     * Updates the status bar color and refreshes the icons which indicates it is in either
     * dark or light theme depending on the state.
     */
    private fun updateStatusAndTheme() {
        // While the in-store header shows, the status bar always gets false, whatever the theme or
        // header state.
        updateStatusBarColor(if (isShowingInStoreHeader) false else isLightTheme())
        refreshBinding()
        updateTextColor()
    }

    /**
     * The header content such as the title text may have different color based on the state of the
     * header. This updates that accordingly.
     */
    private fun updateTextColor() {
        val binding = binding ?: return
        val context = binding.root.context
        // The title colour depends only on whether the background loaded, not on the header state.
        val colorId = if (isDarkTheme) {
            R.color.white
        } else {
            R.color.wSquidInk
        }
        binding.titleText.setTextColor(context.getColor(colorId))
    }

    /**
     * Handles which search bar top margin is used for the collapsed state.
     */
    private fun updateSearchBarMargin(isInStoreMode: Boolean) {
        val motionLayout = getMotionLayout()
        val collapsedConstraintSet = motionLayout.getConstraintSet(R.id.collapsed)
        // Only the collapsed set's top margin changes. The expanded set keeps its own margin.
        collapsedConstraintSet.setMargin(
            R.id.home_search_bar_wrapper,
            ConstraintSet.TOP,
            if (isInStoreMode) {
                motionLayout.resources
                    .getDimensionPixelSize(R.dimen.margin_default)
            } else {
                motionLayout.resources
                    .getDimensionPixelSize(R.dimen.margin_xx_small)
            },
        )
    }

    /**
     * Returns true if the status bar theme should be using light theme.
     */
    private fun isLightTheme(): Boolean =
        if (isDarkTheme) {
            headerState.shouldShowLightTheme()
        } else {
            true
        }

    private fun inflateLayout(inflater: LayoutInflater) {
        val motionLayout = getMotionLayout()
        // The header is inflated straight into the MotionLayout (attach is true), so binding views
        // are its children before constraint sets are changed.
        binding = HomeCollapsingToolbarLayoutBinding.inflate(
            inflater,
            motionLayout,
            true,
        )
        // Built after restoreState, because the listener seeds its progress from the current
        // headerState.
        transitionListener = HeaderTransitionListener(
            ::setCurrentHeaderState,
            getHeaderState = { headerState },
        )
        motionLayout.loadLayoutDescription(R.xml.motion_home_fragment_scene)
        // This fixes the direction: expanded is progress 0 and collapsed is progress 1, which the
        // listener's progress checks rely on.
        motionLayout.setTransition(R.id.expanded, R.id.collapsed)
        motionLayout.setTransitionListener(transitionListener)
        motionLayout.transitionToState(
            if (headerState.isExpanded()) {
                R.id.expanded
            } else {
                R.id.collapsed
            },
        )
    }

    /**
     * Inflates the header into the `MotionLayout` and sets up its state, listeners and observers.
     */
    fun bindView(savedInstanceState: Bundle?, layoutInflater: LayoutInflater) {
        // State restoration
        restoreState(savedInstanceState)
        // Call this early on so we can inflate and initialize sub-components
        inflateLayout(layoutInflater)
        // Apply window insets
        setupWindowInsets()
        // Connect constraints after inflating `HomeCollapsingToolbarLayoutBinding`
        applyConstraints()
        // Before setting up the listeners, we want to ensure that the UI is styled
        // according to its state
        updateAccountButtonTint()
        // Setup rounded corners that will be displayed conditionally when
        // the user is in store
        setupRoundedCorners()
        // Setup observers
        startObservers()
        // Must be set after collapsing toolbar binding
        setupLayoutListeners()
        // Must be set after collapsing toolbar binding
        setupClickListeners()
    }

    override fun onFailed() {
        // this is called when we are unable to load the image
        isDarkTheme = false
        updateStatusBarColor(if (!isShowingInStoreHeader) isLightTheme() else false)
    }

    override fun onReady() {
        // this is called when we are able to load the image
        isDarkTheme = true
        updateStatusAndTheme()
    }

    fun release() {
        // Once binding is null, pending image, flow and listener callbacks that check binding
        // return early.
        binding = null
        getMotionLayout().setTransitionListener(null)
    }

    /**
     * Saves the header state so it can be restored.
     */
    fun saveState(outState: Bundle) {
        // Stored by enum name, which restoreState reads back with valueOf.
        outState.putString(HEADER_STATE_EXTRA, headerState.name)
    }

    /**
     * Tracks the header state during `MotionLayout` transitions so that the right theme
     * is applied.
     */
    private class HeaderTransitionListener(
        private val setHeaderState: (HeaderState) -> Unit,
        private val getHeaderState: () -> HeaderState,
    ) : MotionLayout.TransitionListener {
        /**
         * Taken once, when the listener is built in inflateLayout, which runs after restoreState.
         * A header restored as collapsed therefore starts with wasExpanded false and lastProgress
         * 1, matching the expanded-to-collapsed transition where 0 is expanded and 1 is collapsed.
         */
        private var wasExpanded = getHeaderState().isExpanded()
        private var lastProgress = if (wasExpanded) 0f else 1f
        override fun onTransitionStarted(
            layout: MotionLayout,
            startId: Int,
            endId: Int,
        ) {
            // no-op
        }

        override fun onTransitionChange(
            layout: MotionLayout,
            start: Int,
            end: Int,
            progress: Float,
        ) {
            // The direction is read from the change against the previous progress, and wasExpanded
            // picks the label. Example: starting expanded at 0, progress 0.3 gives COLLAPSING. If
            // a trigger at 0.5 fires with positive set, wasExpanded becomes false, so 0.6 gives
            // COLLAPSING_PAST_TRIGGER and the light theme applies. Moving back to 0.4 then gives
            // EXPANDING.
            val collapsing = when {
                // No progress change keeps the current state
                progress == lastProgress -> getHeaderState()
                // Progressing towards collapsed
                progress > lastProgress -> if (wasExpanded) {
                    HeaderState.COLLAPSING
                } else {
                    HeaderState.COLLAPSING_PAST_TRIGGER
                }

                // Progressing towards Expanded
                else -> if (wasExpanded) {
                    HeaderState.EXPANDING_PAST_TRIGGER
                } else {
                    HeaderState.EXPANDING
                }
            }
            setHeaderState.invoke(collapsing)
            this.lastProgress = progress
        }

        override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) {
            // Reads layout.currentState rather than currentId. Ids other than expanded or
            // collapsed map to null, so the state and lastProgress stay unchanged.
            headerStateForId(layout.currentState)?.let { headerState ->
                lastProgress = when {
                    headerState.isExpanded() -> 0f
                    else -> 1f
                }
                setHeaderState.invoke(headerState)
            }
        }

        override fun onTransitionTrigger(
            layout: MotionLayout,
            triggerId: Int,
            positive: Boolean,
            progress: Float,
        ) {
            // A trigger reported at exactly 0 or 1 is treated as a completed state. Any other
            // progress only flips wasExpanded, which changes the labels onTransitionChange uses
            // from then on. wasExpanded is not reset anywhere else.
            when (progress) {
                0f -> setHeaderState.invoke(HeaderState.EXPANDED)
                1f -> setHeaderState.invoke(HeaderState.COLLAPSED)
                else -> {
                    wasExpanded = !positive
                }
            }
            lastProgress = progress
        }

        private fun headerStateForId(currentId: Int): HeaderState? =
            when (currentId) {
                R.id.collapsed -> HeaderState.COLLAPSED
                R.id.expanded -> HeaderState.EXPANDED
                else -> null
            }
    }

    companion object {
        private const val HEADER_STATE_EXTRA = "header_state_extra"
    }
}
