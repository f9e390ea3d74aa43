/*
 * Holds direct references to the views of the recipe_ingredients_conflicts_fragment layout, each
 * looked up by id once when the binding is created. inflate creates the view tree and hands it to
 * bind. bind checks each required child in turn and builds the binding only when all are found;
 * otherwise it throws, naming the first missing id. The root must be a ConstraintLayout, and it is
 * stored both as rootView and as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.groceries.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecipeIngredientsConflictsBinding implements ViewBinding {
  /**
   * The root of the inflated or bound tree, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final Button continueShoppingButton;

  public final FrameLayout actionsContainer;

  public final View actionsBorder;

  public final View actionsShadow;

  public final TextView conflictsTitle;

  public final RecyclerView ingredientsList;

  public final ConstraintLayout container;

  public final View titleDivider;

  private RecipeIngredientsConflictsBinding(ConstraintLayout rootView,
      Button continueShoppingButton, FrameLayout actionsContainer,
      View actionsBorder, View actionsShadow, TextView conflictsTitle,
      RecyclerView ingredientsList, ConstraintLayout container,
      View titleDivider) {
    this.rootView = rootView;
    this.continueShoppingButton = continueShoppingButton;
    this.actionsContainer = actionsContainer;
    this.actionsBorder = actionsBorder;
    this.actionsShadow = actionsShadow;
    this.conflictsTitle = conflictsTitle;
    this.ingredientsList = ingredientsList;
    this.container = container;
    this.titleDivider = titleDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecipeIngredientsConflictsBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  public static RecipeIngredientsConflictsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards if asked, so bind sees the same root either
    // way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recipe_ingredients_conflicts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecipeIngredientsConflictsBinding bind(View rootView) {
    int id;
    // Labelled block: each lookup stores its id before searching, so breaking out leaves id set to
    // the first view that was not found.
    missingId: {
      id = R.id.conflicts_continue_shopping_button;
      Button continueShoppingButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueShoppingButton == null) {
        break missingId;
      }

      id = R.id.ingredients_actions_container;
      FrameLayout actionsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.ingredients_actions_container_border;
      View actionsBorder = ViewBindings.findChildViewById(rootView, id);
      if (actionsBorder == null) {
        break missingId;
      }

      id = R.id.ingredients_actions_container_shadow;
      View actionsShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionsShadow == null) {
        break missingId;
      }

      id = R.id.ingredients_conflicts_title;
      TextView conflictsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conflictsTitle == null) {
        break missingId;
      }

      id = R.id.ingredients_recycler_view;
      RecyclerView ingredientsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ingredientsList == null) {
        break missingId;
      }

      // The root itself serves as container, with no lookup; a root of any other type fails this
      // cast with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      return new RecipeIngredientsConflictsBinding((ConstraintLayout) rootView,
          continueShoppingButton, actionsContainer, actionsBorder, actionsShadow, conflictsTitle,
          ingredientsList, container, titleDivider);
    }
    // Example: if ingredients_recycler_view is absent, id holds that resource and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
