/*
 * Wraps an already inflated layout whose root is a LinearLayout and exposes its one required
 * child, the add button. bind looks the button up by id and either returns a binding holding both
 * views or throws an exception naming the missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;
import com.alrato.ui.buttons.ButtonWithProgressBar;

public final class AddAddressEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ButtonWithProgressBar addButton;

  private AddAddressEmptyBinding(@NonNull LinearLayout root,
      @NonNull ButtonWithProgressBar addButton) {
    this.root = root;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddAddressEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path below, with id still
    // holding the id that was not found, so the message names that view.
    missingId: {
      id = R.id.add_address_empty_button;
      ButtonWithProgressBar addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      return new AddAddressEmptyBinding((LinearLayout) rootView, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
