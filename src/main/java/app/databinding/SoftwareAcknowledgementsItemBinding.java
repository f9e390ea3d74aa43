/*
 * Builds a typed holder for an acknowledgements list row without data binding. inflate creates the
 * view tree from the layout, and bind looks up the card, the description and the name by id under
 * the root FrameLayout. The lookups run in that order and stop at the first miss, which is
 * reported by its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

/**
 * View binding for software_acknowledgements_item. bind checks each required child by id and
 * throws with the resource name of the first one missing.
 */
public final class SoftwareAcknowledgementsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  private SoftwareAcknowledgementsItemBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull TextView description, @NonNull TextView name) {
    this.rootView = rootView;
    this.card = card;
    this.description = description;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftwareAcknowledgementsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters set on the root in XML are not applied, and the
    // row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftwareAcknowledgementsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, because inflating with attach true
    // would return the parent rather than the row root that bind needs. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.software_acknowledgements_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftwareAcknowledgementsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, if the card and description exist but the name does not, id is R.id.name
    // when the block exits.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all three children exist. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new SoftwareAcknowledgementsItemBinding((FrameLayout) rootView, card, description, name);
    }
    // getResourceName returns the full name, with package and type, of the id left by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
