/*
 * View binding for the product image zoom screen: a FrameLayout root holding a toolbar and the
 * zoomable image view. inflate builds the tree from its layout and hands the root to bind. bind
 * finds the two children by ID and throws a NullPointerException naming the first missing one. The
 * root itself fills both the rootView and the container fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.alrato.groceries.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductImageZoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root view, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView zoomImageView;

  private ProductImageZoomBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull Toolbar toolbar, @NonNull ImageView zoomImageView) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
    this.zoomImageView = zoomImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductImageZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-supplied layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that inflate returns the layout root; otherwise it
    // would return the parent, and bind would receive the parent.
    View root = inflater.inflate(R.layout.product_image_zoom_fragment, parent, false);
    // A null parent with attachToParent set to true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductImageZoomBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the throw. The root cast inside this block fails with
    // ClassCastException before any lookup if the root is not a FrameLayout.
    missingId: {
      // The root view doubles as the container.
      FrameLayout container = (FrameLayout) rootView;
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zoom_image_view;
      ImageView zoomImageView = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageView == null) {
        break missingId;
      }

      return new ProductImageZoomBinding((FrameLayout) rootView, container, toolbar, zoomImageView);
    }
    // id still holds whichever lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
