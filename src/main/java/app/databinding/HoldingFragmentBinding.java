/*
 * Abstract data-binding holder for a layout with body text, a container, an overlay, an animation
 * view, a title, a subtitle and an action button. The constructor hands the root to
 * ViewDataBinding first and then stores each view reference unchanged. The concrete instance comes
 * from the data-binding library when inflate runs. The no-component inflate forwards to the
 * component-taking overload.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alrato.groceries.R;

public abstract class HoldingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView bodyText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View overlay;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button actionButton;

  protected HoldingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView bodyText, @NonNull FrameLayout container, @NonNull View overlay,
      @NonNull LottieAnimationView animationView, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyText = bodyText;
    this.container = container;
    this.overlay = overlay;
    this.animationView = animationView;
    this.subtitle = subtitle;
    this.title = title;
    this.actionButton = actionButton;
  }

  @NonNull
  public static HoldingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the app-wide default component from DataBindingUtil, which is null unless one was
    // registered with setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HoldingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the root's layout params aren't
    // resolved against any container; callers must attach the root themselves.
    return ViewDataBinding.<HoldingFragmentBinding>inflateInternal(inflater, R.layout.holding_fragment, null, false, component);
  }
}
