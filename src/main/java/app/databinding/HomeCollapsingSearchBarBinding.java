/*
 * Looks up the three child views of home_collapsing_search_bar and wraps them, with the root
 * LinearLayout, in one immutable object. inflate builds the view tree and then calls bind. bind
 * can also be used on a tree inflated elsewhere, including one nested inside another layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrato.groceries.R;

/**
 * Holds the views of home_collapsing_search_bar, the search bar of the home screen's collapsing
 * header. bind either returns a complete binding or throws; it never returns a partial one.
 */
public final class HomeCollapsingSearchBarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchBarView;

  @NonNull
  public final TextView searchLabel;

  @NonNull
  public final ImageView shoppingListButton;

  private HomeCollapsingSearchBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchBarView, @NonNull TextView searchLabel,
      @NonNull ImageView shoppingListButton) {
    this.rootView = rootView;
    this.searchBarView = searchBarView;
    this.searchLabel = searchLabel;
    this.shoppingListButton = shoppingListButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCollapsingSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCollapsingSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching; attaching is left to addView. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.home_collapsing_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCollapsingSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first view not found, in the
    // order search_bar_view, search_label, shopping_list_button.
    missingId: {
      id = R.id.search_bar_view;
      LinearLayout searchBarView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }

      id = R.id.search_label;
      TextView searchLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchLabel == null) {
        break missingId;
      }

      id = R.id.shopping_list_button;
      ImageView shoppingListButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shoppingListButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new HomeCollapsingSearchBarBinding((LinearLayout) rootView, searchBarView, searchLabel,
          shoppingListButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
