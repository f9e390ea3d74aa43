/*
 * Fills an address card from an AddressViewState.Loaded. setAddress stores the state and marks it
 * dirty; the data-binding framework then calls executeBindings, which copies each text and
 * visibility flag onto its view. A 64-bit dirty mask is shared by invalidateAll, setAddress,
 * hasPendingBindings and executeBindings, and each access to it is synchronized on the binding.
 * The constructor maps the views from their tags, clears those tags and forces one full bind
 * through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.address6.AddressViewState;
import app.bindingadapters.BindingAdapters;

public class ProductInfoBinding2 extends AddressViewBinding {
  /**
   * Both tables are null, so mapBindings resolves no included layouts and no views by id alone;
   * every slot comes from the layout's binding tags.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ProductInfoBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
     // mapBindings walks the root views and returns a 14-slot array indexed by binding tag; the
     // private constructor then casts each slot to its view type.
     this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ProductInfoBinding2(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    // Slot order here must match the superclass constructor's parameter order. Many slots are
    // TextViews, so a swapped index would compile and bind the wrong view. Only root[0] becomes
    // the binding root, and a local field count of 0 means no observables are tracked, which is
    // why onFieldChange always returns false.
    super(bindingComponent, root[0], 0
        , (LinearLayout) bindings[11]
        , (Group) bindings[12]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (View) bindings[10]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (View) bindings[13]
        , (ImageView) bindings[0]
        );
    // Clears the tags that mapBindings used to locate each view, so none of the bound views keeps
    // a binding tag.
    this.addressContainer.setTag(null);
    this.addressGroup.setTag(null);
    this.cityText.setTag(null);
    this.countryText.setTag(null);
    this.divider.setTag(null);
    this.labelText.setTag(null);
    this.line1Text.setTag(null);
    this.line2Text.setTag(null);
    this.iconView.setTag(null);
    this.nameText.setTag(null);
    this.noteText.setTag(null);
    this.phoneText.setTag(null);
    this.postcodeText.setTag(null);
    this.separator.setTag(null);
    // Tags the root views with this binding so the library can find the binding from them later.
    setRootTag(root);
    // Must come last: it sets the full-refresh bit and schedules the first executeBindings only
    // once every view field is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit; executeBindings tests the mask 0x3, so this bit alone
        // redraws every view even if no address was ever set.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit, whether from setAddress or invalidateAll, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 32 is recognised, the same id setAddress passes to notifyPropertyChanged;
    // any other id returns false. A non-null value that isn't an AddressViewState.Loaded throws
    // ClassCastException in the cast.
    if (32 == variableId) {
      setAddress((AddressViewState.Loaded) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setAddress(@Nullable AddressViewState.Loaded Address) {
    // The field is written outside the lock; the lock guards only the dirty mask.
    this.address = Address;
    synchronized(this) {
        // Bit 0x1 marks the address as changed; OR-ing it in keeps a pending full refresh (0x2)
        // intact.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the mask under the lock, then reads and updates views without holding it,
    // so a setAddress arriving meanwhile sets fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Read once into a local so every getter below runs on the same state object even if
    // setAddress replaces it mid-pass.
    AddressViewState.Loaded address = this.address;
    boolean addressPostcodeVisible = false;
    boolean addressCountryVisible = false;
    boolean addressCityVisible = false;
    java.lang.String addressLine2Text = null;
    java.lang.String addressNameText = null;
    boolean addressLine1Visible = false;
    java.lang.String addressCityText = null;
    boolean addressLine2Visible = false;
    boolean addressNoteVisible = false;
    boolean addressMembershipIconVisible = false;
    boolean addressSeparatorVisible = false;
    java.lang.String addressPhoneText = null;
    boolean addressPhoneVisible = false;
    java.lang.StringBuilder addressLine1Text = null;
    boolean addressNameVisible = false;
    java.lang.String addressCountryText = null;
    java.lang.String addressNoteText = null;
    java.lang.String addressPostcodeText = null;

    // Example: after setAddress the mask is 0x1, and 0x1 & 0x3 is nonzero, so the getters run;
    // with a mask of 0 nothing is read or written.
    if ((dirtyFlags & 0x3L) != 0) {
        // A null address leaves every text null and every flag false, so the block below blanks
        // and hides all bound views instead of skipping them.
        if (address != null) {
            // read address.postcodeVisible
            addressPostcodeVisible = address.getHasPostcode();
            // read address.countryVisible
            addressCountryVisible = address.getHasCountyText();
            // read address.cityVisible
            addressCityVisible = !android.text.TextUtils.isEmpty(address.getCity());
            // read address.line2Text
            addressLine2Text = address.getAddressLineTwo();
            // read address.nameText
            addressNameText = address.getAddressLineOne();
            // read address.line1Visible
            addressLine1Visible = address.getHasFullName();
            // read address.cityText
            addressCityText = address.getCity();
            // read address.line2Visible
            addressLine2Visible = address.getHasAddressLineTwo();
            // read address.noteVisible
            addressNoteVisible = address.getHasAddressLineThree();
            // read address.membershipIconVisible
            addressMembershipIconVisible = address.getHasMembership();
            // read address.separatorVisible
            addressSeparatorVisible = address.isLoading();
            // read address.phoneText
            addressPhoneText = address.getContactNumber();
            // read address.phoneVisible
            addressPhoneVisible = address.getHasContactNumber();
            // read address.line1Text
            addressLine1Text = address.getFullName();
            // read address.nameVisible
            addressNameVisible = address.getHasAddressLineOne();
            // read address.countryText
            addressCountryText = address.getCounty();
            // read address.noteText
            addressNoteText = address.getAddressLineThree();
            // read address.postcodeText
            addressPostcodeText = address.getPostcode();
        }
    }
    // Each view gets its text and its visibility in the same pass. labelText has no text of its
    // own and shares the city flag, so it shows and hides together with the city line.
    if ((dirtyFlags & 0x3L) != 0) {
        // The city flag is true only when the city is neither null nor empty, via
        // TextUtils.isEmpty; the other flags are taken directly from the state's getters.
        TextViewBindingAdapter.setText(this.cityText, addressCityText);
        BindingAdapters.setVisible(this.cityText, addressCityVisible);
        BindingAdapters.setVisible(this.labelText, addressCityVisible);
        TextViewBindingAdapter.setText(this.nameText, addressNameText);
        BindingAdapters.setVisible(this.nameText, addressNameVisible);
        TextViewBindingAdapter.setText(this.phoneText, addressPhoneText);
        BindingAdapters.setVisible(this.phoneText, addressPhoneVisible);
        TextViewBindingAdapter.setText(this.noteText, addressNoteText);
        BindingAdapters.setVisible(this.noteText, addressNoteVisible);
        TextViewBindingAdapter.setText(this.countryText, addressCountryText);
        BindingAdapters.setVisible(this.countryText, addressCountryVisible);
        TextViewBindingAdapter.setText(this.line1Text, addressLine1Text);
        BindingAdapters.setVisible(this.line1Text, addressLine1Visible);
        TextViewBindingAdapter.setText(this.postcodeText, addressPostcodeText);
        BindingAdapters.setVisible(this.postcodeText, addressPostcodeVisible);
        TextViewBindingAdapter.setText(this.line2Text, addressLine2Text);
        BindingAdapters.setVisible(this.line2Text, addressLine2Visible);
        // The separator follows the state's isLoading value and the icon its membership flag;
        // neither of these views receives text.
        BindingAdapters.setVisible(this.separator, addressSeparatorVisible);
        BindingAdapters.setVisible(this.iconView, addressMembershipIconVisible);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
