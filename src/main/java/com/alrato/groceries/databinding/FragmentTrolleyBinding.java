/*
 * Inflates or binds fragment_trolley and finds its two required children: the included
 * trolley_screen, which is bound in turn through TrolleyScreenBinding, and the summary view. Both
 * inflate overloads end in bind(), which either returns a binding holding every required view or
 * throws naming the first id it could not find.
 */
package com.alrato.groceries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;
import com.alrato.groceries.features.trolley.view.TrolleySummaryView;

/**
 * View binding of fragment_trolley: a FrameLayout holding the included trolley_screen and the trolley summary.
 */
public final class FragmentTrolleyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TrolleyScreenBinding trolleyScreen;

  @NonNull
  public final TrolleySummaryView summaryView;

  private FragmentTrolleyBinding(@NonNull FrameLayout rootView,
      @NonNull TrolleyScreenBinding trolleyScreen, @NonNull TrolleySummaryView summaryView) {
    this.rootView = rootView;
    this.trolleyScreen = trolleyScreen;
    this.summaryView = summaryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrolleyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrolleyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view, whereas true would return parent; parent
    // still supplies the layout params, and attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_trolley, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrolleyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being looked up, so a break leaves it naming the missing one, e.g.
    // trolley_summary_view when only the summary is absent.
    missingId: {
      id = R.id.trolley_screen;
      View trolleyScreen = ViewBindings.findChildViewById(rootView, id);
      if (trolleyScreen == null) {
        break missingId;
      }
      // A missing trolley_list inside the include throws from TrolleyScreenBinding, naming
      // trolley_list rather than trolley_screen.
      TrolleyScreenBinding binding_trolleyScreen = TrolleyScreenBinding.bind(trolleyScreen);

      id = R.id.trolley_summary_view;
      TrolleySummaryView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentTrolleyBinding((FrameLayout) rootView, binding_trolleyScreen, summaryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
