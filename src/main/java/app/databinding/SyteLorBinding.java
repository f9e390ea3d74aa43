/*
 * Binds a ConstraintLayout screen with an app bar, an included toolbar, a shadow view, a
 * RecyclerView of items and an add-all button with its own container. Only bind is offered, so
 * callers inflate the layout themselves and pass its root. bind looks up each child in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find. The toolbar include
 * is wrapped in a ToolbarWithTitleBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

import app.databinding.common.ToolbarWithTitleBinding;

public final class SyteLorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View madeUpShadow;

  @NonNull
  public final TextView addAllButton;

  /**
   * Looked up separately from addAllButton, each by its own ID.
   */
  @NonNull
  public final FrameLayout addAllButtonContainer;

  @NonNull
  public final ConstraintLayout content;

  /**
   * The list found under shop_from_this_order_list_items. No adapter or layout manager is set
   * here.
   */
  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final ToolbarWithTitleBinding toolbar;

  private SyteLorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View madeUpShadow, @NonNull TextView addAllButton,
      @NonNull FrameLayout addAllButtonContainer, @NonNull ConstraintLayout content,
      @NonNull RecyclerView listItems, @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.madeUpShadow = madeUpShadow;
    this.addAllButton = addAllButton;
    this.addAllButtonContainer = addAllButtonContainer;
    this.content = content;
    this.listItems = listItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyteLorBinding bind(@NonNull View rootView) {
    // id holds the ID of the view being looked up, reported if it is missing.
    int id;
    // id is assigned before every lookup, so after a break it names the missing view. For example,
    // if made_up_shadow is absent, appbar_layout is found, the break fires with id set to
    // R.id.made_up_shadow, and later views are never searched.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.made_up_shadow;
      View madeUpShadow = ViewBindings.findChildViewById(rootView, id);
      if (madeUpShadow == null) {
        break missingId;
      }

      id = R.id.shop_from_this_order_add_all_button;
      TextView addAllButton = ViewBindings.findChildViewById(rootView, id);
      if (addAllButton == null) {
        break missingId;
      }

      id = R.id.shop_from_this_order_add_all_button_container;
      FrameLayout addAllButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addAllButtonContainer == null) {
        break missingId;
      }

      // The root itself. Because the cast comes after four lookups, a missing view among those is
      // reported before a wrong root type.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.shop_from_this_order_list_items;
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the include's own children. This runs only once toolbar_container has been found.
      ToolbarWithTitleBinding toolbarWithTitleBinding = ToolbarWithTitleBinding.bind(toolbar);

      return new SyteLorBinding((ConstraintLayout) rootView, appBar, madeUpShadow,
          addAllButton, addAllButtonContainer, content, listItems, toolbarWithTitleBinding);
    }
    // getResourceName makes the exception name the ID rather than show a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
