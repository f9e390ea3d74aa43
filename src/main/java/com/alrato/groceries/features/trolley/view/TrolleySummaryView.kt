/*
 * A trolley-totals sheet that the user drags or taps between a collapsed height showing headline
 * totals and an expanded height showing the full breakdown. setViewState fills the texts and
 * buttons, then refreshLayout measures both heights. Touches go through handleTouch to the drag
 * start, move and end handlers, which resize the sheet live through applyHeight and cross-fade the
 * two content groups by progress. A drag or tap then settles through animateExpand or
 * animateCollapse, whose end handlers set the final visibility, alphas and isExpanded and call the
 * listener's onReset. While loading, touches are ignored; release clears the animator, listeners
 * and binding, and any later call that reads the binding throws.
 */
package com.alrato.groceries.features.trolley.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import colors.ColorResolver
import com.alrato.groceries.R
import app.databinding.TrolleySummaryViewBinding
import product.drawer.DrawerAnimator
import product.drawer.DrawerListener
import sizing.setSheetHeight
import app.trolley.summary.TrolleySummaryViewData
import app.trolley.summary.TrolleySummaryViewState
import app.view.setGone
import app.view.setInvisible
import app.view.setVisible

class TrolleySummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These buffers are reused by collapseOnOutsideTap, so no Rect or array is created on each
     * touch.
     */
    private val drawingRect = Rect()
    private val locationOnScreen = IntArray(2)

    /**
     * release sets this to null, and requireBinding then throws.
     */
    private var binding: TrolleySummaryViewBinding? = null
    private var listener: DrawerListener? = null
    private var heightListener: DrawerAnimator? = null
    private var isExpanded = false
    private var isLoading = false
    /**
     * Only refreshLayout sets both heights, so until a view state arrives they are 0, and drag
     * clamping and progress use 0 for both.
     */
    private var collapsedHeight = 0
    private var expandedHeight = 0

    /**
     * Holds 1 when the last counted move went up (toward expanded), -1 when it went down, and 0
     * when no move has counted since ACTION_DOWN.
     */
    private var dragDirection = 0
    private var lastRawY = 0f
    private var initialRawY = 0f
    /**
     * Set on ACTION_DOWN only when the touch lands inside the draggable band. While it is false,
     * moves and the release do nothing.
     */
    private var dragging = false
    private var heightAnimator: ValueAnimator? = null

    /**
     * Initializers run in declaration order, so while initialize runs, state and interactive below
     * still hold their JVM defaults of null and false.
     */
    init {
        initialize(context)
    }

    private var state = TrolleySummaryViewState()
    private var interactive = true

    private val requireBinding: TrolleySummaryViewBinding
        get() = binding!!

    private val dragOffset: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.trolley_summary_drag_offset)
    }

    private fun initialize(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = TrolleySummaryViewBinding.inflate(inflater, this, true)
        setBackgroundColor(ColorResolver.getColor(context, R.color.white))
        setOnTouchListener { _, event -> onTouch(event) }
        setupListeners()
        setLoading(true)
    }

    /**
     * Both specs are UNSPECIFIED, so measuredHeight is the natural height of whichever containers
     * are visible at the time. refreshLayout depends on switching visibility before each call.
     */
    private fun measureCollapsedHeight(): Int {
        measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return measuredHeight
    }

    private fun onTouch(event: MotionEvent): Boolean {
        return if (isLoading) false else handleTouch(event)
    }

    private fun onDragStart(event: MotionEvent): Boolean {
        lastRawY = event.rawY
        initialRawY = event.rawY
        dragDirection = 0
        // The band runs from the view's top to the current sheet height minus the header height.
        // For example, collapsed 300 with header 80 gives a band from y 0 to 220, in view
        // coordinates.
        val maxY = (if (isExpanded) expandedHeight else collapsedHeight) - requireBinding.header.getHeight()
        dragging =
            (event.getY() >= 0) and (event.getY() <= maxY)

        return true
    }

    private fun onDragMove(event: MotionEvent): Boolean {
        // The 10px threshold is measured from the down point, not from the last move. Once a
        // finger passes it, every later move counts, however small.
        val hasDragMoved: Boolean = java.lang.Math.abs(initialRawY - event.rawY) > 10f
        if (dragging && hasDragMoved) {
            // A finger moving up, so rawY falls, gives 1 and expands on release.
            dragDirection = if (lastRawY - event.rawY > 0) 1 else -1
            lastRawY = event.rawY
            applyHeight(computeTargetHeight().toFloat())
            updateTransitionProgress()
        }
        return true
    }

    private fun onDragEnd(event: MotionEvent): Boolean {
        if (!dragging) return true
        // Direction 0 means no move passed the threshold, so the touch is treated as a tap and
        // toggles the sheet.
        when (dragDirection) {
            1 -> animateExpand()
            -1 -> animateCollapse()
            else -> toggleExpanded()
        }
        return true
    }

    private fun setExpandedState(expanded: Boolean) {
        isExpanded = expanded
        listener?.onReset()
    }

    /**
     * Each height is measured with only one container showing. The container matching isExpanded
     * is then restored, because the second measure leaves the expanded one showing.
     */
    private fun refreshLayout() {
        showCollapsedOnly()
        collapsedHeight = measureCollapsedHeight()
        showExpandedOnly()
        expandedHeight = measureCollapsedHeight()

        if (isExpanded) {
            showExpandedOnly()
        } else {
            showCollapsedOnly()
        }
    }

    private fun handleTouch(event: MotionEvent): Boolean {
        // The event is still consumed while not interactive, so touches do not pass to views
        // behind the sheet.
        if (!interactive) {
            return true
        }

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> onDragStart(event)
            MotionEvent.ACTION_MOVE -> onDragMove(event)
            MotionEvent.ACTION_UP -> onDragEnd(event)
            // A cancel settles a sheet that a drag moved; it is no tap, so it toggles nothing.
            MotionEvent.ACTION_CANCEL -> if (dragDirection != 0) onDragEnd(event) else true
            else -> true
        }
    }

    /**
     * Progress runs from 0 at collapsed height to 1 at expanded height. At 0.5, the anticipate
     * curve gives -0.0625, clamped to 0, and the overshoot curve gives 1.0625, clamped to 1, so at
     * the halfway point both groups are fully transparent.
     */
    private fun updateTransitionProgress() {
        val progress: Float = computeProgress()

        val expandedGroupAlpha: Float =
            AnticipateInterpolator(1.5f).getInterpolation(progress).coerceIn(0.0f, 1.0f)

        val collapsedGroupAlpha: Float =
            1 - OvershootInterpolator(1.5f).getInterpolation(progress).coerceIn(0.0f, 1.0f)

        // Both containers stay visible during a transition so that they can cross-fade.
        showBothContainers()
        setGroupAlphas(collapsedGroupAlpha, expandedGroupAlpha)
    }

    private fun setGroupAlphas(collapsedGroupAlpha: Float, expandedGroupAlpha: Float) {
        requireBinding.expandedContent.subTotalLabel.setAlpha(expandedGroupAlpha)
        requireBinding.expandedContent.subTotalValue.setAlpha(expandedGroupAlpha)
        requireBinding.expandedContent.deliveryLabel.setAlpha(expandedGroupAlpha)
        requireBinding.expandedContent.deliveryValue.setAlpha(expandedGroupAlpha)
        requireBinding.expandedContent.offerSavingsLabel.setAlpha(expandedGroupAlpha)
        requireBinding.expandedContent.offerSavingsValue.setAlpha(expandedGroupAlpha)
        requireBinding.expandedContent.raltezoSavingsLabel.setAlpha(expandedGroupAlpha)
        requireBinding.expandedContent.raltezoSavingsValue.setAlpha(expandedGroupAlpha)
        requireBinding.expandedContent.estimatedTotalLabel.setAlpha(expandedGroupAlpha)
        requireBinding.expandedContent.estimatedTotalValue.setAlpha(expandedGroupAlpha)
        requireBinding.collapsedContent.secondaryText.setAlpha(collapsedGroupAlpha)
        requireBinding.collapsedContent.primaryText.setAlpha(collapsedGroupAlpha)
    }

    private fun showBothContainers() {
        setVisible(requireBinding.expandedContainer)
        setVisible(requireBinding.collapsedContainer)
        updateDeliveryVisibility()
    }

    private fun showCollapsedOnly() {
        setGone(requireBinding.expandedContainer)
        setVisible(requireBinding.collapsedContainer)
    }

    private fun setDrawerVisible( enabled: Boolean) {
        if (interactive) {
            setVisible(requireBinding.drawerView)
        } else {
            setGone(requireBinding.drawerView)
        }
    }

    private fun showExpandedOnly() {
        setVisible(requireBinding.expandedContainer)
        setGone(requireBinding.collapsedContainer)
        updateDeliveryVisibility()
    }

    private fun updateDeliveryVisibility() {
        val summary = state.summary
        // The delivery rows are hidden only when a slot is reserved and there is no delivery. The
        // deposit rows follow hasDepositCharge alone.
        requireBinding.expandedContent.expandedDeliveryGroup.isVisible =
            !(!summary.hasDelivery && summary.hasSlotReserved)
        val depositGroup = requireBinding.expandedContent.expandedDepositChargeGroup
        depositGroup.isVisible = summary.hasDepositCharge
    }

    private fun toggleExpanded() {
        if (isExpanded) animateCollapse() else animateExpand()
    }

    private fun applyHeight( newHeight: Float) {
        setSheetHeight(newHeight)
        // Both bounds are passed along so that the animator can place the current height between
        // them.
        heightListener?.updateRotation(expandedHeight, collapsedHeight, newHeight)
    }

    private fun computeTargetHeight(): Int {
        val screenH: Int = Resources.getSystem().getDisplayMetrics().heightPixels
        // The sheet's top follows the finger. For example, screen 2000, rawY 1400 and offset 50
        // give 550, which is then clamped to between collapsedHeight and expandedHeight.
        val desired: Int = screenH - lastRawY.toInt() - dragOffset

        return when {
            desired > expandedHeight -> expandedHeight
            desired < collapsedHeight -> collapsedHeight
            else -> desired
        }
    }

    private fun computeProgress(): Float {
        val collapsed: Int = collapsedHeight
        val expanded: Int = expandedHeight
        // For example, collapsed 200, expanded 600 and height 400 give 0.5. Heights outside that
        // range give values below 0 or above 1, which the alpha code clamps.
        return (height - collapsed).toFloat() / (expanded - collapsed).toFloat()
    }

    private fun animateCollapse() {
        val anim: ValueAnimator =
            ValueAnimator.ofInt(measuredHeight, collapsedHeight)
        val duration: Long = getResources().getInteger(R.integer.small_animation_timing).toLong()
        anim.setDuration(duration)

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // no-op
            }

            // The end handler fixes the final visibility, height and alphas and sets isExpanded to
            // false, replacing whatever the per-frame updates left.
            override fun onAnimationEnd(animation: Animator) {
                showCollapsedOnly()
                applyHeight(collapsedHeight.toFloat())
                setGroupAlphas(1.0f, 0.0f)
                setExpandedState(false)
            }

            override fun onAnimationCancel(animation: Animator) {
                // no-op
            }

            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }
        })
        anim.addUpdateListener { animation: ValueAnimator ->
            onCollapseAnimationUpdate(
                animation
            ) }

        // The animator is kept so that release can stop it.
        heightAnimator = anim
        anim.start()
    }

    private fun animateExpand() {
        val anim: ValueAnimator =
            ValueAnimator.ofInt(measuredHeight, expandedHeight)
        val duration: Long =
            resources.getInteger(R.integer.small_animation_timing).toLong()
        anim.setDuration(duration)

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // no-op
            }

            override fun onAnimationEnd(animation: Animator) {
                showExpandedOnly()
                applyHeight(expandedHeight.toFloat())
                setGroupAlphas(0.0f, 1.0f)
                setExpandedState(true)
            }

            override fun onAnimationCancel(animation: Animator) {
                // no-op
            }

            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }
        })
        anim.addUpdateListener { animation: ValueAnimator ->
            onExpandAnimationUpdate(
                animation
            )
        }
        heightAnimator = anim
        anim.start()
    }

    private fun onExpandAnimationUpdate( animation: ValueAnimator) {
        val newHeight: Float = (animation.animatedValue as Int).toFloat()
        applyHeight(newHeight)
        updateTransitionProgress()
    }

    private fun onCollapseAnimationUpdate( animation: ValueAnimator) {
        val newHeight: Float =
            (animation.animatedValue as Int).toFloat()
        applyHeight(newHeight)
        updateTransitionProgress()
    }

    fun collapseOnOutsideTap(event: MotionEvent) {
        // Acts only on ACTION_UP while the sheet is visible and expanded.
        if ((visibility == VISIBLE) and (isExpanded) and
            (event.action == MotionEvent.ACTION_UP)
        ) {
            getDrawingRect(drawingRect)
            getLocationOnScreen(locationOnScreen)
            // The drawing rect is in local coordinates, so it is shifted to screen position before
            // being compared with rawX and rawY.
            drawingRect.offset(
                locationOnScreen[0],
                locationOnScreen[1]
            )

            if (!drawingRect.contains(event.rawX.toInt(), event.rawY.toInt()))
                animateCollapse()
        }
    }

    fun setCallbacks( listener: DrawerListener, isNewIconEnabled: Boolean) {
        this.listener = listener
        // DrawerAnimator is built only when isNewIconEnabled is true. Otherwise applyHeight
        // reports the height to nothing.
        if (isNewIconEnabled) {
            heightListener = DrawerAnimator(requireBinding)
        }
    }

    fun setLoading( isLoading: Boolean) {
        this.isLoading = isLoading
        // Content always goes back to collapsed here. Invisible, unlike gone, keeps each view's
        // layout space while the loading view shows.
        showCollapsedOnly()

        if (isLoading) {
            setDrawerVisible(false)
            setInvisible(requireBinding.collapsedContainer)
            setInvisible(requireBinding.drawerView)
            setVisible(requireBinding.loadingViewContainer)
            setVisible(requireBinding.loadingView.root)
        } else {
            setDrawerVisible(true)
            setVisible(requireBinding.collapsedContainer)
            setVisible(requireBinding.drawerView)
            setGone(requireBinding.loadingViewContainer)
            setGone(requireBinding.loadingView.root)
        }
    }

    fun setViewState( state: TrolleySummaryViewState) {
        val currState = this.state
        // A state equal to the current one, including the default initial state, returns early and
        // leaves the loading view showing.
        if (currState == state) {
            return
        }

        setLoading(false)
        this.state = state

        // Texts and buttons are filled before refreshLayout, so the measured heights reflect the
        // new content.
        setupButtons(state)
        setupCollapsedView(state.summary)
        setupExpandedView(state.summary)
        setDrawerVisible(true)
        refreshLayout()
    }

    fun release() {
        // Listeners are removed before cancel, so the cancel does not reach the end handler, which
        // uses the binding that is cleared below.
        heightAnimator?.removeAllListeners()
        heightAnimator?.removeAllUpdateListeners()
        heightAnimator?.cancel()
        heightAnimator = null
        listener = null
        heightListener = null
        binding = null
    }

    private fun setupButtons( state: TrolleySummaryViewState) {
        requireBinding.checkoutButton.setup(state.buttonSettings)
        requireBinding.bookSlotButton.setup(state.buttonSettings)

        // A reserved slot shows checkout, and no slot shows book-slot. The hidden button is made
        // invisible rather than gone, so it keeps its layout space.
        if (state.summary.hasSlotReserved) {
            setVisible(requireBinding.checkoutButton)
            setInvisible(requireBinding.bookSlotButton)
        } else {
            setInvisible(requireBinding.checkoutButton)
            setVisible(requireBinding.bookSlotButton)
        }
    }

    private fun setupCollapsedView( data: TrolleySummaryViewData) {
        val secondaryText = requireBinding.collapsedContent.secondaryText
        // The content description gets a separate hint string. The visible text is the formatted
        // string parsed as legacy HTML.
        val hintString: String = context.getString(R.string.trolley_total_value_accessibility_hint,
            data.estimatedTotalText
        )
        secondaryText.setContentDescription(hintString)
        val formattedString: String =
            context.getString(R.string.trolley_total_value, data.estimatedTotalText)
        secondaryText.text = HtmlCompat.fromHtml(
            formattedString,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        val primaryText = requireBinding.collapsedContent.primaryText
        val hintString2: String = context.getString(R.string.trolley_total_savings_accessibility_hint,
            data.totalSavingsText
        )
        primaryText.setContentDescription(hintString2)
        val formattedString2: String =
            context.getString(R.string.trolley_total_savings, data.totalSavingsText)
        primaryText.text =
            HtmlCompat.fromHtml(
                formattedString2,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
    }

    private fun setupExpandedView( data: TrolleySummaryViewData) {
        val content = requireBinding.expandedContent
        content.subTotalValue.text = data.subTotalText
        val deliveryValue = content.deliveryValue
        // Without a reserved slot, a dash replaces the delivery amount.
        val deliveryText = when (data.hasSlotReserved) {
            true -> data.deliveryText
            false -> "—"
        }

        deliveryValue.text = deliveryText
        content.offerSavingsValue.text = data.offerSavingsText
        content.raltezoSavingsValue.text = data.ralteZoSavingsText
        content.depositChargeValue.text = data.totalDepositChargeText
        content.estimatedTotalValue.text = data.estimatedTotalText
    }

    private fun setupListeners() {
        var binding: TrolleySummaryViewBinding = requireBinding
        // The listener is read at click time, so a listener set later through setCallbacks still
        // receives these clicks.
        binding.checkoutButton.bindClickListener {
            listener?.onClose()
        }
        requireBinding.bookSlotButton.bindClickListener {
            animateCollapse()
            listener?.onOpen()
        }
    }

    companion object
}
