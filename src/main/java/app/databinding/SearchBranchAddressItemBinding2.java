/*
 * View binding for a branch address list row laid out in a ConstraintLayout. bind looks up seven
 * required child views by id and either returns a holder for all of them or throws naming the
 * first one missing. inflate builds the row and passes it through bind. The root is stored both as
 * rootView and as layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class SearchBranchAddressItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView branchAddressName;

  @NonNull
  public final TextView branchAddressPostcode;

  @NonNull
  public final TextView branchDistance;

  @NonNull
  public final ImageView branchIcon;

  @NonNull
  public final Space branchNameSpace;

  @NonNull
  public final TextView carParkCollectionLabel;

  @NonNull
  public final TextView lastUsedLabel;

  /**
   * Only bind calls this, after every view has been found, so no argument is null.
   */
  private SearchBranchAddressItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView branchAddressName,
      @NonNull TextView branchAddressPostcode, @NonNull TextView branchDistance,
      @NonNull ImageView branchIcon, @NonNull Space branchNameSpace,
      @NonNull TextView carParkCollectionLabel, @NonNull TextView lastUsedLabel) {
    this.rootView = rootView;
    this.layout = layout;
    this.branchAddressName = branchAddressName;
    this.branchAddressPostcode = branchAddressPostcode;
    this.branchDistance = branchDistance;
    this.branchIcon = branchIcon;
    this.branchNameSpace = branchNameSpace;
    this.carParkCollectionLabel = carParkCollectionLabel;
    this.lastUsedLabel = lastUsedLabel;
  }

  @NonNull
  public static SearchBranchAddressItemBinding2 bind(@NonNull final View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving the labeled block by break skips the return and reaches the error path below, with
    // id still holding the view that failed.
    missingId: {
      final ConstraintLayout layout = (ConstraintLayout) rootView;
      id = R.id.branch_address_name;
      // findChildViewById searches below rootView, so these views may be nested rather than direct
      // children.
      final TextView branchAddressName = ViewBindings.findChildViewById(rootView, R.id.branch_address_name);
      if (branchAddressName == null) {
        break missingId;
      }
      id = R.id.branch_address_postcode;
      final TextView branchAddressPostcode = ViewBindings.findChildViewById(rootView, R.id.branch_address_postcode);
      if (branchAddressPostcode == null) {
        break missingId;
      }
      id = R.id.branch_distance;
      final TextView branchDistance = ViewBindings.findChildViewById(rootView, R.id.branch_distance);
      if (branchDistance == null) {
        break missingId;
      }
      id = R.id.branch_icon;
      final ImageView branchIcon = ViewBindings.findChildViewById(rootView, R.id.branch_icon);
      if (branchIcon == null) {
        break missingId;
      }
      id = R.id.branch_name_space;
      final Space branchNameSpace = ViewBindings.findChildViewById(rootView, R.id.branch_name_space);
      if (branchNameSpace == null) {
        break missingId;
      }
      id = R.id.car_park_collection_label;
      final TextView carParkCollectionLabel = ViewBindings.findChildViewById(rootView, R.id.car_park_collection_label);
      if (carParkCollectionLabel == null) {
        break missingId;
      }
      // If only last_used_label is absent, the six earlier lookups succeed, id is set to
      // R.id.last_used_label, and the exception names that view. The views already found are
      // discarded.
      id = R.id.last_used_label;
      final TextView lastUsedLabel = ViewBindings.findChildViewById(rootView, R.id.last_used_label);
      if (lastUsedLabel == null) {
        break missingId;
      }
      return new SearchBranchAddressItemBinding2((ConstraintLayout) rootView, layout,
          branchAddressName, branchAddressPostcode, branchDistance, branchIcon, branchNameSpace,
          carParkCollectionLabel, lastUsedLabel);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchBranchAddressItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row itself, which bind needs. Attaching is done
    // afterwards by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_branch_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that the public layout field holds.
    return rootView;
  }
}
