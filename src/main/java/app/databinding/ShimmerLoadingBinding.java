/*
 * Wraps an included ShimmerFrameLayout root as a ViewBinding; CategoryFragmentBinding2 builds one
 * from its shimmer placeholder slot when that view exists.
 */
package app.databinding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerLoadingBinding implements ViewBinding {
  private final ShimmerFrameLayout rootView;

  private ShimmerLoadingBinding(ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  public static ShimmerLoadingBinding bind(View rootView) {
    // A null root fails with an exception naming the parameter, and a root that is not a
    // ShimmerFrameLayout fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerLoadingBinding((ShimmerFrameLayout) rootView);
  }
}
