/*
 * View binding for a layout whose root is a Toolbar holding a title TextView, so root and toolbar
 * are the same object. There is no inflate helper: callers pass an existing view to bind, which
 * casts it to Toolbar and looks the title up by id.
 */
package app.databinding.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.resources7.IdRes;

public final class ToolbarWithTitleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final Toolbar root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  private ToolbarWithTitleBinding(@NonNull Toolbar root, @NonNull Toolbar toolbar,
      @NonNull TextView titleView) {
    this.root = root;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarWithTitleBinding bind(@NonNull View rootView) {

    // A root that is not a Toolbar throws ClassCastException here, before any child lookup.
    Toolbar toolbar = (Toolbar) rootView;

    int id;
    missingId: {
      id = IdRes.toolbar_title;
      TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ToolbarWithTitleBinding((Toolbar) rootView, toolbar, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
