/*
 * Binds a placeholder layout rooted at a ShimmerFrameLayout with four required child views, all
 * typed as plain View. bind looks each one up in order and throws naming the first missing id.
 * There is no inflate method, so the caller inflates the layout and passes its root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerImageBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View image;

  @NonNull
  public final View infoMedium;

  @NonNull
  public final View infoSmall;

  @NonNull
  public final View title;

  private ShimmerImageBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View image,
      @NonNull View infoMedium, @NonNull View infoSmall, @NonNull View title) {
    this.rootView = rootView;
    this.image = image;
    this.infoMedium = infoMedium;
    this.infoSmall = infoSmall;
    this.title = title;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerImageBinding bind(@NonNull View rootView) {
    int _id;
    // Any required view that is not found breaks out to the error below, naming its id.
    missingId: {
      // The image and title ids are read from the loupe library's R class instead of the app's.
      // The lookup finds the view only while that constant equals the id used by the layout.
      _id = com.igreenwood.loupe.R.id.image;
      View image = ViewBindings.findChildViewById(rootView, _id);
      if (image == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.info_medium;
      View infoMedium = ViewBindings.findChildViewById(rootView, _id);
      if (infoMedium == null) {
        break missingId;
      }

      _id = com.alrato.groceries.R.id.info_small;
      View infoSmall = ViewBindings.findChildViewById(rootView, _id);
      if (infoSmall == null) {
        break missingId;
      }

      _id = com.igreenwood.loupe.R.id.title;
      View title = ViewBindings.findChildViewById(rootView, _id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A root that is not a ShimmerFrameLayout throws
      // ClassCastException here.
      return new ShimmerImageBinding((ShimmerFrameLayout) rootView, image, infoMedium, infoSmall,
          title);
    }
    // Resolves the id of the view that failed the lookup to its resource name, so the message
    // points at that view.
    String missingId = rootView.getResources().getResourceName(_id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
