/*
 * Binds the registration screen: a LinearLayout root with an app bar, an included toolbar, a
 * divider and a FrameLayout that hosts fragments. inflate ends in bind, which checks each required
 * child in turn and throws a NullPointerException naming the first missing ID. The toolbar include
 * is wrapped in its own ToolbarWithTitleBinding, and content is the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

import app.databinding.common.ToolbarWithTitleBinding;

public final class RegistrationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The binding for the include found under toolbar_container, not the raw view.
   */
  @NonNull
  public final ToolbarWithTitleBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  private RegistrationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout content,
      @NonNull FrameLayout fragmentContainer, @NonNull ToolbarWithTitleBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.registration_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationActivityBinding bind(@NonNull View rootView) {
    // id holds the ID of the view being looked up, reported if it is missing.
    int id;
    // Every lookup first sets id, so a break out of this block leaves id naming the missing view.
    // For example, if only the divider is absent, the other three are found and the message names
    // toolbar_layout_divider.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast comes after the app bar lookup, so a missing app bar is reported before a wrong
      // root type would be.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.registration_fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding toolbarWithTitleBinding = ToolbarWithTitleBinding.bind(toolbar);

      id = R.id.toolbar_layout_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      return new RegistrationActivityBinding((LinearLayout) rootView, appBar, content,
          fragmentContainer, toolbarWithTitleBinding, toolbarDivider);
    }
    // getResourceName turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
