/*
 * View binding for the snackbar layout, which has five required children: action text, card,
 * description, icon and title. inflateInto inflates the layout directly under the given parent and
 * binds against that parent, so the parent is the root view. bind finds each child by id in a
 * fixed order inside a labelled block. The first lookup that returns null breaks out, and the id
 * then held in id names the missing view in the thrown exception.
 */
package app.databinding.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.resources7.IdRes;
import app.resources7.LayoutResourceIds;

public final class SnackbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  private SnackbarBinding(@NonNull View rootView, @NonNull TextView actionView,
      @NonNull CardView card, @NonNull TextView descriptionView, @NonNull ImageView iconView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.card = card;
    this.descriptionView = descriptionView;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutResourceIds.alrato_snackbar_layout, parent);
    // The two-argument inflate attaches the layout and returns the parent, so the children are
    // searched for under the parent.
    return bind(parent);
  }

  @NonNull
  public static SnackbarBinding bind(@NonNull View rootView) {

    int id;
    // Each step sets id before its lookup, so a break always carries the id that failed. For
    // example, a missing icon skips the title lookup and reports the icon's resource name.
    missingId: {
      id = IdRes.snackbar_action;
      TextView actionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = IdRes.snackbar_card;
      CardView card = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = IdRes.snackbar_description;
      TextView descriptionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = IdRes.snackbar_icon;
      ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = IdRes.snackbar_title;
      TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new SnackbarBinding(rootView, actionView, card, descriptionView, iconView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
