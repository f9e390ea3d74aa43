/*
 * Binds the note screen: inflate builds note_activity, and bind finds the note container and the
 * toolbar under the root, wrapping the toolbar's view in its own ToolbarWithTitleBinding. The
 * one-argument inflate serves callers that have no parent; it inflates the layout unattached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.common.ToolbarWithTitleBinding;
import com.alrato.groceries.R;

/**
 * Holds the views of note_activity: the toolbar and the container of the note fragment.
 */
public final class NoteActivityBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout noteContainer;

  @NonNull
  public final ToolbarWithTitleBinding toolbar;

  private NoteActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout noteContainer,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.noteContainer = noteContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.note_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out to the error below with id set to that view's id; the container
    // is checked before the toolbar, so if both are missing the message names the container.
    missingId: {
      id = R.id.note_container;
      FrameLayout noteContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar comes from an included layout, so it gets a nested binding rather than a plain
      // view field; this line runs only after the toolbar view was found, so bind is never handed
      // null here.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      return new NoteActivityBinding((LinearLayout) rootView, noteContainer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
