/*
 * Holds direct references to the views of the address form layout: an app bar, a toolbar wrapped
 * in its own ToolbarWithTitleBinding, a divider and a fragment container. inflate creates the
 * layout and hands it to bind. bind looks up each required child in a fixed order and throws with
 * the first id it cannot find. Callers then reach the views through the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.common.ToolbarWithTitleBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

public final class AddressFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Set from the same root view that is passed to the constructor, so content and getRoot() return
   * one and the same LinearLayout.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ToolbarWithTitleBinding toolbarContainer;

  @NonNull
  public final View toolbarDivider;

  private AddressFormBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout content,
      @NonNull AppBarLayout appBar, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ToolbarWithTitleBinding toolbarContainer, @NonNull View toolbarDivider) {
    this.rootLayout = rootLayout;
    this.content = content;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
    this.toolbarContainer = toolbarContainer;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and only added afterwards, so parent must be non-null when
   * attachToParent is true, or addView throws a NullPointerException.
   */
  @NonNull
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_form_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException rather than the missing-view error.
      LinearLayout root = (LinearLayout) rootView;
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar container gets its own binding, and that bind call can throw for ids missing
      // inside the included toolbar layout.
      ToolbarWithTitleBinding toolbarContainerBinding = ToolbarWithTitleBinding.bind(toolbarContainer);

      id = R.id.toolbar_layout_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once, through root, as content.
      return new AddressFormBinding((LinearLayout) rootView, root, appbarLayout, fragmentContainer,
          toolbarContainerBinding, toolbarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
