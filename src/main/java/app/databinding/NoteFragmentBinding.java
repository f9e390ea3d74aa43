package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.MultilineEditTextFormInputView;
import com.alrato.groceries.shared.views.information.InformationView;

import app.notes.NoteViewModel;

/**
 * Base binding for note_fragment with a NoteViewModel as its only variable. Every listed view is
 * required and non-null.
 */
public abstract class NoteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final InformationView infoView;

  @NonNull
  public final MultilineEditTextFormInputView noteInput;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Written by the subclass's setViewModel, so reads here see null until a model is set.
   */
  @Bindable
  protected NoteViewModel mViewModel;

  protected NoteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView titleText, @NonNull InformationView infoView,
      @NonNull MultilineEditTextFormInputView noteInput, @NonNull View divider,
      @NonNull ImageView closeIcon, @NonNull FrameLayout progressContainer,
      @NonNull ImageView icon, @NonNull TextView errorText, @NonNull TextView label,
      @NonNull TextView counterText, @NonNull Button saveButton, @NonNull ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.infoView = infoView;
    this.noteInput = noteInput;
    this.divider = divider;
    this.closeIcon = closeIcon;
    this.progressContainer = progressContainer;
    this.icon = icon;
    this.errorText = errorText;
    this.label = label;
    this.counterText = counterText;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable NoteViewModel viewModel);

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static NoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through, while the one-argument overload uses the default component.
   */
  @NonNull
  @Deprecated
  public static NoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NoteFragmentBinding>inflateInternal(inflater, R.layout.note_fragment, null, false, component);
  }
}
