/*
 * Binds a ProductOfferState to a product row: name, price, size, promotion text, image,
 * grouping-dependent spacing, and visibility driven by an observable temporaryRemoved flag. Views
 * are located once by mapBindings, and the two included layouts (lead time and servings) become
 * child bindings. Each change source ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears those bits, reads the model once, and writes only the
 * view groups whose bits are set. It also registers the observable field and finally flushes both
 * child bindings.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.bindingadapters.BindingAdapters;
import app.badge.TextBindingAdapters;
import app.databinding.image.ProductImageBindings;
import app.offers4.ProductOfferState;

import com.google.android.flexbox.FlexboxLayout;
import com.alrato.database.feature.product.model.CachedServings;
import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.TrolleyQuantityButton;
import com.alrato.groceries.shared.views.trolleybutton.AddToTrolleyBadgeView;

public class ProductInfoBinding extends InvalidOfferProductListItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds0;
  static {
    // There are 21 slots. Slots 15 and 16 under the root (index 0) receive bindings for the
    // included lead time and servings layouts, in that order.
    sIncludes = new ViewDataBinding.IncludedLayouts(21);
    sIncludes.setIncludes(0, 
            new String[] {"product_lead_time", "product_servings"},
            new int[] {15, 16},
            new int[] {com.alrato.groceries.R.layout.product_lead_time, com.alrato.groceries.R.layout.product_servings});
    // Maps the ids of views that carry no binding expression to their slots, 13, 14 and 17 to 20.
    sViewsWithIds0 = new SparseIntArray();
    sViewsWithIds0.put(com.alrato.groceries.R.id.entertaining_badge, 13);
    sViewsWithIds0.put(com.alrato.groceries.R.id.deposit_charge, 14);
    sViewsWithIds0.put(com.alrato.groceries.R.id.add_to_trolley_badge_overlay, 17);
    sViewsWithIds0.put(com.alrato.groceries.R.id.add_to_trolley_badge, 18);
    sViewsWithIds0.put(com.alrato.groceries.R.id.payment_info_barrier, 19);
    sViewsWithIds0.put(com.alrato.groceries.R.id.barrier_remove_from_trolley, 20);
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final FrameLayout mboundView12;
  /**
   * The bits are: 0x1 servings child changed, 0x2 lead time child changed, 0x4 temporaryRemoved
   * field changed, 0x8 view model replaced, 0x10 full invalidation. Starting at -1 sets every bit
   * until the constructor's invalidateAll replaces the value.
   */
  private long mDirtyFlags = -1;
  public ProductInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds0));
  }
  private ProductInfoBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 3 matches the three cases in onFieldChange. Slots 13 and 14 are
    // wrapped with their own static bind only when the view was found; otherwise null is passed.
    super(bindingComponent, root, 3
        , (AddToTrolleyBadgeView) bindings[18]
        , (View) bindings[17]
        , (Barrier) bindings[20]
        , (app.databinding.DepositChargeBinding) (bindings[14] != null ? app.databinding.DepositChargeBinding.bind((View) bindings[14]) : null)
        , (View) bindings[11]
        , (app.databinding.SingleTextViewBinding) (bindings[13] != null ? app.databinding.SingleTextViewBinding.bind((View) bindings[13]) : null)
        , (View) bindings[1]
        , (TextView) bindings[2]
        , (Barrier) bindings[19]
        , (TextView) bindings[5]
        , (FlexboxLayout) bindings[6]
        , (ImageView) bindings[3]
        , (app.databinding.LeadTimeBinding) bindings[15]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (app.databinding.ProductServingsBinding) bindings[16]
        , (TrolleyQuantityButton) bindings[10]
        );
    // Once a view reference is held, the tag that marked it for mapBindings is cleared.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView12 = (FrameLayout) bindings[12];
    this.mboundView12.setTag(null);
    this.productImage.setTag(null);
    // Makes this binding the container of the included lead time binding; the same is done for the
    // servings binding below.
    setContainedBinding(this.infoBinding);
    this.nameText.setTag(null);
    this.priceText.setTag(null);
    this.quantityButton.setTag(null);
    this.quantityLabel.setTag(null);
    this.separator.setTag(null);
    this.sizeText.setTag(null);
    this.spacer.setTag(null);
    this.statusText.setTag(null);
    this.tagFlexbox.setTag(null);
    this.unavailableText.setTag(null);
    setContainedBinding(this.quantityBinding);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value is assigned rather than ORed. Because 0x10 falls inside both 0x18 and 0x1c,
        // the next pass rewrites every view. The children are invalidated as well, since they keep
        // their own flags.
        mDirtyFlags = 0x10L;
    }
    infoBinding.invalidateAll();
    quantityBinding.invalidateAll();
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either child counts as pending here, because executeBindings flushes both
    // children.
    if (infoBinding.hasPendingBindings()) {
        return true;
    }
    if (quantityBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 25 is the view model variable id
    if (25 == variableId) {
      setViewModel((ProductOfferState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ProductOfferState viewModel) {
    // Bit 0x8 selects the model-driven writes in executeBindings. notifyPropertyChanged(25) then
    // tells listeners of this binding that the view model property changed.
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case returns true only for fieldId 0, which means the object as a whole changed. Index
    // 2 is the one registered in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeServings((app.databinding.ProductServingsBinding) object, fieldId);
      case 1 :
        return onChangeLeadTime((app.databinding.LeadTimeBinding) object, fieldId);
      case 2 :
        return onChangeFlagViewModelTemporaryRemoved((ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeServings(app.databinding.ProductServingsBinding ServingsBinding,
      int fieldId) {
    // No block of executeBindings tests bits 0x1 or 0x2, so a pass they start only reaches the two
    // children flushed at its end.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLeadTime(app.databinding.LeadTimeBinding LeadTimeBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFlagViewModelTemporaryRemoved(
      ObservableField<java.lang.Boolean> FlagViewModelTemporaryRemoved,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // With only 0x4 set, executeBindings skips the model reads and the 0x18 writes, and
          // rewrites just the three views whose visibility depends on temporaryRemoved.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down gives the included bindings the same lifecycle owner as this one.
    infoBinding.setLifecycleOwner(lifecycleOwner);
    quantityBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock. A bit set while views are being written
    // stays in mDirtyFlags and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProductOfferState viewModel = this.mViewModel;
    // These defaults stand when the model is null or its group is not dirty. For example, a null
    // model gives false for every flag, so the temporaryRemoved frame is hidden while the status
    // text and quantity button are shown.
    boolean viewModelTemporaryRemovedGet = false;
    java.lang.String viewModelNonOfferPrice = null;
    boolean viewModelFirstFromGroup = false;
    boolean viewModelLastFromGroup = false;
    boolean viewModelShowGroupHeader = false;
    boolean viewModelShowGroupHeaderUnbox = false;
    ObservableField<java.lang.Boolean> viewModelTemporaryRemoved = null;
    boolean viewModelTemporaryRemovedNot = false;
    float spacerTopMargin = 0;
    float spacerBottomMargin = 0;
    float quantityLabelTopMargin = 0;
    float nameTextTopMargin = 0;
    CachedServings viewModelServings = null;
    SpannableStringBuilder viewModelPromotionText = null;
    java.lang.String viewModelProductName = null;
    boolean viewModelGroup = false;
    java.lang.String viewModelImageUrl = null;
    java.lang.String viewModelDisplayPriceQualifier = null;
    boolean viewModelEntertaining = false;
    boolean viewModelShouldShowDivider = false;
    boolean viewModelShouldShowDividerUnbox = false;
    int viewModelLeadTime = 0;

    // The mask 0x1c covers a replaced model, a full invalidation, or a change of the observable
    // temporaryRemoved field.
    if ((dirtyFlags & 0x1cL) != 0) {
      if ((dirtyFlags & 0x18L) != 0) {
        if (viewModel != null) {
          // read viewModel.nonOfferPrice
          viewModelNonOfferPrice = viewModel.getNonOfferPrice();
          // read viewModel.firstFromGroup
          viewModelFirstFromGroup = viewModel.isFirstFromGroup();
          // read viewModel.lastFromGroup
          viewModelLastFromGroup = viewModel.isLastFromGroup();
          // read viewModel.showGroupHeader
          viewModelShowGroupHeader = viewModel.getShowGroupHeader();
          // read viewModel.servings
          viewModelServings = viewModel.getServings();
          // read viewModel.promotionText
          viewModelPromotionText = viewModel.getPromotionText();
          // read viewModel.productName
          viewModelProductName = viewModel.getProductName();
          // read viewModel.group
          viewModelGroup = viewModel.isGroup();
          // read viewModel.imageUrl
          viewModelImageUrl = viewModel.getImageUrl();
          // read viewModel.displayPriceQualifier
          viewModelDisplayPriceQualifier = viewModel.getDisplayPriceQualifier();
          // read viewModel.entertaining
          viewModelEntertaining = viewModel.isEntertaining();
          // read viewModel.shouldShowDivider
          viewModelShouldShowDivider = viewModel.getShouldShowDivider();
          // read viewModel.leadTime
          viewModelLeadTime = viewModel.getLeadTime();
        }

        if ((dirtyFlags & 0x18L) != 0) {
          if(viewModelFirstFromGroup) {
                  dirtyFlags |= 0x40L;
          }
          else {
                  dirtyFlags |= 0x20L;
          }
        }
        if ((dirtyFlags & 0x18L) != 0) {
          if(viewModelLastFromGroup) {
                  dirtyFlags |= 0x1000L;
          }
          else {
                  dirtyFlags |= 0x800L;
          }
        }
        if ((dirtyFlags & 0x18L) != 0) {
          if(viewModelEntertaining) {
                  dirtyFlags |= 0x100L;
                  dirtyFlags |= 0x400L;
          }
          else {
                  dirtyFlags |= 0x80L;
                  dirtyFlags |= 0x200L;
          }
        }

        // Margins come from dimension resources. The first item of a group gets margin_xxxx_small
        // on top, and any other item gets the larger grouping margin; the last item is treated the
        // same way at the bottom. A null model counts as neither first nor last, so both margins
        // use the grouping value.
        Resources spacerResources = spacer.getResources();
        spacerTopMargin = (viewModelFirstFromGroup) ? (spacerResources.getDimension(R.dimen.margin_xxxx_small)) : (spacerResources.getDimension(R.dimen.expired_offers_grouping_view_from_group_margin_top));
        spacerBottomMargin = (viewModelLastFromGroup) ? (spacer.getResources().getDimension(R.dimen.margin_xxxx_small)) : (spacer.getResources().getDimension(R.dimen.expired_offers_grouping_view_from_group_margin_top));
        viewModelShowGroupHeaderUnbox = ViewDataBinding.safeUnbox(viewModelShowGroupHeader);
        // Entertaining rows get margin_xxx_small above the quantity label and a dedicated top
        // margin for the name. Other rows get default_six_dp and margin_small.
        quantityLabelTopMargin = quantityLabel.getResources().getDimension(viewModelEntertaining ? R.dimen.margin_xxx_small : R.dimen.default_six_dp);
        nameTextTopMargin = nameText.getResources().getDimension(viewModelEntertaining ? R.dimen.expired_offer_list_item_name_entertaining_margin_top : R.dimen.margin_small);
        viewModelShouldShowDividerUnbox = ViewDataBinding.safeUnbox(viewModelShouldShowDivider);
      }

      // read viewModel.temporaryRemoved
      viewModelTemporaryRemoved = viewModel != null ? viewModel.getTemporaryRemovedState() : null;
      // Moves the listener for local field 2 to the current model's field. With a null field
      // nothing stays registered, so an earlier model's field can no longer mark this binding
      // dirty.
      updateRegistration(2, viewModelTemporaryRemoved);
      // safeUnbox turns a null field, or a null value inside it, into false.
      viewModelTemporaryRemovedGet = ViewDataBinding.safeUnbox(((viewModelTemporaryRemoved) != null) ? viewModelTemporaryRemoved.get() : null);
      viewModelTemporaryRemovedNot = !viewModelTemporaryRemovedGet;
    }
    // Text, image, margins and child values change only with the model, so this block is skipped
    // when only 0x4 is set.
    if ((dirtyFlags & 0x18L) != 0) {
      BindingAdapters.setVisibleOrGone(this.separator, viewModelShouldShowDividerUnbox);
      BindingAdapters.setTopMargin(this.spacer, spacerTopMargin);
      BindingAdapters.setBottomMargin(this.spacer, spacerBottomMargin);
      BindingAdapters.setVisible(this.spacer, viewModelGroup);
      TextViewBindingAdapter.setText(this.unavailableText, viewModelPromotionText);
      BindingAdapters.setVisible(this.unavailableText, viewModelShowGroupHeaderUnbox);
      BindingAdapters.setTopMargin(this.quantityLabel, quantityLabelTopMargin);
      ProductImageBindings.bindProductImage(this.productImage, viewModelImageUrl, null);
      // Values handed to the child bindings reach their views when executeBindingsOn runs those
      // children at the end of this pass.
      this.infoBinding.setLeadTime(viewModelLeadTime);
      BindingAdapters.setTopMargin(this.nameText, nameTextTopMargin);
      TextViewBindingAdapter.setText(this.nameText, viewModelProductName);
      TextViewBindingAdapter.setText(this.priceText, viewModelNonOfferPrice);
      TextBindingAdapters.setTextOrGone(this.sizeText, viewModelDisplayPriceQualifier);
      this.quantityBinding.setServings(viewModelServings);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // The visibility is exclusive: true shows only the overlay frame, and false shows only the
      // status text and the quantity button.
      BindingAdapters.setVisible(this.mboundView12, viewModelTemporaryRemovedGet);
      BindingAdapters.setVisible(this.statusText, viewModelTemporaryRemovedNot);
      BindingAdapters.setVisible(this.quantityButton, viewModelTemporaryRemovedNot);
    }
    // This runs after the child values above are set, so each child binds them within this same
    // pass.
    executeBindingsOn(infoBinding);
    executeBindingsOn(quantityBinding);
  }
}
