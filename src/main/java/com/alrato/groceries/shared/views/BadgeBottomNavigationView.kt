/*
 * Extends the Material bottom navigation bar. At construction it reads badge layout ids from
 * styled attributes. It reaches into the library's private menuView and buttons fields by
 * reflection to restyle the item labels, and it can pass intercepted touches to a GestureDetector.
 * Reflection failures are logged and leave the bar unchanged.
 */
package com.alrato.groceries.shared.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.logging2.Logger
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarMenuView
import com.google.android.material.navigation.NavigationBarView
import com.alrato.groceries.R
import styleable.StyleableAttrs

/**
 * A wrapper view for BottomNavigationView which allows usage of more than just 1 badge.
 **/
class BadgeBottomNavigationView : BottomNavigationView {

    private val warningBadgeLayoutId = R.layout.nav_bar_warning_badge_view
    private val warningBadgeValueId = R.id.nav_bar_warning_badge_value
    /**
     * Both ids stay 0 when neither attrs nor a style is given, and readBadgeAttributes then logs
     * them as invalid.
     */
    private var badgeLayoutId: Int = 0
    private var badgeValueId: Int = 0
    /**
     * Null unless setupGestureListener was given a non-null listener.
     */
    private var gestureDetector: GestureDetector? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readBadgeAttributes(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readBadgeAttributes(context, attrs, defStyleAttr, 0)
    }

    /**
     * Reads the menuView field that NavigationBarView declares. If the field is missing or cannot
     * be made accessible, the error is logged and null is returned.
     */
    @SuppressLint("PrivateApi")
    private fun getBottomMenuView(): NavigationBarMenuView? {
        var bottomMenuView: NavigationBarMenuView? = null
        try {
            val menuFieldAccess =
                NavigationBarView::class.java.getDeclaredField("menuView")
            menuFieldAccess.isAccessible = true
            bottomMenuView = menuFieldAccess.get(this) as NavigationBarMenuView?
        } catch (nsfe: NoSuchFieldException) {
            Logger.error(TAG, nsfe, "Unable to get Menu field")
        } catch (iae: IllegalAccessException) {
            Logger.error(TAG, iae, "Unable to change access to menu")
        }

        return bottomMenuView
    }

    /**
     * Fetches the item views from the menu view's buttons array. Returns null when either the menu
     * view or the field cannot be obtained.
     */
    @SuppressLint("PrivateApi")
    private fun getMenuBottomNavigationItemView(): Array<NavigationBarItemView>? {
        var bottomItemViews: Array<NavigationBarItemView>? = null
        try {
            val bottomMenuView = getBottomMenuView()

            if (bottomMenuView != null) {

                val bottomItemsFieldAccess =
                    NavigationBarMenuView::class.java.getDeclaredField("buttons")
                bottomItemsFieldAccess.isAccessible = true
                @Suppress("UNCHECKED_CAST")
                bottomItemViews = bottomItemsFieldAccess.get(bottomMenuView) as Array<NavigationBarItemView>?
            }
        } catch (nsfe: NoSuchFieldException) {
            Logger.error(TAG, nsfe, "Unable to get buttons field")
        } catch (iae: IllegalAccessException) {
            Logger.error(TAG, iae, "Unable to change access to buttons")
        }

        return bottomItemViews
    }

    /**
     * Falls back to the default badge layout and value id when the attributes are absent from the
     * set. When attrs is null and no style is passed, nothing is read, the ids stay 0 and the
     * warning below fires.
     */
    private fun readBadgeAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        var ta: TypedArray?

        if (attrs != null || defStyleAttr > 0 || defStyleRes > 0) {
            ta = context.obtainStyledAttributes(attrs, StyleableAttrs.BadgeBottomNavigationView, defStyleAttr, defStyleRes)
            // Indexes 0 and 1 are positions in the BadgeBottomNavigationView styleable array.
            badgeLayoutId = ta.getResourceId(0, R.layout.nav_bar_badge_view)
            badgeValueId = ta.getResourceId(1, R.id.nav_bar_badge_value)
            // Recycling must come after both reads, because the TypedArray must not be used once
            // it is recycled.
            ta.recycle()
        }
        if (badgeLayoutId <= 0 || badgeValueId <= 0) {
            Logger.warn(TAG, "Invalid badge layout")
        }
    }

    /**
     * The detector only observes events. The return value still comes from the superclass, so item
     * taps keep reaching the items.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        if (gestureDetector != null) {
            gestureDetector?.onTouchEvent(ev)
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Applies the typeface to the large and small label of every item, and clears the small
     * label's padding. The field lookups are the same for every item, so a missing field throws on
     * the first item and no label is changed.
     */
    fun setTypeface(typeface: Typeface) {
        val bottomItemViews = getMenuBottomNavigationItemView()
        try {
            if (bottomItemViews != null) {
                for (i in bottomItemViews.indices) {
                    val labelFieldAccess = NavigationBarItemView::class.java.getDeclaredField("largeLabel")
                    val smallLabelFieldAccess = NavigationBarItemView::class.java.getDeclaredField("smallLabel")
                    labelFieldAccess.isAccessible = true
                    smallLabelFieldAccess.isAccessible = true

                    val label = labelFieldAccess.get(bottomItemViews[i]) as TextView
                    val smallLabel = smallLabelFieldAccess.get(bottomItemViews[i]) as TextView

                    label.typeface = typeface
                    smallLabel.typeface = typeface

                    smallLabel.setPadding(0, 0, 0, 0)
                }
            }
        } catch (nsfe: NoSuchFieldException) {
            Logger.error(TAG, nsfe, "Unable to get labels text fields")
        } catch (iae: IllegalAccessException) {
            Logger.error(TAG, iae, "Unable to change access to labels text fields")
        }

    }

    /**
     * Passing null removes the detector, so onInterceptTouchEvent stops forwarding events. Each
     * non-null call builds a new detector.
     */
    fun setupGestureListener(gestureListener: GestureDetector.OnGestureListener?) {
        if (gestureListener == null) {
            gestureDetector = null
        } else {
            gestureDetector = GestureDetector(context, gestureListener)
        }
    }

    companion object {
        private const val TAG = "BadgeBottomNavigationView"

        /**
         * Setting GONE means the badge takes no layout space.
         */
        private fun hideWarningBadge(badgeView: TextView) {
            hideBadgeText(badgeView)
        }

        private fun hideBadgeText(badgeView: TextView) {
            badgeView.visibility = View.GONE
        }
    }

}
