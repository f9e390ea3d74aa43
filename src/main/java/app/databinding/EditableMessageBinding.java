/*
 * Builds a view binding for editable_message from an already inflated root by looking up its two
 * child views by id. bind returns a binding only when both are found; otherwise it throws, naming
 * the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

/**
 * View binding of editable_message: a LinearLayout holding the message text and its edit CTA.
 */
public final class EditableMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView editCta;

  @NonNull
  public final TextView message;

  private EditableMessageBinding(@NonNull LinearLayout root, @NonNull TextView editCta,
      @NonNull TextView message) {
    this.root = root;
    this.editCta = editCta;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditableMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each lookup leave early with id still holding the missing view's id,
    // which the code after the block turns into a resource name for the message; edit_cta is
    // checked first, so it is the one named when both are absent.
    missingId: {
      id = R.id.edit_cta;
      TextView editCta = ViewBindings.findChildViewById(rootView, id);
      if (editCta == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new EditableMessageBinding((LinearLayout) rootView, editCta, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
