/*
 * Binds the search_results_list_fragment layout as a ViewBinding whose root is a LinearLayout.
 * inflate creates the view tree and passes it to bind. bind looks up each required child by id in
 * a fixed order and either builds the binding or throws, naming the first id it could not find.
 * The root doubles as resultsContainer, so getRoot and that field return the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView filterSortBar;

  @NonNull
  public final FrameLayout filterSortBarContainer;

  @NonNull
  public final FrameLayout productListContainer;

  @NonNull
  public final LinearLayout resultsContainer;

  @NonNull
  public final ComposeView productTypeFilterBar;

  @NonNull
  public final FrameLayout productTypeFilterBarContainer;

  @NonNull
  public final RecyclerView suggestedSearchTags;

  private SearchResultsBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView filterSortBar, @NonNull FrameLayout filterSortBarContainer,
      @NonNull FrameLayout productListContainer, @NonNull LinearLayout resultsContainer,
      @NonNull ComposeView productTypeFilterBar,
      @NonNull FrameLayout productTypeFilterBarContainer,
      @NonNull RecyclerView suggestedSearchTags) {
    this.rootView = rootView;
    this.filterSortBar = filterSortBar;
    this.filterSortBarContainer = filterSortBarContainer;
    this.productListContainer = productListContainer;
    this.resultsContainer = resultsContainer;
    this.productTypeFilterBar = productTypeFilterBar;
    this.productTypeFilterBarContainer = productTypeFilterBarContainer;
    this.suggestedSearchTags = suggestedSearchTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout's own root. When attachToParent
    // is true, the root is added by hand, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.search_results_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view so its id can be reported.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so after a break id still holds the one that
      // failed. For example, if filter_sort_bar is found but filter_sort_bar_container is not, the
      // exception names filter_sort_bar_container and the later lookups never run.
      id = R.id.filter_sort_bar;
      ComposeView filterSortBar = ViewBindings.findChildViewById(rootView, id);
      if (filterSortBar == null) {
        break missingId;
      }

      id = R.id.filter_sort_bar_container;
      FrameLayout filterSortBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterSortBarContainer == null) {
        break missingId;
      }

      id = R.id.product_list_container;
      FrameLayout productListContainer = ViewBindings.findChildViewById(rootView, id);
      if (productListContainer == null) {
        break missingId;
      }

      // The root itself is used here with no lookup and no change to id, so this step cannot break
      // out. A root that is not a LinearLayout throws ClassCastException instead.
      LinearLayout resultsContainer = (LinearLayout) rootView;

      id = R.id.product_type_filter_bar;
      ComposeView productTypeFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (productTypeFilterBar == null) {
        break missingId;
      }

      id = R.id.product_type_filter_bar_container;
      FrameLayout productTypeFilterBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (productTypeFilterBarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_suggested_search_tags;
      RecyclerView suggestedSearchTags = ViewBindings.findChildViewById(rootView, id);
      if (suggestedSearchTags == null) {
        break missingId;
      }

      return new SearchResultsBinding((LinearLayout) rootView, filterSortBar,
          filterSortBarContainer, productListContainer, resultsContainer, productTypeFilterBar,
          productTypeFilterBarContainer, suggestedSearchTags);
    }
    // This is reached only through a break, so id names a missing view. getResourceName turns the
    // numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
