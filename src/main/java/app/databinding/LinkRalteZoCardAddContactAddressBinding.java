/*
 * Wraps the add_contact_address row of the link-card screen: a LinearLayout root and its one
 * label. bind is the only factory; LinkRalteZoCardBinding calls it on the view it finds by that
 * id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class LinkRalteZoCardAddContactAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  private LinkRalteZoCardAddContactAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming label if that child is absent, and ClassCastException if
   * the root is not a LinearLayout.
   */
  @NonNull
  public static LinkRalteZoCardAddContactAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new LinkRalteZoCardAddContactAddressBinding((LinearLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
