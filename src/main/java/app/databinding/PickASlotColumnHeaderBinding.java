/*
 * Finds the title TextView and the campaign ImageView inside a LinearLayout row and holds them in
 * final fields. The row comes either from a fresh inflation or from an existing view. bind fails
 * at once, naming the missing view's resource, when either view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

/**
 * Binds the views of the pickaslot_column_header_item layout file.
 */
public final class PickASlotColumnHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView bookSlotColumnHeaderTitle;

  public final ImageView campaignIcon;

  private PickASlotColumnHeaderBinding(LinearLayout rootView,
      TextView bookSlotColumnHeaderTitle, ImageView campaignIcon) {
    this.rootView = rootView;
    this.bookSlotColumnHeaderTitle = bookSlotColumnHeaderTitle;
    this.campaignIcon = campaignIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PickASlotColumnHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and then added by hand, so the returned root is the
    // inflated row rather than the parent.
    View root = inflater.inflate(R.layout.pickaslot_column_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PickASlotColumnHeaderBinding bind(View rootView) {
    // id holds the last id looked up, so after a break it names the view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.book_slot_column_header_title;
      TextView bookSlotColumnHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookSlotColumnHeaderTitle == null) {
        break missingId;
      }

      id = R.id.campaign_icon;
      ImageView campaignIcon = ViewBindings.findChildViewById(rootView, id);
      if (campaignIcon == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast throws otherwise.
      return new PickASlotColumnHeaderBinding((LinearLayout) rootView, bookSlotColumnHeaderTitle,
          campaignIcon);
    }
    // getResourceName returns the full package:type/entry name of the missing id, which becomes
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
