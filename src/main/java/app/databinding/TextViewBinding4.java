/*
 * Wraps the root of an included layout together with its TextView whose id is text. bind is the
 * only way to build it. When the TextView is absent, bind throws NullPointerException naming the
 * missing id's resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

/**
 * View binding of an included badge layout: a container whose one view of note is the TextView
 * with id text.
 */
public final class TextViewBinding4 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView text;

  private TextViewBinding4(@NonNull View rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding4 bind(@NonNull View rootView) {
    int id = R.id.text;
    // findChildViewById searches only the root's children and their descendants. Unlike
    // findViewById, it does not match the root itself, so a root that is the text view would count
    // as missing.
    TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TextViewBinding4(rootView, text);
  }
}
