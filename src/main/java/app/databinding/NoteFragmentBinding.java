/*
 * Gives typed access to the views of a note screen layout, plus a bindable NoteViewModel that a
 * concrete subclass sets through setViewModel. Both inflate methods create the layout with no
 * parent and without attaching it, so the caller places the returned root itself. The constructor
 * stores every view as given and none of them can change afterwards.
 */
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

public abstract class NoteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView charCount;

  @NonNull
  public final InformationView informationView;

  @NonNull
  public final MultilineEditTextFormInputView noteDescription;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteErrorText;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final Button noteSaveButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Protected so the subclass can assign it; it stays null until setViewModel is called.
   */
  @Bindable
  protected NoteViewModel mViewModel;

  /**
   * Receives views already looked up and cast, in the layout's own parameter order, and copies
   * each into its final field.
   */
  protected NoteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView charCount, @NonNull InformationView informationView,
      @NonNull MultilineEditTextFormInputView noteDescription, @NonNull View divider,
      @NonNull ImageView favouriteIcon, @NonNull FrameLayout progressContainer,
      @NonNull ImageView productImage, @NonNull TextView nameText, @NonNull TextView noteErrorText,
      @NonNull TextView noteTextView, @NonNull Button noteSaveButton, @NonNull ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.charCount = charCount;
    this.informationView = informationView;
    this.noteDescription = noteDescription;
    this.divider = divider;
    this.favouriteIcon = favouriteIcon;
    this.progressContainer = progressContainer;
    this.productImage = productImage;
    this.nameText = nameText;
    this.noteErrorText = noteErrorText;
    this.noteTextView = noteTextView;
    this.noteSaveButton = noteSaveButton;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable NoteViewModel viewModel);

  @NonNull
  public static NoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent overload, so the root is always inflated detached, and layout params from
    // a container are never applied to it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Deprecated form that takes the binding component as an Object and passes it unchanged to
    // inflateInternal with a null parent and attachToParent false.
    return ViewDataBinding.<NoteFragmentBinding>inflateInternal(inflater, R.layout.note_fragment, null, false, component);
  }
}
