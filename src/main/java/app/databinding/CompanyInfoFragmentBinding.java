/*
 * Holds typed references to a company info screen laid out under a CoordinatorLayout: an app bar
 * and an included toolbar wrapped in its own binding. inflate builds the view tree detached, adds
 * it to the parent only when asked, and then passes the root to bind. bind finds each required
 * child by id and builds the binding only when all of them are present, otherwise it throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

import app.databinding.common.ToolbarWithTitleBinding;

public final class CompanyInfoFragmentBinding implements ViewBinding {
   private final CoordinatorLayout rootView;

   public final AppBarLayout appBarLayout;

   public final ToolbarWithTitleBinding toolbarContainer;

   private CompanyInfoFragmentBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
       ToolbarWithTitleBinding toolbarContainer) {
      this.rootView = rootView;
      this.appBarLayout = appBarLayout;
      this.toolbarContainer = toolbarContainer;
   }

   @Override
   public CoordinatorLayout getRoot() {
      return rootView;
   }

   public static CompanyInfoFragmentBinding inflate(LayoutInflater inflater) {
      // With no parent the root is never attached and gets no layout params from a parent.
      return inflate(inflater, null, false);
   }

   public static CompanyInfoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      // Inflates detached so the returned view is the layout root, not the parent; when
      // attachToParent is true the parent must be non-null or addView throws.
      View root = inflater.inflate(R.layout.company_info_fragment, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static CompanyInfoFragmentBinding bind(View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
         id = R.id.appbar_layout;
         AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
         if (appBarLayout == null) {
            break missingId;
         }

         id = R.id.toolbar_container;
         View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
         if (toolbarContainer == null) {
            break missingId;
         }
         // The toolbar is an include, so its view is wrapped in its own binding, which runs its
         // own lookups and may throw for its children.
         ToolbarWithTitleBinding binding_toolbarContainer = ToolbarWithTitleBinding.bind(toolbarContainer);

         // The layout root must be a CoordinatorLayout; any other root type fails this cast with
         // ClassCastException.
         return new CompanyInfoFragmentBinding((CoordinatorLayout) rootView, appBarLayout,
             binding_toolbarContainer);
      }
      // id still holds the id tried last, which is the first missing one; it is turned into its
      // resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
