/*
 * Binds a list-item layout whose root is a MotionLayout holding an indicator, a search-term
 * TextView and a strikethrough view. inflate always builds the tree detached, adds it to the
 * parent if asked, and hands it to bind. bind finds each child by id and stops at the first one
 * that is absent. The root is exposed twice, as getRoot() and as layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class MultiSearchTermItemBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final MotionLayout layout;

  @NonNull
  public final TextView searchTerm;

  @NonNull
  public final View strikethrough;

  private MultiSearchTermItemBinding(@NonNull MotionLayout rootView, @NonNull View indicator,
      @NonNull TextView searchTerm, @NonNull MotionLayout layout, @NonNull View strikethrough) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.searchTerm = searchTerm;
    this.layout = layout;
    this.strikethrough = strikethrough;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSearchTermItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching, so bind always
    // receives the item's own root and not the parent; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.multi_search_term_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSearchTermItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.search_term;
      TextView searchTerm = ViewBindings.findChildViewById(rootView, id);
      if (searchTerm == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that isn't a MotionLayout throws
      // ClassCastException here even when every child exists.
      MotionLayout layout = (MotionLayout) rootView;

      id = R.id.strikethrough;
      View strikethrough = ViewBindings.findChildViewById(rootView, id);
      if (strikethrough == null) {
        break missingId;
      }

      return new MultiSearchTermItemBinding((MotionLayout) rootView, indicator, searchTerm, layout,
          strikethrough);
    }
    // Example: if search_term is absent, id still equals R.id.search_term, so the message ends
    // with that id's full resource name in the form package:id/search_term.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
