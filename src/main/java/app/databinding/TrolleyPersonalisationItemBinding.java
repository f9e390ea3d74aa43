/*
 * View binding for the trolley personalisation item: a FrameLayout root holding an add-message
 * button and an included editable-message layout. inflateWithGroup inflates the item detached,
 * attaches it if asked, and then calls bind. bind resolves the button and then the include, and
 * stops at the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class TrolleyPersonalisationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button addPersonalisedMessageButton;

  @NonNull
  public final EditableMessageBinding editableMessage;

  private TrolleyPersonalisationItemBinding(@NonNull FrameLayout root,
      @NonNull Button addPersonalisedMessageButton,
      @NonNull EditableMessageBinding editableMessage) {
    this.root = root;
    this.addPersonalisedMessageButton = addPersonalisedMessageButton;
    this.editableMessage = editableMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrolleyPersonalisationItemBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true requires a non-null parent; the view is added after inflation so
    // that bind still receives the item root.
    View root = inflater.inflate(R.layout.trolley_adapter_personalisation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrolleyPersonalisationItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.add_personalised_message_button;
      Button addPersonalisedMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (addPersonalisedMessageButton == null) {
        break missingId;
      }

      id = R.id.editable_message;
      View editableMessage = ViewBindings.findChildViewById(rootView, id);
      if (editableMessage == null) {
        break missingId;
      }
      // The include's root view is bound by EditableMessageBinding, so the message's own child
      // lookups happen inside this call.
      EditableMessageBinding binding_editableMessage = EditableMessageBinding.bind(editableMessage);

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new TrolleyPersonalisationItemBinding((FrameLayout) rootView,
          addPersonalisedMessageButton, binding_editableMessage);
    }
    // The numeric id is turned into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
