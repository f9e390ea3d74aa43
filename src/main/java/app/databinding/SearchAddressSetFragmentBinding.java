/*
 * View binding for the address-set search fragment layout. inflate creates the ConstraintLayout
 * root, and bind looks up each required child by id. bind fails with a NullPointerException that
 * names the first child absent. The loading spinner child is wrapped in its own
 * LoadingViewBinding, and contentView is the root itself rather than a looked-up child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.error.ErrorView;
import com.alrato.ui.loading.AlratoLoadingView;

import app.databinding.common.LoadingViewBinding;

public final class SearchAddressSetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addressRecyclerView;

  /**
   * Holds the nested binding of the included loading spinner, not the raw view.
   */
  @NonNull
  public final LoadingViewBinding loadingSpinner;

  @NonNull
  public final AlratoLoadingView loadingView;

  /**
   * The same object as rootView, because bind casts the root for it.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ErrorView searchAddressErrorView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed only as View, so any widget under toolbar_divider satisfies its lookup.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView toolbarTitle;

  private SearchAddressSetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addressRecyclerView, @NonNull LoadingViewBinding loadingSpinner,
      @NonNull AlratoLoadingView loadingView, @NonNull ConstraintLayout contentView,
      @NonNull ErrorView searchAddressErrorView, @NonNull Toolbar toolbar,
      @NonNull View toolbarDivider, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addressRecyclerView = addressRecyclerView;
    this.loadingSpinner = loadingSpinner;
    this.loadingView = loadingView;
    this.contentView = contentView;
    this.searchAddressErrorView = searchAddressErrorView;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAddressSetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAddressSetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; the manual addView gives
    // the attaching behaviour without changing that return value.
    View root = inflater.inflate(R.layout.search_user_address_address_set_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAddressSetFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Lookups run in order, and each one breaks out of the block on null, leaving id at the view
    // that was absent. For example, if the toolbar is absent and every earlier view exists, id is
    // R.id.toolbar at the break, and its resource name goes into the message.
    missingId: {
      id = R.id.address_recycler_view;
      // The result type is inferred from the variable, so a view with this id but another class
      // fails with ClassCastException instead of the missing-view error.
      RecyclerView addressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      View loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the later views are
      // checked.
      LoadingViewBinding binding_loadingSpinner = LoadingViewBinding.bind(loadingSpinner);

      id = R.id.loading_view;
      AlratoLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.search_address_error_view;
      ErrorView searchAddressErrorView = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressErrorView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new SearchAddressSetFragmentBinding((ConstraintLayout) rootView, addressRecyclerView,
          binding_loadingSpinner, loadingView, contentView, searchAddressErrorView, toolbar,
          toolbarDivider, toolbarTitle);
    }
    // Reached only through a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
