/*
 * View binding that only wraps an already inflated ShimmerFrameLayout root; it has no inflate
 * method and no child views, so the null check and the cast in bind are all the work it does.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  private ShimmerFrameLayoutBinding(@NonNull ShimmerFrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerFrameLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerFrameLayoutBinding((ShimmerFrameLayout) rootView);
  }
}
