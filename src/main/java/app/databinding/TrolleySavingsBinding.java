/*
 * Gives typed access to a shimmer placeholder for trolley savings: a shimmer frame root with two
 * plain views for the savings line and the total value line. bind takes an already inflated root
 * and finds both children by ID. It returns the binding, or throws a NullPointerException naming
 * whichever child is absent first.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alrato.groceries.R;

public final class TrolleySavingsBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  @NonNull
  public final View savingsInfo;

  @NonNull
  public final View totalValueInfo;

  private TrolleySavingsBinding(@NonNull ShimmerFrameLayout root, @NonNull View savingsInfo,
      @NonNull View totalValueInfo) {
    this.root = root;
    this.savingsInfo = savingsInfo;
    this.totalValueInfo = totalValueInfo;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrolleySavingsBinding bind(@NonNull View rootView) {
    int id;
    // The savings view is checked first, so when both children are missing the message names
    // trolley_savings_info.
    missingId: {
      id = R.id.trolley_savings_info;
      View savingsInfo = ViewBindings.findChildViewById(rootView, id);
      if (savingsInfo == null) {
        break missingId;
      }

      id = R.id.trolley_total_value_info;
      View totalValueInfo = ViewBindings.findChildViewById(rootView, id);
      if (totalValueInfo == null) {
        break missingId;
      }

      // The root must be a ShimmerFrameLayout or this cast throws ClassCastException.
      return new TrolleySavingsBinding((ShimmerFrameLayout) rootView, savingsInfo, totalValueInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
