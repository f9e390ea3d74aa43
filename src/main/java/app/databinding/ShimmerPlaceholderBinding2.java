/*
 * Binds a loading placeholder layout: a shimmer frame root holding seven plain views that stand in
 * for an item's image, title, info lines, note, substitution details and add button while content
 * loads. There is only a bind method, so the caller inflates the layout and passes its root in.
 * bind resolves each child by ID in a fixed order and returns the binding. If any child is absent,
 * it throws a NullPointerException naming the first missing one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alrato.groceries.R;

public final class ShimmerPlaceholderBinding2 implements ViewBinding {
  /**
   * Exposed only through getRoot(); bind fills it by casting the view it is given.
   */
  @NonNull
  private final ShimmerFrameLayout root;

  /**
   * All seven children are held as plain View, so code that needs more than a generic view must
   * cast them.
   */
  @NonNull
  public final View shimmerAddButton;

  @NonNull
  public final View shimmerImage;

  @NonNull
  public final View shimmerInfoMedium;

  @NonNull
  public final View shimmerProductNoteInfo;

  @NonNull
  public final View shimmerProductSubstitutionDivider;

  @NonNull
  public final View shimmerProductSubstitutionInfo;

  @NonNull
  public final View shimmerTitle;

  private ShimmerPlaceholderBinding2(@NonNull ShimmerFrameLayout root,
      @NonNull View shimmerAddButton, @NonNull View shimmerImage, @NonNull View shimmerInfoMedium,
      @NonNull View shimmerProductNoteInfo, @NonNull View shimmerProductSubstitutionDivider,
      @NonNull View shimmerProductSubstitutionInfo, @NonNull View shimmerTitle) {
    this.root = root;
    this.shimmerAddButton = shimmerAddButton;
    this.shimmerImage = shimmerImage;
    this.shimmerInfoMedium = shimmerInfoMedium;
    this.shimmerProductNoteInfo = shimmerProductNoteInfo;
    this.shimmerProductSubstitutionDivider = shimmerProductSubstitutionDivider;
    this.shimmerProductSubstitutionInfo = shimmerProductSubstitutionInfo;
    this.shimmerTitle = shimmerTitle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerPlaceholderBinding2 bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, when a break exits the block, it still holds
    // the ID that failed; with only shimmer_title missing, the message names shimmer_title.
    missingId: {
      id = R.id.shimmer_add_button;
      View shimmerAddButton = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAddButton == null) {
        break missingId;
      }

      id = R.id.shimmer_image;
      View shimmerImage = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImage == null) {
        break missingId;
      }

      id = R.id.shimmer_info_medium;
      View shimmerInfoMedium = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInfoMedium == null) {
        break missingId;
      }

      id = R.id.shimmer_product_note_info;
      View shimmerProductNoteInfo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProductNoteInfo == null) {
        break missingId;
      }

      id = R.id.shimmer_product_substitution_divider;
      View shimmerProductSubstitutionDivider = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProductSubstitutionDivider == null) {
        break missingId;
      }

      id = R.id.shimmer_product_substitution_info;
      View shimmerProductSubstitutionInfo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProductSubstitutionInfo == null) {
        break missingId;
      }

      id = R.id.shimmer_title;
      View shimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ShimmerFrameLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new ShimmerPlaceholderBinding2((ShimmerFrameLayout) rootView, shimmerAddButton,
          shimmerImage, shimmerInfoMedium, shimmerProductNoteInfo, shimmerProductSubstitutionDivider,
          shimmerProductSubstitutionInfo, shimmerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
