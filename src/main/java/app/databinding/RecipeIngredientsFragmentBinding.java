/*
 * Gives typed access to the views of the recipe ingredients layout. inflate builds the tree and
 * passes its root to bind. bind looks up each required child by id, including a ConstraintLayout
 * Group and two plain decoration views, and binds the included toolbar. It then returns the set,
 * or throws an exception naming the first absent resource. The root is a FrameLayout, which
 * getRoot returns for display.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;
import com.alrato.ui.buttons.ButtonWithProgressBar;
import com.alrato.ui.loading.AlratoLoadingView;

import app.databinding.common.ToolbarWithTitleBinding;

public final class RecipeIngredientsFragmentBinding implements ViewBinding {

    /**
     * Shares its name with bind's parameter. Inside bind, rootView always means the parameter, not
     * this field.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ButtonWithProgressBar addIngredientButton;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FrameLayout ingredientsActionsContainer;

    /**
     * Plain View fields. Only View methods are available on them without a cast.
     */
    @NonNull
    public final View ingredientsActionsContainerBorder;

    @NonNull
    public final View ingredientsActionsContainerShadow;

    /**
     * A ConstraintLayout Group is a View subclass found by id like the rest. Changing its
     * visibility applies to every view it references in the layout.
     */
    @NonNull
    public final Group ingredientsActionsGroup;

    @NonNull
    public final RecyclerView ingredientsRecyclerView;

    @NonNull
    public final AlratoLoadingView loadingView;

    @NonNull
    public final ConstraintLayout productListContainer;

    /**
     * Nested binding for the included toolbar. Its children are reached through its own fields.
     */
    @NonNull
    public final ToolbarWithTitleBinding toolbar;

    private RecipeIngredientsFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull ButtonWithProgressBar addIngredientButton, @NonNull AppBarLayout appbarLayout,
            @NonNull ComposeView composeView, @NonNull FrameLayout ingredientsActionsContainer,
            @NonNull View ingredientsActionsContainerBorder,
            @NonNull View ingredientsActionsContainerShadow, @NonNull Group ingredientsActionsGroup,
            @NonNull RecyclerView ingredientsRecyclerView, @NonNull AlratoLoadingView loadingView,
            @NonNull ConstraintLayout productListContainer,
            @NonNull ToolbarWithTitleBinding toolbar) {
        this.rootView = rootView;
        this.addIngredientButton = addIngredientButton;
        this.appbarLayout = appbarLayout;
        this.composeView = composeView;
        this.ingredientsActionsContainer = ingredientsActionsContainer;
        this.ingredientsActionsContainerBorder = ingredientsActionsContainerBorder;
        this.ingredientsActionsContainerShadow = ingredientsActionsContainerShadow;
        this.ingredientsActionsGroup = ingredientsActionsGroup;
        this.ingredientsRecyclerView = ingredientsRecyclerView;
        this.loadingView = loadingView;
        this.productListContainer = productListContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecipeIngredientsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no parent layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecipeIngredientsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout's own root. When
        // attachToParent is true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.recipe_ingredients_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecipeIngredientsFragmentBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labelled block to the exception below. A full set
        // returns from inside, so the code after the block runs only when a view is missing.
        missingId: {
            id = R.id.add_ingredient_button;
            // findChildViewById searches descendants of the root and gives null when none has the
            // id.
            ButtonWithProgressBar addIngredientButton = ViewBindings.findChildViewById(rootView, id);
            if (addIngredientButton == null) {
                break missingId;
            }

            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.ingredients_actions_container;
            FrameLayout ingredientsActionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (ingredientsActionsContainer == null) {
                break missingId;
            }

            id = R.id.ingredients_actions_container_border;
            View ingredientsActionsContainerBorder = ViewBindings.findChildViewById(rootView, id);
            if (ingredientsActionsContainerBorder == null) {
                break missingId;
            }

            id = R.id.ingredients_actions_container_shadow;
            View ingredientsActionsContainerShadow = ViewBindings.findChildViewById(rootView, id);
            if (ingredientsActionsContainerShadow == null) {
                break missingId;
            }

            id = R.id.ingredients_actions_group;
            // The Group is fetched like any other view. Its referenced ids are resolved by the
            // ConstraintLayout, not by this lookup.
            Group ingredientsActionsGroup = ViewBindings.findChildViewById(rootView, id);
            if (ingredientsActionsGroup == null) {
                break missingId;
            }

            id = R.id.ingredients_recycler_view;
            RecyclerView ingredientsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (ingredientsRecyclerView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            AlratoLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.product_list_container;
            ConstraintLayout productListContainer = ViewBindings.findChildViewById(rootView, id);
            if (productListContainer == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            // The container is fetched as a plain View and then given to
            // ToolbarWithTitleBinding.bind. That call finds the include's own children and reports
            // its own failures.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

            // The cast requires the layout's root to be a FrameLayout. Any other root type throws
            // ClassCastException here.
            return new RecipeIngredientsFragmentBinding((FrameLayout) rootView, addIngredientButton,
                    appbarLayout, composeView, ingredientsActionsContainer,
                    ingredientsActionsContainerBorder, ingredientsActionsContainerShadow,
                    ingredientsActionsGroup, ingredientsRecyclerView, loadingView,
                    productListContainer, binding_toolbar);
        }
        // id still holds the id that failed. For example, a layout without the loading view yields
        // a message with the full resource name of loading_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
