/*
 * Inflates or binds trolley_screen and finds its one required child, the trolley list. Both
 * inflate overloads end in bind(), which FragmentTrolleyBinding also calls on its included view.
 */
package com.alrato.groceries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

/**
 * View binding of trolley_screen: a FrameLayout holding the trolley list.
 */
public final class TrolleyScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView trolleyList;

  private TrolleyScreenBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView trolleyList) {
    this.rootView = rootView;
    this.trolleyList = trolleyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrolleyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrolleyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, root stays the inflated view, whereas true would return parent; parent only
    // lends layout params, and attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.trolley_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrolleyScreenBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so reaching the code after this block means trolley_list is
    // missing, and the exception names it.
    missingId: {
      id = R.id.trolley_list;
      RecyclerView trolleyList = ViewBindings.findChildViewById(rootView, id);
      if (trolleyList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new TrolleyScreenBinding((FrameLayout) rootView, trolleyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
