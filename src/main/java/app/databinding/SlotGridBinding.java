/*
 * Holds the views of slot_grid_view as public fields, and inflates that layout through the
 * data-binding library. The library creates the concrete subclass for the layout, which passes the
 * views it found to the protected constructor; the constructor stores them in the same order as
 * the fields. Callers inflate first and then read the fields. None of the fields is checked for
 * null here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.alrato.groceries.R;
import com.alrato.groceries.features.bookslot.pick.fragments.CustomNestedScrollView;

/**
 * Exposes the views of the slot_grid_view layout. The concrete class is chosen when
 * inflateInternal binds the layout.
 */
public abstract class SlotGridBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Barrier is a virtual helper that positions other views and is not drawn
     * itself.
     */
    public final Barrier barrier;
    /**
     * The three ComposeView fields host Compose content inside this view-based layout. Nothing
     * here sets that content.
     */
    public final ComposeView composeView;
    public final ComposeView deliveryPassBanner;
    /**
     * Calendar widget from the materialcalendarview library, kept beside separate back, forward
     * and icon image views.
     */
    public final MaterialCalendarView pickSlotCalendar;
    public final ImageView pickSlotCalendarBack;
    /**
     * This field and the other plain View fields (divider, cover) are typed as View, so only View
     * methods are reachable without a cast.
     */
    public final View pickSlotCalendarBottomShadow;
    public final ImageView pickSlotCalendarForward;
    public final ImageView pickSlotCalendarIcon;
    public final TextView pickSlotJumpDaysBack;
    public final TextView pickSlotJumpDaysForward;
    public final ComposeView pickSlotMessage;
    public final TextView pickSlotMonth;
    public final View pickSlotMonthDividerBottom;
    /**
     * A scroll container from the bookslot feature package, not a platform class.
     */
    public final CustomNestedScrollView pickSlotNestedScrollView;
    public final RecyclerView pickSlotRecycler;
    public final View pickSlotRecyclerCover;
    /**
     * Stored separately from the _root view given to the base class.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are matched by position only. Swapping two of the same type, such as
     * pickSlotJumpDaysBack and pickSlotJumpDaysForward, would still compile but store the views in
     * the wrong fields.
     */
    protected SlotGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , ComposeView composeView
        , ComposeView deliveryPassBanner
        , MaterialCalendarView pickSlotCalendar
        , ImageView pickSlotCalendarBack
        , View pickSlotCalendarBottomShadow
        , ImageView pickSlotCalendarForward
        , ImageView pickSlotCalendarIcon
        , TextView pickSlotJumpDaysBack
        , TextView pickSlotJumpDaysForward
        , ComposeView pickSlotMessage
        , TextView pickSlotMonth
        , View pickSlotMonthDividerBottom
        , CustomNestedScrollView pickSlotNestedScrollView
        , RecyclerView pickSlotRecycler
        , View pickSlotRecyclerCover
        , ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.composeView = composeView;
        this.deliveryPassBanner = deliveryPassBanner;
        this.pickSlotCalendar = pickSlotCalendar;
        this.pickSlotCalendarBack = pickSlotCalendarBack;
        this.pickSlotCalendarBottomShadow = pickSlotCalendarBottomShadow;
        this.pickSlotCalendarForward = pickSlotCalendarForward;
        this.pickSlotCalendarIcon = pickSlotCalendarIcon;
        this.pickSlotJumpDaysBack = pickSlotJumpDaysBack;
        this.pickSlotJumpDaysForward = pickSlotJumpDaysForward;
        this.pickSlotMessage = pickSlotMessage;
        this.pickSlotMonth = pickSlotMonth;
        this.pickSlotMonthDividerBottom = pickSlotMonthDividerBottom;
        this.pickSlotNestedScrollView = pickSlotNestedScrollView;
        this.pickSlotRecycler = pickSlotRecycler;
        this.pickSlotRecyclerCover = pickSlotRecyclerCover;
        this.rootLayout = rootLayout;
    }

    /** Inflates the layout using {@link DataBindingUtil#getDefaultComponent()}.*/
    public static SlotGridBinding inflate(LayoutInflater inflater,
                                          ViewGroup root,
                                          boolean attachToRoot) {
        // Delegates with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** Inflates the layout using the supplied binding component.*/
    @Deprecated
    public static SlotGridBinding inflate(LayoutInflater inflater,
                                          ViewGroup root,
                                          boolean attachToRoot,
                                          Object component) {
        // inflateInternal returns the binding the library built for slot_grid_view. The cast
        // throws ClassCastException only if that binding is not a SlotGridBinding.
        return (SlotGridBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.slot_grid_view, root, attachToRoot, component);
    }
}
