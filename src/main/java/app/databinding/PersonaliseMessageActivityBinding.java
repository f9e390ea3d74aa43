/*
 * Binds a CoordinatorLayout screen holding a dim background and an included bottom sheet layout,
 * which is wrapped in its own BottomSheetBinding. inflate ends in bind, which looks up each
 * required child by ID and either builds the object or throws a NullPointerException naming the
 * missing ID. The root is cast to CoordinatorLayout first, so any other root type fails with
 * ClassCastException before any lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class PersonaliseMessageActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The binding of the include found under bottom_sheet_layout, not the raw view.
   */
  @NonNull
  public final BottomSheetBinding bottomSheet;

  @NonNull
  public final FrameLayout dimBackground;

  private PersonaliseMessageActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomSheetBinding bottomSheet,
      @NonNull FrameLayout dimBackground) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.bottomSheet = bottomSheet;
    this.dimBackground = dimBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonaliseMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonaliseMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent used only for layout params. With
    // attachToParent true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.personalise_message_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonaliseMessageActivityBinding bind(@NonNull View rootView) {
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    // id holds the ID of the view being looked up, reported if it is missing.
    int id;
    // id is set before every lookup, so when a break leaves the block it still holds the ID that
    // was not found.
    missingId: {
      id = R.id.bottom_sheet_layout;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Runs only after the include's root is found, so a missing bottom_sheet_layout is reported
      // by this method's message.
      BottomSheetBinding bottomSheetBinding = (BottomSheetBinding) BottomSheetBinding.bind(bottomSheet);

      id = R.id.dim_background;
      FrameLayout dimBackground = ViewBindings.findChildViewById(rootView, id);
      if (dimBackground == null) {
        break missingId;
      }

      return new PersonaliseMessageActivityBinding((CoordinatorLayout) rootView, coordinatorLayout,
          bottomSheetBinding, dimBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
