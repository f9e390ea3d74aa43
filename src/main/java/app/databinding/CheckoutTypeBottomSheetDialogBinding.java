/*
 * Binds a bottom sheet layout whose LinearLayout root holds a title, a message and two checkout
 * buttons, and gives typed access to each view. Both inflate overloads end in bind. bind looks up
 * every child by ID and either builds the object or throws, naming the first ID it could not find.
 * The root is cast before any lookup, so a root that is not a LinearLayout fails with
 * ClassCastException first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;
import com.alrato.ui.buttons.ButtonWithProgressBar;

public final class CheckoutTypeBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Filled from the view with ID instant_checkout_button, not from an ID that matches the field
   * name.
   */
  @NonNull
  public final ButtonWithProgressBar valsaNiaButton;

  @NonNull
  public final Button regularCheckoutButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private CheckoutTypeBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ButtonWithProgressBar valsaNiaButton,
      @NonNull Button regularCheckoutButton, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.valsaNiaButton = valsaNiaButton;
    this.regularCheckoutButton = regularCheckoutButton;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutTypeBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutTypeBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and attaching happens below.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.checkout_type_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutTypeBottomSheetDialogBinding bind(@NonNull View rootView) {
    // content and rootView are the same object.
    LinearLayout content = (LinearLayout) rootView;

    // id holds the ID of the view being looked up, reported if it is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view. For
    // example, if only text_view_message is absent, both buttons are found and the break fires
    // with id set to R.id.text_view_message.
    missingId: {
      id = R.id.instant_checkout_button;
      ButtonWithProgressBar valsaNiaButton = ViewBindings.findChildViewById(rootView, id);
      if (valsaNiaButton == null) {
        break missingId;
      }

      id = R.id.regular_checkout_button;
      Button regularCheckoutButton = ViewBindings.findChildViewById(rootView, id);
      if (regularCheckoutButton == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CheckoutTypeBottomSheetDialogBinding((LinearLayout) rootView, content,
          valsaNiaButton, regularCheckoutButton, message, title);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
