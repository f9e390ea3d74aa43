/*
 * Holds a review count text view and a star container for a rating layout, with no bindable
 * variable. inflate delegates to inflateInternal with the rating layout resource, using the app's
 * default component unless one is passed in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class RatingViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final LinearLayout starContainer;

  /**
   * Both views arrive already found and cast, and are stored as final references.
   */
  protected RatingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView reviewCount, @NonNull LinearLayout starContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reviewCount = reviewCount;
    this.starContainer = starContainer;
  }

  @NonNull
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is null when the app has set none.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Deprecated overload. The root is attached to parent only when attachToParent is true.
    return ViewDataBinding.<RatingViewBinding>inflateInternal(inflater, R.layout.rating_view, parent, attachToParent, component);
  }
}
