/*
 * Declares an abstract data-binding base that exposes the views of one form screen as public final
 * fields: buttons, text inputs, switches, a region spinner, a list with its empty-state text, and
 * an app bar. A subclass calls the protected constructor with each view already located. The
 * constructor hands the binding component, root view and observable-field count to
 * ViewDataBinding, then stores each reference once. No field is reassigned after construction, so
 * callers can hold these references for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.databinding.common.ToolbarWithTitleBinding;

/**
 * Has no binding logic of its own; a concrete subclass must supply invalidateAll, executeBindings
 * and the other abstract ViewDataBinding methods.
 */
public abstract class AbstractFormFragmentBinding extends ViewDataBinding {
  /**
   * Binding object of an included layout rather than a view, so that layout's own views are
   * reached through it.
   */
  @NonNull
  public final EditTextDialogBinding formInclude;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SwitchCompat defaultSwitch;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner regionSpinner;

  @NonNull
  public final SwitchCompat optInSwitch;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Also a nested binding, this one for the included toolbar layout.
   */
  @NonNull
  public final ToolbarWithTitleBinding toolbarInclude;

  protected AbstractFormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextDialogBinding formInclude, Button saveButton, Button cancelButton, EditText nameInput,
      TextView titleText, SwitchCompat defaultSwitch, NestedScrollView scrollView,
      Spinner regionSpinner, SwitchCompat optInSwitch, ConstraintLayout container,
      EditText phoneInput, EditText emailInput, Button addButton, Button deleteButton,
      CardView cardView, RecyclerView itemsList, TextView emptyText, AppBarLayout appBar,
      ToolbarWithTitleBinding toolbarInclude) {
    // Must run first, as Java requires; _localFieldCount tells ViewDataBinding how many observable
    // locals the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.formInclude = formInclude;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.nameInput = nameInput;
    this.titleText = titleText;
    this.defaultSwitch = defaultSwitch;
    this.scrollView = scrollView;
    this.regionSpinner = regionSpinner;
    this.optInSwitch = optInSwitch;
    this.container = container;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.addButton = addButton;
    this.deleteButton = deleteButton;
    this.cardView = cardView;
    this.itemsList = itemsList;
    this.emptyText = emptyText;
    this.appBar = appBar;
    this.toolbarInclude = toolbarInclude;
  }
}
