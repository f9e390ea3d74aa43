/*
 * View binding for a layout whose root FrameLayout holds one FragmentContainerView. Both inflate
 * overloads inflate the layout and pass the root to bind. bind finds the container by id and
 * builds the binding from the root and the container.
 */
package app.caldetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caldetia.R;

/**
 * View binding for activity_calde_tia: the Scan & Go nav host container. bind throws instead of
 * returning a partial binding.
 */
public final class ActivityCaldeTiaBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FragmentContainerView spgNavigationContainer;

  private ActivityCaldeTiaBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView spgNavigationContainer) {
    this.rootView = rootView;
    this.spgNavigationContainer = spgNavigationContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaldeTiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ActivityCaldeTiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so parent only supplies
    // layout params, and the view handed to bind is the inflated root itself.
    View root = inflater.inflate(R.layout.activity_calde_tia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaldeTiaBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block returns on success; break leaves it with id still set, so the error below
    // can name the view that was not found.
    missingId: {
      id = R.id.spg_navigation_container;
      FragmentContainerView spgNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (spgNavigationContainer == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a FrameLayout; any other root throws
      // ClassCastException here.
      return new ActivityCaldeTiaBinding((FrameLayout) rootView, spgNavigationContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
