/*
 * Holds references to the placeholder views of a loading row whose root is a ShimmerFrameLayout.
 * The constructor is private, so bind is the only way to create an instance. bind looks up eight
 * required children by id in a fixed order and stops at the first one that is absent, throwing
 * with that id's resource name. getRoot returns the root passed to bind, cast to
 * ShimmerFrameLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alrato.groceries.R;

public final class ShimmerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View addButton;

  @NonNull
  public final View image;

  @NonNull
  public final View infoMedium;

  @NonNull
  public final View infoSmall;

  @NonNull
  public final View priceInfo;

  @NonNull
  public final View priceQuantityInfo;

  @NonNull
  public final View separator;

  @NonNull
  public final View titleView;

  private ShimmerPlaceholderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View addButton, @NonNull View image, @NonNull View infoMedium,
      @NonNull View infoSmall, @NonNull View priceInfo, @NonNull View priceQuantityInfo,
      @NonNull View separator, @NonNull View titleView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.image = image;
    this.infoMedium = infoMedium;
    this.infoSmall = infoSmall;
    this.priceInfo = priceInfo;
    this.priceQuantityInfo = priceQuantityInfo;
    this.separator = separator;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
    // Holds the id looked up last, so after a break it names the child that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block. Reaching the return means all eight
    // children were found.
    missingId: {
      id = R.id.add_button;
      View addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // This id and the title id come from a different R class than the other six, so the layout's
      // image and title views must use those ids.
      id = com.igreenwood.loupe.R.id.image;
      View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info_medium;
      View infoMedium = ViewBindings.findChildViewById(rootView, id);
      if (infoMedium == null) {
        break missingId;
      }

      id = R.id.info_small;
      View infoSmall = ViewBindings.findChildViewById(rootView, id);
      if (infoSmall == null) {
        break missingId;
      }

      id = R.id.price_info;
      View priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.price_quantity_info;
      View priceQuantityInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceQuantityInfo == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = com.igreenwood.loupe.R.id.title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ShimmerFrameLayout.
      return new ShimmerPlaceholderBinding((ShimmerFrameLayout) rootView, addButton, image,
          infoMedium, infoSmall, priceInfo, priceQuantityInfo, separator, titleView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, a missing separator makes the message end in the separator id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
