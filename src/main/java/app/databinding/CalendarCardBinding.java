/*
 * Binds a calendar card layout whose root is a CardView and holds its seven required child views
 * in typed final fields, so callers use those fields instead of repeated findViewById calls. bind
 * is the only way to build an instance. It looks up each child by id in a fixed order, and the
 * first child that cannot be found stops construction with an exception naming that id. All fields
 * are set and non-null once bind returns.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class CalendarCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout addToCalendarAction;

  @NonNull
  public final AppCompatTextView calendarText;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView viewOrder;

  private CalendarCardBinding(@NonNull CardView rootView,
      @NonNull FrameLayout addToCalendarAction, @NonNull AppCompatTextView calendarText,
      @NonNull AppCompatTextView description, @NonNull ImageView icon,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView viewOrder) {
    this.rootView = rootView;
    this.addToCalendarAction = addToCalendarAction;
    this.calendarText = calendarText;
    this.description = description;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.viewOrder = viewOrder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarCardBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break leaves the labelled block, it still
    // holds the id of the view that was missing and can be named in the message.
    int id;
    missingId: {
      id = R.id.card_add_to_calendar_action;
      // findChildViewById returns null when no matching view exists, and that null is the only
      // signal this method uses to report a missing view.
      FrameLayout addToCalendarAction = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarAction == null) {
        break missingId;
      }

      id = R.id.card_calendar_text;
      AppCompatTextView calendarText = ViewBindings.findChildViewById(rootView, id);
      if (calendarText == null) {
        break missingId;
      }

      id = R.id.card_description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.card_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.card_view_order;
      AppCompatTextView viewOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewOrder == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CardView; any other root type fails with
      // ClassCastException even when every child was found.
      return new CalendarCardBinding((CardView) rootView, addToCalendarAction, calendarText,
          description, icon, subtitle, title, viewOrder);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view's id rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
