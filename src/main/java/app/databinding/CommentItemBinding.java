/*
 * Holds typed references to the views of the comment_item layout for a data-binding class whose
 * concrete subclass does the binding. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates R.layout.comment_item and returns the matching
 * binding. The three-argument form only supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.ratingbar.RatingView;

public abstract class CommentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final RatingView rating;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView reply;

  /**
   * A ConstraintLayout Group, so setting its visibility shows or hides all the views it references
   * together.
   */
  @NonNull
  public final Group repliesGroup;

  @NonNull
  public final TextView likes;

  @NonNull
  public final ImageView icon;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * view arguments are stored as they are.
   */
  protected CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, RatingView rating, LinearLayout container, ImageView avatar, TextView date,
      TextView body, TextView reply, Group repliesGroup, TextView likes, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.rating = rating;
    this.container = container;
    this.avatar = avatar;
    this.date = date;
    this.body = body;
    this.reply = reply;
    this.repliesGroup = repliesGroup;
    this.likes = likes;
    this.icon = icon;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed straight through, and attaching is left to inflateInternal.
    return ViewDataBinding.<CommentItemBinding>inflateInternal(inflater, R.layout.comment_item, parent, attachToParent, component);
  }
}
