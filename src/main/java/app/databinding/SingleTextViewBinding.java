package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of an included layout that is a single TextView (a badge); the text view is its
 * root.
 */
public final class SingleTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SingleTextViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SingleTextViewBinding((TextView) rootView);
  }
}
