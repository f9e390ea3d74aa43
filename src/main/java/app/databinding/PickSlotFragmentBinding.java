/*
 * Abstract data-binding holder for a fragment layout. A subclass locates the views and passes them
 * to the protected constructor, which stores each one in a public final field for callers to read
 * directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract base for pick_slot_fragment: the app bar with its toolbar and title, and a flipper over
 * the two included layouts, pick_slot_view and slot_booking_unavailable_view.
 */
public abstract class PickSlotFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout pickSlotAppbarlayout;

  @NonNull
  public final ViewFlipper pickSlotFlipper;

  /**
   * This is the binding of an included layout, not a plain view, so callers reach its views
   * through its own fields.
   */
  @NonNull
  public final MessageLayoutBinding pickSlotMessageLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ActionButtonBinding2 pickSlotViews;

  protected PickSlotFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout pickSlotAppbarlayout, ViewFlipper pickSlotFlipper,
      MessageLayoutBinding pickSlotMessageLayout, Toolbar toolbar, TextView toolbarTitle,
      ActionButtonBinding2 pickSlotViews) {
    // The base constructor receives the root and the count of observed local fields before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.pickSlotAppbarlayout = pickSlotAppbarlayout;
    this.pickSlotFlipper = pickSlotFlipper;
    this.pickSlotMessageLayout = pickSlotMessageLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.pickSlotViews = pickSlotViews;
  }
}
