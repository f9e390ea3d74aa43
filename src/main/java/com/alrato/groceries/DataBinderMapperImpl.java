/*
 * Creates the data binding object for a view inflated from a known layout, and converts between
 * tag strings, layout ids and binding variable ids. A static lookup gives each R.layout id a
 * compact internal id from 1 to 161; 56 and 137 are not used. getDataBinder reads the root view's
 * tag and picks one of four helpers by the internal id's block of 50. Each helper's switch builds
 * the binding class whose expected tag matches and throws when the tag does not match. The View[]
 * overload does the same for layouts whose binding classes take an array of root views.
 * getLayoutId and convertBrIdToString read two static tables held in nested classes, and
 * collectDependencies lists two further mappers.
 */
package com.alrato.groceries;

import app.databinding.OrderDetailsListItemImmutableActionsBinding;
import app.databinding.HomeBookedSlotBinding;
import app.databinding.BottomSheetBookedSlotBinding;
import app.databinding.LinearLayoutBindingImpl;
import app.databinding.OrderDetailsListItemBindingImpl;
import app.databinding.CachedServingsBindingImpl;
import app.databinding.SlotCardBindingImpl;
import app.databinding.SectionTitleItemViewBindingImpl;
import app.databinding.ToolbarFlipperBinding;
import app.databinding.OrderDetailsBinding;
import app.databinding.ImageTextBinding;
import app.databinding.EmptyOrdersBinding;
import app.databinding.TabLayoutBindingImpl;
import app.databinding.SelectAddressBindingImpl;
import app.databinding.OrderCardBindingImpl;
import app.databinding.CoordinatorFragmentBindingImpl;
import app.databinding.SearchBarBindingImpl;
import app.databinding.OrderDetailsProductListItemBindingImpl;
import app.databinding.RadioChoiceBinding;
import app.databinding.ErrorStateBinding;
import app.databinding.ProductTypeTabBinding;
import app.databinding.SelectableItemsSheetBinding;
import app.databinding.TrolleyButtonBinding;
import app.databinding.SearchToolbarBinding;
import app.databinding.OrderSummaryItemBindingImpl;
import app.databinding.FavouritesBindingImpl;
import app.databinding.PhysicalCardBindingImpl;
import app.databinding.PromotionBindingImpl;
import app.databinding.SelectableListItemBindingImpl;
import app.databinding.TrolleyErrorSubHeaderItemBindingImpl;
import app.databinding.InformationViewBindingImpl;
import app.databinding.OrdersCarouselItemBindingImpl;
import app.databinding.BypassCookiesBindingImpl;
import app.databinding.TrolleyFragmentBindingImpl;
import app.databinding.SingleTextBinding;
import app.databinding.ProductInfoBinding;
import app.databinding.NoteFragmentBinding2;
import app.databinding.QuadTextBinding;
import app.databinding.TextLinearBinding;
import app.databinding.CategoryFragmentBinding2;
import app.databinding.NoteEditBinding;
import app.databinding.TrolleyFragmentBinding2;
import app.databinding.FilterItemBindingImpl;
import app.databinding.ExpiredOffersBindingImpl;
import app.databinding.PaymentCardBindingImpl;
import app.databinding.OrderCardBindingImpl2;
import app.databinding.TrolleySignedInBindingImpl;
import app.databinding.TextSummaryBindingImpl;
import app.databinding.OrderCardContainerBindingImpl;
import app.databinding.RecyclerViewBinding2;
import app.databinding.BottomSheetBinding;
import app.databinding.RegistrationFormBinding;
import app.databinding.TrolleySignedOutBinding;
import app.databinding.ToolbarFilterSortBinding;
import app.databinding.OrderSummaryBindingImpl;
import app.databinding.LegalItemBindingImpl;
import app.databinding.FlipperContentBinding;
import app.databinding.SingleButtonBinding2;
import app.databinding.ForgottenPasswordBinding;
import app.databinding.SyteLorHeaderBindingImpl;
import app.databinding.QuantityControlBinding;
import app.databinding.ReviewBinding;
import app.databinding.PickSlotBindingImpl;
import app.databinding.TextOnlyBindingImpl;
import app.databinding.LoadingContainerBindingImpl;
import app.databinding.ButtonBindingImpl;
import app.databinding.ResetPasswordBinding;
import app.databinding.TrolleySummaryBinding;
import app.databinding.PickSlotBinding;
import app.databinding.LoadingTextBinding;
import app.databinding.LoginFragmentBinding;
import app.databinding.PickSlotFragmentBinding2;
import app.databinding.ResetPasswordBinding2;
import app.databinding.TrolleyTotalBinding;
import app.databinding.DialogMessageBinding;
import app.databinding.SingleTextBindingImpl;
import app.databinding.ErrorListBindingImpl;
import app.databinding.LoginBindingImpl;
import app.databinding.ResetPasswordBindingImpl;
import app.databinding.OrderTotalsBinding2;
import app.databinding.LoginBinding;
import app.databinding.ShimmerBinding;
import app.databinding.DeliveryTrackingBinding;
import app.databinding.ReviewsRatingBinding;
import app.databinding.SlotBookingUnavailableBinding;
import app.databinding.TrolleyItemInformationBinding;
import databinding.JoinLoyaltyBinding;
import app.databinding.TextViewBinding3;
import app.databinding.ForgottenPasswordBinding2;
import app.databinding.EditTextFormInputBinding;
import app.databinding.DeliveryStatusTrackingBindingImpl;
import app.databinding.WinePromotionSubHeaderBindingImpl;
import app.databinding.AddUkAddressManuallyBinding;
import app.databinding.RecyclerViewBinding3;
import app.databinding.SingleButtonBinding4;
import app.databinding.LoginBinding2;
import app.databinding.BookSlotRowHeaderBinding;
import app.databinding.PickSlotBinding2;
import app.databinding.LoginFragmentBinding3;
import app.databinding.DeliveryTrackingBinding2;
import app.databinding.RegistrationUserDetailsBinding;
import app.databinding.AddAddressBinding2;
import app.databinding.TextOnlyBinding;
import app.databinding.ButtonTextBinding;
import app.databinding.SeasonBreakItemBinding;
import app.databinding.SlotReservedFragmentBindingImpl;
import app.databinding.ErrorInformationBindingImpl;
import app.databinding.ValueRowBindingImpl;
import app.databinding.UserDetailsFragmentBindingImpl;
import app.databinding.AddToTrolleyBadgeViewBindingImpl;
import app.databinding.CreatedAccountBindingImpl;
import app.databinding.ActionButtonBindingImpl;
import app.databinding.PickASlotTransitionBindingImpl;
import app.databinding.SignInPromptBindingImpl;
import app.databinding.ButtonBindingImpl2;
import app.databinding.CustomizableDropdownTextViewBindingImpl;
import app.databinding.ActionButtonLayoutBindingImpl;
import app.databinding.LoadingContentBinding;
import app.databinding.PickAddressItemBinding;
import app.databinding.SearchBarBinding;
import app.databinding.SingleButtonBinding6;
import app.databinding.BookedSlotBinding2;
import app.databinding.EmailInputBinding;
import app.databinding.ItemCardBinding;
import app.databinding.SingleButtonBinding7;
import app.databinding.ForgottenPasswordBinding3;
import app.databinding.StubbedContentBinding;
import app.databinding.OrderDetailsActionsBinding;
import app.databinding.BottomSheetListBinding;
import app.databinding.PasswordFormBinding3;
import app.databinding.ButtonActionBinding;
import app.databinding.SubstitutionBindingImpl;
import app.databinding.AddressFormBindingImpl;
import app.databinding.CustomerCareButtonBinding;
import app.databinding.CustomizableMultilineEditTextBindingImpl;
import app.databinding.SingleButtonBindingImpl;
import app.databinding.SingleLinearLayoutBinding;
import app.databinding.ToolbarSearchBinding;
import app.databinding.ForgottenPasswordSuccessBinding;
import app.databinding.UserDetailsBinding;
import app.databinding.OrderDetailsBinding3;
import app.databinding.DebugSettingsBindingImpl;
import app.databinding.GenericCheckDialogBindingImpl;
import app.databinding.ProductCountLoadingBindingImpl;
import app.databinding.SingleTextBindingImpl2;
import app.databinding.AddressListItemBindingImpl;
import app.databinding.OrderDetailsCategoryHeaderBindingImpl;
import app.databinding.ItemCountBindingImpl;
import app.databinding.DebugFeatureToggleBinding;
import app.databinding.GenericCheckDialogBinding2;
import app.databinding.MultiSearchFragmentBinding;
import app.databinding.ProductItemBinding;
import app.databinding.AddAddressBinding3;
import app.databinding.QuaneTixBinding;
import app.databinding.CutOffTextBinding;
import app.databinding.ProductListFragmentBinding;
import app.databinding.EmptyLayoutBinding;
import app.databinding.TrolleyHeaderItemBinding;
import app.databinding.ProductInfoBinding2;
import app.databinding.OrderDetailsActionsBindingImpl;
import app.databinding.ToolbarSearchViewBindingImpl;
import app.databinding.HoldingBindingImpl;
import app.databinding.ComposeViewBindingImpl;
import app.databinding.FlipperFragmentBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper, so the overridden methods are what the data binding
 * runtime calls; the private helpers and nested tables serve only those methods. All state is
 * static and filled once by static initialisers, so every instance behaves the same and holds
 * nothing of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids, which are large and scattered; values are the internal ids
   * used as case labels below. SparseIntArray.get returns 0 for a missing key, and 0 is never
   * stored, so 0 means the layout is not handled here. The block stores 159 pairs, so the capacity
   * of 160 is only a starting size. An internal id must equal the case label for the same layout
   * in its helper and, where present, in the View[] overload. If it did not, the wrong case would
   * run and its tag test would throw.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(160);

  static {
    // Internal ids run upward in the order of this block. Example: account_created_fragment gets
    // 1, and (1 - 1) / 50 = 0 sends it to createBinding1To50, which must hold the matching case 1
    // with that layout's tag string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_created_fragment, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_address_container_layout, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_address_fragment, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_to_trolley_badge_view, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_to_trolley_button, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_details_container, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_form, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_form_fragment, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_list_item, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_summary_fragment, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_view, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_flipper_fragment_layout, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_nav_host_amend_order_layout, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_toolbar_flipper_activity, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_toolbar_flipper_fragment_layout, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binary_radio_group_view, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bypass_cookies_layout, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_fragment, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configurable_message_view, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_login_form_stub, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.context_menu_action_item, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.context_menu_bottom_sheet, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.context_menu_header_item, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.created_account_fragment, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customizable_dropdown_text_view, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customizable_edit_text, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customizable_edit_text_password_validation, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customizable_multiline_edit_text, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_activity, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_feature_toggle_item, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_not_supported_view, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_pick_slot_view, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_state_view, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_view, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favourites_fragment, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_header_list_item, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_list_item, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_toggle_view, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_toolbar_layout, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flipper_fragment_layout, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_address_list_item, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forgotten_favourites_fragment, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forgotten_password_fragment, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_action_dark_button, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_action_dark_databinding_button, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_action_disabled_button, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_action_light_button, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_action_light_button_disabled, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_action_light_databinding_button, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_action_seasonal_button, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_check_dialog, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_check_dialog_item, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holding_fragment, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity, 55);
    // Id 56 is skipped: home_activity has 55 and this layout has 57, and no helper has a case 56.
    // The numbering only has to agree between this block and the switches; it does not have to be
    // gap-free.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_search_bar_layout, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_static_toolbar_layout, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.information_view, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invalid_offer_product_list_item, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invalid_offers_bottom_sheet, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.legal_fragment, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.legal_fragment_item, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_item_view, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_footer_view, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_form_container, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_form_stub, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_hard_locked_layout, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_reset_password_success, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_soft_locked_layout, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marketing_preferences_layout, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_orders_activity, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_alrato_success_fragment, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_fragment, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_card_item, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_card_view, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_checkout_button, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_checkout_databinding_button, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_delivery_status_tracking_horizontal, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_delivery_status_tracking_vertical, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_detail_delivery_track_item, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_detail_line, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_expandable_details_item, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_list_item_amending_actions, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_list_item_call_customer_care_actions, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_list_item_card, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_list_item_category_header, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_list_item_cutoff, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_list_item_delivery_missed_actions, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_list_item_immutable_actions, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_list_item_pending_actions, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_list_item_products_count, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_details_product_list_item, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_summary_item, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.orders_carousel_item_view, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_validation_view, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_card_view, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personalise_bottom_sheet_fragment, 99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_slot_fragment, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_slot_view, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pickaslot_cell_loading_item, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pickaslot_row_header_item, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pickaslot_season_break_item, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pickaslot_transition_view, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.postcode_address_list_item, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_attribute_bottom_sheet_fragment, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_divider, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_lead_time, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_list_fragment, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_list_fragment_no_results, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_servings, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_type_filter_bar, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_type_filter_tab_view, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotion_bottom_sheet, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_view, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_account_details_fragment, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_forgotten_password_fragment, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password_fragment, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password_fragment_screen, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password_fragment_success_screen, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_summary_item, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_bar_layout, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_product_count_fragment_item, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_fragment, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_toolbar_layout, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_item_view, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_address_fragment, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selectable_items_list_bottom_sheet_dialog_fragment, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selectable_list_item, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_from_this_order_view_model_header, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_from_this_order_view_model_title, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slot_booking_unavailable_view, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slot_grid_view, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slot_reserved_bottom_sheet_dialog, 136);
    // 137 is skipped in the same way as 56. state_view_flipper takes 138, which (138 - 1) / 50 = 2
    // routes to createBinding101To150, and which the View[] overload also handles.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.state_view_flipper, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.substitution_bottom_sheet_dialog, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.success_request_forgotten_password_fragment, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggested_search_tag_item, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_adapter_error_product_item, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_adapter_header_item, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_adapter_slot_card_item, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_amending_order_card_item, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_button_view, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_error_sub_header_item, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_fragment, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_fragment_signed_in, 149);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_fragment_signed_in_empty, 150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_fragment_signed_out, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_quantity_button_view, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_summary_view, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_summary_view_collapsed_wrapper, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_summary_view_expanded_wrapper, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_warning_sub_header_item, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trolley_wine_promotion_sub_header_item, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_details_address_fragment, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_details_fragment, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wrapped_generic_action_dark_button, 160);
    // torro_za gets 161, one above the number in the last helper's name. (161 - 1) / 50 = 3 still
    // sends it to createBinding151To160, and that helper has a case 161.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.torro_za, 161);
  }

  /**
   * Builds the binding for internal ids 1 to 50, reached from getDataBinder when
   * (localizedLayoutId - 1) / 50 is 0. Each case accepts only the exact tag string expected for
   * its layout. A known id with any other tag throws IllegalArgumentException instead of falling
   * through to null. The component and view go straight into the chosen binding's constructor. The
   * null at the end is returned only for an id with no case here.
   */
  private final ViewDataBinding createBinding1To50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The binding class for each layout is fixed by its case, not by any likeness of names. Here
      // internal id 1, account_created_fragment, builds JoinLoyaltyBinding when the tag reads
      // layout/account_created_fragment_0.
      case  1: 
        // equals is called on the literal, and the tag is whatever Object View.getTag returned. A
        // tag of another type or with other text fails the match and reaches the throw below.
        if ("layout/account_created_fragment_0".equals(tag)) {
          return new JoinLoyaltyBinding(component, view);
        }
        // The message names the layout and appends the received tag through string concatenation,
        // which calls the tag's toString. Only a non-null wrong tag can get here, because
        // getDataBinder throws on a null tag before calling any helper.
        throw new IllegalArgumentException("The tag for account_created_fragment is invalid. Received: " + tag);
      case  2: 
        if ("layout/add_address_container_layout_0".equals(tag)) {
          return new AddUkAddressManuallyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_address_container_layout is invalid. Received: " + tag);
      case  3: 
        if ("layout/add_address_fragment_0".equals(tag)) {
          return new AddAddressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for add_address_fragment is invalid. Received: " + tag);
      case  4: 
        if ("layout/add_to_trolley_badge_view_0".equals(tag)) {
          return new AddToTrolleyBadgeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_to_trolley_badge_view is invalid. Received: " + tag);
      // This binding class is built from an array of views, so the single view is wrapped in a
      // one-element array. Case 5 of the View[] overload builds the same class from the caller's
      // own array, with the same tag test.
      case  5: 
        if ("layout/add_to_trolley_button_0".equals(tag)) {
          return new ButtonBindingImpl2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for add_to_trolley_button is invalid. Received: " + tag);
      case  6: 
        if ("layout/address_details_container_0".equals(tag)) {
          return new BookedSlotBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for address_details_container is invalid. Received: " + tag);
      case  7: 
        if ("layout/address_form_0".equals(tag)) {
          return new AddressFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for address_form is invalid. Received: " + tag);
      case  8: 
        if ("layout/address_form_fragment_0".equals(tag)) {
          return new UserDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for address_form_fragment is invalid. Received: " + tag);
      case  9: 
        if ("layout/address_list_item_0".equals(tag)) {
          return new AddressListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for address_list_item is invalid. Received: " + tag);
      case  10: 
        if ("layout/address_summary_fragment_0".equals(tag)) {
          return new AddAddressBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for address_summary_fragment is invalid. Received: " + tag);
      // Built from a one-element array as in case 5. address_view yields ProductInfoBinding2 from
      // either getDataBinder overload, provided the tag is layout/address_view_0.
      case  11: 
        if ("layout/address_view_0".equals(tag)) {
          return new ProductInfoBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for address_view is invalid. Received: " + tag);
      case  12: 
        if ("layout/base_flipper_fragment_layout_0".equals(tag)) {
          return new FlipperFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_flipper_fragment_layout is invalid. Received: " + tag);
      case  13: 
        if ("layout/base_nav_host_amend_order_layout_0".equals(tag)) {
          return new BottomSheetBookedSlotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_nav_host_amend_order_layout is invalid. Received: " + tag);
      case  14: 
        if ("layout/base_toolbar_flipper_activity_0".equals(tag)) {
          return new ToolbarFlipperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_toolbar_flipper_activity is invalid. Received: " + tag);
      case  15: 
        if ("layout/base_toolbar_flipper_fragment_layout_0".equals(tag)) {
          return new CoordinatorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_toolbar_flipper_fragment_layout is invalid. Received: " + tag);
      // Another array-built binding. binary_radio_group_view has the matching case 16 in the
      // View[] overload, so changing the class here means changing it there too.
      case  16: 
        if ("layout/binary_radio_group_view_0".equals(tag)) {
          return new RadioChoiceBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for binary_radio_group_view is invalid. Received: " + tag);
      case  17: 
        if ("layout/bypass_cookies_layout_0".equals(tag)) {
          return new BypassCookiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bypass_cookies_layout is invalid. Received: " + tag);
      case  18: 
        if ("layout/category_fragment_0".equals(tag)) {
          return new CategoryFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for category_fragment is invalid. Received: " + tag);
      case  19: 
        if ("layout/comment_item_0".equals(tag)) {
          return new ReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_item is invalid. Received: " + tag);
      // configurable_message_view is array-built as well. Its internal id 20 is also a case label
      // in the View[] overload, which passes the caller's array unchanged.
      case  20: 
        if ("layout/configurable_message_view_0".equals(tag)) {
          return new DialogMessageBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for configurable_message_view is invalid. Received: " + tag);
      case  21: 
        if ("layout/confirm_login_form_stub_0".equals(tag)) {
          return new SingleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_login_form_stub is invalid. Received: " + tag);
      case  22: 
        if ("layout/context_menu_action_item_0".equals(tag)) {
          return new TextViewBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for context_menu_action_item is invalid. Received: " + tag);
      case  23: 
        if ("layout/context_menu_bottom_sheet_0".equals(tag)) {
          return new RecyclerViewBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for context_menu_bottom_sheet is invalid. Received: " + tag);
      case  24: 
        if ("layout/context_menu_header_item_0".equals(tag)) {
          return new TextOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for context_menu_header_item is invalid. Received: " + tag);
      case  25: 
        if ("layout/created_account_fragment_0".equals(tag)) {
          return new CreatedAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for created_account_fragment is invalid. Received: " + tag);
      // Ids 26 to 29 are four consecutive array-built layouts for the customizable text inputs.
      // Each has a twin case in the View[] overload that builds the same class.
      case  26: 
        if ("layout/customizable_dropdown_text_view_0".equals(tag)) {
          return new CustomizableDropdownTextViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for customizable_dropdown_text_view is invalid. Received: " + tag);
      case  27: 
        if ("layout/customizable_edit_text_0".equals(tag)) {
          return new ItemCardBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for customizable_edit_text is invalid. Received: " + tag);
      case  28: 
        if ("layout/customizable_edit_text_password_validation_0".equals(tag)) {
          return new PasswordFormBinding3(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for customizable_edit_text_password_validation is invalid. Received: " + tag);
      case  29: 
        if ("layout/customizable_multiline_edit_text_0".equals(tag)) {
          return new CustomizableMultilineEditTextBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for customizable_multiline_edit_text is invalid. Received: " + tag);
      case  30: 
        if ("layout/debug_activity_0".equals(tag)) {
          return new DebugSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_activity is invalid. Received: " + tag);
      case  31: 
        if ("layout/debug_feature_toggle_item_0".equals(tag)) {
          return new DebugFeatureToggleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_feature_toggle_item is invalid. Received: " + tag);
      case  32: 
        if ("layout/delivery_not_supported_view_0".equals(tag)) {
          return new EmptyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for delivery_not_supported_view is invalid. Received: " + tag);
      case  33: 
        if ("layout/empty_pick_slot_view_0".equals(tag)) {
          return new LinearLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_pick_slot_view is invalid. Received: " + tag);
      // error_state_view (34) is array-built, unlike error_view (35) just below. error_view gets a
      // plain view and has no case in the View[] overload, where it would return null.
      case  34: 
        if ("layout/error_state_view_0".equals(tag)) {
          return new ImageTextBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for error_state_view is invalid. Received: " + tag);
      case  35: 
        if ("layout/error_view_0".equals(tag)) {
          return new ErrorStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for error_view is invalid. Received: " + tag);
      case  36: 
        if ("layout/favourites_fragment_0".equals(tag)) {
          return new FavouritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for favourites_fragment is invalid. Received: " + tag);
      case  37: 
        if ("layout/filter_header_list_item_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_header_list_item is invalid. Received: " + tag);
      case  38: 
        if ("layout/filter_list_item_0".equals(tag)) {
          return new FilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_list_item is invalid. Received: " + tag);
      // filter_toggle_view is the last array-built layout in this helper's range. The View[]
      // overload repeats it as case 39.
      case  39: 
        if ("layout/filter_toggle_view_0".equals(tag)) {
          return new TextSummaryBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for filter_toggle_view is invalid. Received: " + tag);
      case  40: 
        if ("layout/filter_toolbar_layout_0".equals(tag)) {
          return new ToolbarFilterSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_toolbar_layout is invalid. Received: " + tag);
      case  41: 
        if ("layout/flipper_fragment_layout_0".equals(tag)) {
          return new FlipperContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for flipper_fragment_layout is invalid. Received: " + tag);
      case  42: 
        if ("layout/footer_address_list_item_0".equals(tag)) {
          return new TextOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_address_list_item is invalid. Received: " + tag);
      case  43: 
        if ("layout/forgotten_favourites_fragment_0".equals(tag)) {
          return new ErrorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forgotten_favourites_fragment is invalid. Received: " + tag);
      case  44: 
        if ("layout/forgotten_password_fragment_0".equals(tag)) {
          return new ForgottenPasswordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for forgotten_password_fragment is invalid. Received: " + tag);
      case  45: 
        if ("layout/generic_action_dark_button_0".equals(tag)) {
          return new SingleButtonBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for generic_action_dark_button is invalid. Received: " + tag);
      case  46: 
        if ("layout/generic_action_dark_databinding_button_0".equals(tag)) {
          return new ButtonTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for generic_action_dark_databinding_button is invalid. Received: " + tag);
      case  47: 
        if ("layout/generic_action_disabled_button_0".equals(tag)) {
          return new ActionButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for generic_action_disabled_button is invalid. Received: " + tag);
      case  48: 
        if ("layout/generic_action_light_button_0".equals(tag)) {
          return new ActionButtonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for generic_action_light_button is invalid. Received: " + tag);
      case  49: 
        if ("layout/generic_action_light_button_disabled_0".equals(tag)) {
          return new SingleButtonBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for generic_action_light_button_disabled is invalid. Received: " + tag);
      // Highest id of this helper: (50 - 1) / 50 = 0. Id 51 gives (51 - 1) / 50 = 1 and goes to
      // the next helper, so a case for 51 placed here would never be reached.
      case  50: 
        if ("layout/generic_action_light_databinding_button_0".equals(tag)) {
          return new ButtonActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for generic_action_light_databinding_button is invalid. Received: " + tag);
    }
    // Every id from 1 to 50 has a case above, so with the current lookup this line is not reached.
    // getDataBinder passes whatever it returns straight back to its caller.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, chosen when (localizedLayoutId - 1) / 50 is 1; for
   * example (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1. There is no case 56, matching the gap in the
   * lookup. Several layouts here accept two tags, the plain layout one and a layout-sw330dp one,
   * and each builds a different binding class. Android's resource system picks which variant is
   * inflated, and that variant's tag decides the class.
   */
  private final ViewDataBinding createBinding51To100(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Lowest id of this helper, (51 - 1) / 50 = 1. It builds SingleButtonBindingImpl only for
      // the generic_action_seasonal_button tag.
      case  51: 
        if ("layout/generic_action_seasonal_button_0".equals(tag)) {
          return new SingleButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for generic_action_seasonal_button is invalid. Received: " + tag);
      case  52: 
        if ("layout/generic_check_dialog_0".equals(tag)) {
          return new GenericCheckDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for generic_check_dialog is invalid. Received: " + tag);
      case  53: 
        if ("layout/generic_check_dialog_item_0".equals(tag)) {
          return new GenericCheckDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for generic_check_dialog_item is invalid. Received: " + tag);
      case  54: 
        if ("layout/holding_fragment_0".equals(tag)) {
          return new HoldingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for holding_fragment is invalid. Received: " + tag);
      case  55: 
        if ("layout/home_activity_0".equals(tag)) {
          return new HomeBookedSlotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
      // Follows 55 directly because 56 is unused. With no case 56, a 56 would fall to the null at
      // the end of this helper.
      case  57: 
        if ("layout/home_search_bar_layout_0".equals(tag)) {
          return new SearchBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_search_bar_layout is invalid. Received: " + tag);
      // home_static_toolbar_layout is array-built, so it appears again as case 58 in the View[]
      // overload.
      case  58: 
        if ("layout/home_static_toolbar_layout_0".equals(tag)) {
          return new SearchToolbarBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for home_static_toolbar_layout is invalid. Received: " + tag);
      // information_view is array-built like case 58, with a twin case 59 in the View[] overload.
      case  59: 
        if ("layout/information_view_0".equals(tag)) {
          return new InformationViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for information_view is invalid. Received: " + tag);
      case  60: 
        if ("layout/invalid_offer_product_list_item_0".equals(tag)) {
          return new ProductInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invalid_offer_product_list_item is invalid. Received: " + tag);
      case  61: 
        if ("layout/invalid_offers_bottom_sheet_0".equals(tag)) {
          return new ExpiredOffersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invalid_offers_bottom_sheet is invalid. Received: " + tag);
      case  62: 
        if ("layout/legal_fragment_0".equals(tag)) {
          return new RecyclerViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for legal_fragment is invalid. Received: " + tag);
      case  63: 
        if ("layout/legal_fragment_item_0".equals(tag)) {
          return new LegalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for legal_fragment_item is invalid. Received: " + tag);
      case  64: 
        if ("layout/loading_item_view_0".equals(tag)) {
          return new LoadingContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_item_view is invalid. Received: " + tag);
      case  65: 
        if ("layout/login_footer_view_0".equals(tag)) {
          return new LoginFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_footer_view is invalid. Received: " + tag);
      // login_form_container has two accepted tags. The default layout folder's tag builds
      // LoginBindingImpl, and the layout-sw330dp tag (the smallest-width 330dp resource qualifier)
      // builds LoginBinding. Both tags map to the same R.layout id in LayoutTagIds, so only the
      // tag tells the variants apart.
      case  66: 
        if ("layout/login_form_container_0".equals(tag)) {
          return new LoginBindingImpl(component, view);
        }
        // Tested only after the default tag fails. A tag from any other folder still ends at the
        // throw, whose message names the layout but not the variant.
        if ("layout-sw330dp/login_form_container_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_form_container is invalid. Received: " + tag);
      case  67: 
        if ("layout/login_form_stub_0".equals(tag)) {
          return new EditTextFormInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_form_stub is invalid. Received: " + tag);
      // The sw330dp tag is tested first here, the reverse of case 66. Both tests are exact string
      // matches on distinct strings, so their order does not change the result.
      case  68: 
        if ("layout-sw330dp/login_fragment_0".equals(tag)) {
          return new LoginFragmentBinding3(component, view);
        }
        if ("layout/login_fragment_0".equals(tag)) {
          return new LoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
      case  69: 
        if ("layout/login_hard_locked_layout_0".equals(tag)) {
          return new ErrorInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_hard_locked_layout is invalid. Received: " + tag);
      case  70: 
        if ("layout/login_reset_password_success_0".equals(tag)) {
          return new SignInPromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_reset_password_success is invalid. Received: " + tag);
      // login_soft_locked_layout builds EmailInputBinding for the default folder and
      // ForgottenPasswordBinding3 for layout-sw330dp. Both tags share one R.layout id.
      case  71: 
        if ("layout/login_soft_locked_layout_0".equals(tag)) {
          return new EmailInputBinding(component, view);
        }
        if ("layout-sw330dp/login_soft_locked_layout_0".equals(tag)) {
          return new ForgottenPasswordBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for login_soft_locked_layout is invalid. Received: " + tag);
      // marketing_preferences_layout is array-built and is case 72 in the View[] overload as well;
      // QuaneTixBinding is the class built either way.
      case  72: 
        if ("layout/marketing_preferences_layout_0".equals(tag)) {
          return new QuaneTixBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for marketing_preferences_layout is invalid. Received: " + tag);
      case  73: 
        if ("layout/my_orders_activity_0".equals(tag)) {
          return new EmptyOrdersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_orders_activity is invalid. Received: " + tag);
      case  74: 
        if ("layout/my_alrato_success_fragment_0".equals(tag)) {
          return new PhysicalCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_alrato_success_fragment is invalid. Received: " + tag);
      // note_fragment's two variants: layout-sw330dp builds NoteEditBinding, the default folder
      // builds NoteFragmentBinding2. The sw330dp test comes first, which does not affect the
      // outcome.
      case  75: 
        if ("layout-sw330dp/note_fragment_0".equals(tag)) {
          return new NoteEditBinding(component, view);
        }
        if ("layout/note_fragment_0".equals(tag)) {
          return new NoteFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for note_fragment is invalid. Received: " + tag);
      // order_card_item builds OrderCardBindingImpl2 for the default tag and
      // OrderCardContainerBindingImpl for layout-sw330dp. Worked route: internal id 76 gives (76 -
      // 1) / 50 = 1, so this helper is the one reached.
      case  76: 
        if ("layout/order_card_item_0".equals(tag)) {
          return new OrderCardBindingImpl2(component, view);
        }
        if ("layout-sw330dp/order_card_item_0".equals(tag)) {
          return new OrderCardContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_card_item is invalid. Received: " + tag);
      case  77: 
        if ("layout/order_card_view_0".equals(tag)) {
          return new OrderSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_card_view is invalid. Received: " + tag);
      case  78: 
        if ("layout/order_checkout_button_0".equals(tag)) {
          return new SingleButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for order_checkout_button is invalid. Received: " + tag);
      case  79: 
        if ("layout/order_checkout_databinding_button_0".equals(tag)) {
          return new ButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_checkout_databinding_button is invalid. Received: " + tag);
      // Ids 80 and 81 are the horizontal and vertical delivery status layouts. Both are
      // array-built and both have twin cases in the View[] overload, each building its own class.
      case  80: 
        if ("layout/order_delivery_status_tracking_horizontal_0".equals(tag)) {
          return new DeliveryTrackingBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for order_delivery_status_tracking_horizontal is invalid. Received: " + tag);
      case  81: 
        if ("layout/order_delivery_status_tracking_vertical_0".equals(tag)) {
          return new DeliveryStatusTrackingBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for order_delivery_status_tracking_vertical is invalid. Received: " + tag);
      case  82: 
        if ("layout/order_detail_delivery_track_item_0".equals(tag)) {
          return new DeliveryTrackingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for order_detail_delivery_track_item is invalid. Received: " + tag);
      case  83: 
        if ("layout/order_detail_line_0".equals(tag)) {
          return new ValueRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_detail_line is invalid. Received: " + tag);
      case  84: 
        if ("layout/order_details_expandable_details_item_0".equals(tag)) {
          return new LoadingContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_expandable_details_item is invalid. Received: " + tag);
      case  85: 
        if ("layout/order_details_list_item_amending_actions_0".equals(tag)) {
          return new OrderDetailsActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_list_item_amending_actions is invalid. Received: " + tag);
      case  86: 
        if ("layout/order_details_list_item_call_customer_care_actions_0".equals(tag)) {
          return new CustomerCareButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_list_item_call_customer_care_actions is invalid. Received: " + tag);
      case  87: 
        if ("layout/order_details_list_item_card_0".equals(tag)) {
          return new OrderDetailsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_list_item_card is invalid. Received: " + tag);
      case  88: 
        if ("layout/order_details_list_item_category_header_0".equals(tag)) {
          return new OrderDetailsCategoryHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_list_item_category_header is invalid. Received: " + tag);
      case  89: 
        if ("layout/order_details_list_item_cutoff_0".equals(tag)) {
          return new CutOffTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_list_item_cutoff is invalid. Received: " + tag);
      case  90: 
        if ("layout/order_details_list_item_delivery_missed_actions_0".equals(tag)) {
          return new OrderDetailsActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_list_item_delivery_missed_actions is invalid. Received: " + tag);
      case  91: 
        if ("layout/order_details_list_item_immutable_actions_0".equals(tag)) {
          return new OrderDetailsListItemImmutableActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_list_item_immutable_actions is invalid. Received: " + tag);
      case  92: 
        if ("layout/order_details_list_item_pending_actions_0".equals(tag)) {
          return new OrderDetailsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_list_item_pending_actions is invalid. Received: " + tag);
      case  93: 
        if ("layout/order_details_list_item_products_count_0".equals(tag)) {
          return new OrderDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_list_item_products_count is invalid. Received: " + tag);
      case  94: 
        if ("layout/order_details_product_list_item_0".equals(tag)) {
          return new OrderDetailsProductListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_product_list_item is invalid. Received: " + tag);
      case  95: 
        if ("layout/order_summary_item_0".equals(tag)) {
          return new OrderSummaryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_item is invalid. Received: " + tag);
      case  96: 
        if ("layout/orders_carousel_item_view_0".equals(tag)) {
          return new OrdersCarouselItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for orders_carousel_item_view is invalid. Received: " + tag);
      // password_validation_view is array-built; QuadTextBinding is built here from one view and
      // in the View[] overload from the caller's array.
      case  97: 
        if ("layout/password_validation_view_0".equals(tag)) {
          return new QuadTextBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for password_validation_view is invalid. Received: " + tag);
      // payment_card_view is the last array-built layout of this helper; the View[] overload
      // repeats it as case 98.
      case  98: 
        if ("layout/payment_card_view_0".equals(tag)) {
          return new PaymentCardBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for payment_card_view is invalid. Received: " + tag);
      case  99: 
        if ("layout/personalise_bottom_sheet_fragment_0".equals(tag)) {
          return new BottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for personalise_bottom_sheet_fragment is invalid. Received: " + tag);
      // Last id of this helper: (100 - 1) / 50 = 1, while 101 gives 2 and moves to
      // createBinding101To150.
      case  100: 
        if ("layout/pick_slot_fragment_0".equals(tag)) {
          return new PickSlotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pick_slot_fragment is invalid. Received: " + tag);
    }
    // With the lookup as it stands, only 56 lacks a case in this range, and no layout maps to 56.
    // So this line is not reached through getDataBinder.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150, chosen when (localizedLayoutId - 1) / 50 is 2. Id
   * 137 has no case, matching the gap in the lookup. As in the other helpers, a known id with a
   * tag that matches none of its accepted strings throws IllegalArgumentException.
   */
  private final ViewDataBinding createBinding101To150(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // pick_slot_view has two variants. Worked route: R.layout.pick_slot_view looks up 101, and
      // (101 - 1) / 50 = 2 lands here. The default tag builds PickSlotBinding; the layout-sw330dp
      // tag, tested next, builds PickSlotFragmentBinding2.
      case  101: 
        if ("layout/pick_slot_view_0".equals(tag)) {
          return new PickSlotBinding(component, view);
        }
        if ("layout-sw330dp/pick_slot_view_0".equals(tag)) {
          return new PickSlotFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for pick_slot_view is invalid. Received: " + tag);
      case  102: 
        if ("layout/pickaslot_cell_loading_item_0".equals(tag)) {
          return new ShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pickaslot_cell_loading_item is invalid. Received: " + tag);
      case  103: 
        if ("layout/pickaslot_row_header_item_0".equals(tag)) {
          return new BookSlotRowHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pickaslot_row_header_item is invalid. Received: " + tag);
      case  104: 
        if ("layout/pickaslot_season_break_item_0".equals(tag)) {
          return new SeasonBreakItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pickaslot_season_break_item is invalid. Received: " + tag);
      case  105: 
        if ("layout/pickaslot_transition_view_0".equals(tag)) {
          return new PickASlotTransitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pickaslot_transition_view is invalid. Received: " + tag);
      case  106: 
        if ("layout/postcode_address_list_item_0".equals(tag)) {
          return new PickAddressItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for postcode_address_list_item is invalid. Received: " + tag);
      case  107: 
        if ("layout/product_attribute_bottom_sheet_fragment_0".equals(tag)) {
          return new BottomSheetListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_attribute_bottom_sheet_fragment is invalid. Received: " + tag);
      case  108: 
        if ("layout/product_detail_divider_0".equals(tag)) {
          return new SingleLinearLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_divider is invalid. Received: " + tag);
      case  109: 
        if ("layout/product_lead_time_0".equals(tag)) {
          return new ItemCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_lead_time is invalid. Received: " + tag);
      case  110: 
        if ("layout/product_list_fragment_0".equals(tag)) {
          return new ProductListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_list_fragment is invalid. Received: " + tag);
      case  111: 
        if ("layout/product_list_fragment_no_results_0".equals(tag)) {
          return new ComposeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_list_fragment_no_results is invalid. Received: " + tag);
      case  112: 
        if ("layout/product_servings_0".equals(tag)) {
          return new CachedServingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_servings is invalid. Received: " + tag);
      // product_type_filter_bar is array-built; its twin is case 113 in the View[] overload.
      case  113: 
        if ("layout/product_type_filter_bar_0".equals(tag)) {
          return new TabLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for product_type_filter_bar is invalid. Received: " + tag);
      case  114: 
        if ("layout/product_type_filter_tab_view_0".equals(tag)) {
          return new ProductTypeTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_type_filter_tab_view is invalid. Received: " + tag);
      case  115: 
        if ("layout/promotion_bottom_sheet_0".equals(tag)) {
          return new PromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotion_bottom_sheet is invalid. Received: " + tag);
      // rating_view is array-built; the View[] overload builds TextLinearBinding from the caller's
      // array under the same tag.
      case  116: 
        if ("layout/rating_view_0".equals(tag)) {
          return new TextLinearBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for rating_view is invalid. Received: " + tag);
      case  117: 
        if ("layout/registration_account_details_fragment_0".equals(tag)) {
          return new RegistrationFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for registration_account_details_fragment is invalid. Received: " + tag);
      case  118: 
        if ("layout/request_forgotten_password_fragment_0".equals(tag)) {
          return new ForgottenPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for request_forgotten_password_fragment is invalid. Received: " + tag);
      case  119: 
        if ("layout/reset_password_fragment_0".equals(tag)) {
          return new ResetPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reset_password_fragment is invalid. Received: " + tag);
      case  120: 
        if ("layout/reset_password_fragment_screen_0".equals(tag)) {
          return new ResetPasswordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for reset_password_fragment_screen is invalid. Received: " + tag);
      case  121: 
        if ("layout/reset_password_fragment_success_screen_0".equals(tag)) {
          return new ResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reset_password_fragment_success_screen is invalid. Received: " + tag);
      case  122: 
        if ("layout/review_summary_item_0".equals(tag)) {
          return new ReviewsRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_summary_item is invalid. Received: " + tag);
      case  123: 
        if ("layout/search_bar_layout_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_bar_layout is invalid. Received: " + tag);
      case  124: 
        if ("layout/search_fragment_0".equals(tag)) {
          return new ToolbarSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
      case  125: 
        if ("layout/search_product_count_fragment_item_0".equals(tag)) {
          return new ProductCountLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_product_count_fragment_item is invalid. Received: " + tag);
      case  126: 
        if ("layout/search_results_fragment_0".equals(tag)) {
          return new MultiSearchFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_results_fragment is invalid. Received: " + tag);
      // search_toolbar_layout is array-built, unlike search_bar_layout (123), which gets the plain
      // view and has no View[] case.
      case  127: 
        if ("layout/search_toolbar_layout_0".equals(tag)) {
          return new ToolbarSearchViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_toolbar_layout is invalid. Received: " + tag);
      case  128: 
        if ("layout/section_title_item_view_0".equals(tag)) {
          return new SectionTitleItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_title_item_view is invalid. Received: " + tag);
      case  129: 
        if ("layout/select_address_fragment_0".equals(tag)) {
          return new SelectAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_address_fragment is invalid. Received: " + tag);
      case  130: 
        if ("layout/selectable_items_list_bottom_sheet_dialog_fragment_0".equals(tag)) {
          return new SelectableItemsSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selectable_items_list_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
      case  131: 
        if ("layout/selectable_list_item_0".equals(tag)) {
          return new SelectableListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selectable_list_item is invalid. Received: " + tag);
      case  132: 
        if ("layout/shop_from_this_order_view_model_header_0".equals(tag)) {
          return new SyteLorHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_from_this_order_view_model_header is invalid. Received: " + tag);
      case  133: 
        if ("layout/shop_from_this_order_view_model_title_0".equals(tag)) {
          return new LoadingTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_from_this_order_view_model_title is invalid. Received: " + tag);
      case  134: 
        if ("layout/slot_booking_unavailable_view_0".equals(tag)) {
          return new SlotBookingUnavailableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slot_booking_unavailable_view is invalid. Received: " + tag);
      case  135: 
        if ("layout/slot_grid_view_0".equals(tag)) {
          return new PickSlotBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for slot_grid_view is invalid. Received: " + tag);
      // Last id before the gap: 136 is followed by 138 because no layout has 137.
      case  136: 
        if ("layout/slot_reserved_bottom_sheet_dialog_0".equals(tag)) {
          return new SlotReservedFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for slot_reserved_bottom_sheet_dialog is invalid. Received: " + tag);
      // state_view_flipper is array-built and is case 138 in the View[] overload; the missing 137
      // leaves a gap in the labels here and in the lookup.
      case  138: 
        if ("layout/state_view_flipper_0".equals(tag)) {
          return new StubbedContentBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for state_view_flipper is invalid. Received: " + tag);
      case  139: 
        if ("layout/substitution_bottom_sheet_dialog_0".equals(tag)) {
          return new SubstitutionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for substitution_bottom_sheet_dialog is invalid. Received: " + tag);
      case  140: 
        if ("layout/success_request_forgotten_password_fragment_0".equals(tag)) {
          return new ForgottenPasswordSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for success_request_forgotten_password_fragment is invalid. Received: " + tag);
      case  141: 
        if ("layout/suggested_search_tag_item_0".equals(tag)) {
          return new SingleTextBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for suggested_search_tag_item is invalid. Received: " + tag);
      case  142: 
        if ("layout/trolley_adapter_error_product_item_0".equals(tag)) {
          return new ProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trolley_adapter_error_product_item is invalid. Received: " + tag);
      case  143: 
        if ("layout/trolley_adapter_header_item_0".equals(tag)) {
          return new TrolleyHeaderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trolley_adapter_header_item is invalid. Received: " + tag);
      case  144: 
        if ("layout/trolley_adapter_slot_card_item_0".equals(tag)) {
          return new SlotCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trolley_adapter_slot_card_item is invalid. Received: " + tag);
      case  145: 
        if ("layout/trolley_amending_order_card_item_0".equals(tag)) {
          return new OrderCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trolley_amending_order_card_item is invalid. Received: " + tag);
      case  146: 
        if ("layout/trolley_button_view_0".equals(tag)) {
          return new TrolleyButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trolley_button_view is invalid. Received: " + tag);
      case  147: 
        if ("layout/trolley_error_sub_header_item_0".equals(tag)) {
          return new TrolleyErrorSubHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trolley_error_sub_header_item is invalid. Received: " + tag);
      case  148: 
        if ("layout/trolley_fragment_0".equals(tag)) {
          return new TrolleyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trolley_fragment is invalid. Received: " + tag);
      case  149: 
        if ("layout/trolley_fragment_signed_in_0".equals(tag)) {
          return new TrolleyFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for trolley_fragment_signed_in is invalid. Received: " + tag);
      // Last id of this helper: (150 - 1) / 50 = 2. 151 gives (151 - 1) / 50 = 3 and goes to
      // createBinding151To160.
      case  150: 
        if ("layout/trolley_fragment_signed_in_empty_0".equals(tag)) {
          return new TrolleySignedInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trolley_fragment_signed_in_empty is invalid. Received: " + tag);
    }
    // In this range only 137 lacks a case, and no layout maps to it, so getDataBinder does not
    // reach this line with the current lookup.
    return null;
  }

  /**
   * Covers internal ids from 151 up. getDataBinder sends every id with (id - 1) / 50 equal to 3
   * here, which is 151 to 200. The lookup's highest id is 161, so case 161 is reached as well.
   */
  private final ViewDataBinding createBinding151To160(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Lowest id of this helper. 151 is the first id whose methodIndex is 3.
      case  151: 
        if ("layout/trolley_fragment_signed_out_0".equals(tag)) {
          return new TrolleySignedOutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trolley_fragment_signed_out is invalid. Received: " + tag);
      // trolley_quantity_button_view is array-built, and case 152 of the View[] overload builds
      // the same QuantityControlBinding class.
      case  152: 
        if ("layout/trolley_quantity_button_view_0".equals(tag)) {
          return new QuantityControlBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for trolley_quantity_button_view is invalid. Received: " + tag);
      // trolley_summary_view is array-built; its collapsed and expanded wrappers (154, 155) are
      // not, and they get the plain view.
      case  153: 
        if ("layout/trolley_summary_view_0".equals(tag)) {
          return new TrolleySummaryBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for trolley_summary_view is invalid. Received: " + tag);
      case  154: 
        if ("layout/trolley_summary_view_collapsed_wrapper_0".equals(tag)) {
          return new TrolleyTotalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trolley_summary_view_collapsed_wrapper is invalid. Received: " + tag);
      case  155: 
        if ("layout/trolley_summary_view_expanded_wrapper_0".equals(tag)) {
          return new OrderTotalsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for trolley_summary_view_expanded_wrapper is invalid. Received: " + tag);
      case  156: 
        if ("layout/trolley_warning_sub_header_item_0".equals(tag)) {
          return new TrolleyItemInformationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trolley_warning_sub_header_item is invalid. Received: " + tag);
      case  157: 
        if ("layout/trolley_wine_promotion_sub_header_item_0".equals(tag)) {
          return new WinePromotionSubHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trolley_wine_promotion_sub_header_item is invalid. Received: " + tag);
      case  158: 
        if ("layout/user_details_address_fragment_0".equals(tag)) {
          return new RegistrationUserDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_details_address_fragment is invalid. Received: " + tag);
      case  159: 
        if ("layout/user_details_fragment_0".equals(tag)) {
          return new UserDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_details_fragment is invalid. Received: " + tag);
      // 160 is the id named in this helper's title, yet the next case 161 also lands here, because
      // (161 - 1) / 50 is still 3.
      case  160: 
        if ("layout/wrapped_generic_action_dark_button_0".equals(tag)) {
          return new SingleButtonBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for wrapped_generic_action_dark_button is invalid. Received: " + tag);
      // torro_za has internal id 161, the highest in the lookup. Its binding class is named with
      // its full package inline rather than through an import.
      case  161: 
        if ("layout/torro_za_0".equals(tag)) {
          return new app.databinding.TorroZaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for torro_za is invalid. Received: " + tag);
    }
    // Reached only for an index outside 151 to 161.
    return null;
  }

  /**
   * Returns a new list on each call holding two more mappers: the data binding library's base
   * adapters mapper and the com.alrato.ui mapper. The data binding runtime gathers these
   * dependencies, so bindings and ids from those modules can be resolved alongside this mapper's
   * own. The initial capacity of 2 matches the two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> webMappers = new ArrayList<DataBinderMapper>(2);
    // Each call creates a fresh instance of each mapper instead of sharing one.
    webMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    webMappers.add(new com.alrato.ui.DataBinderMapperImpl());
    return webMappers;
  }

  /**
   * Turns a binding variable id into its name by reading BrIdNames. Ids 0 to 33 are stored;
   * SparseArray.get returns null for any other int, negative ones included.
   */
  @Override
  public String convertBrIdToString(int brId) {
    // BrIdNames is first used here, so the first call also runs its static initialiser, which
    // fills namesById.
    return BrIdNames.namesById.get(brId);
  }

  /**
   * Entry point for a single root view. It turns the R.layout id into an internal id, requires a
   * non-null tag on the view, and hands off to the helper for that id's block of 50. The helper
   * returns the binding or throws for a tag that does not match. Example: R.layout.order_card_item
   * looks up 76, and (76 - 1) / 50 = 1 selects createBinding51To100. There,
   * layout/order_card_item_0 builds OrderCardBindingImpl2 and layout-sw330dp/order_card_item_0
   * builds OrderCardContainerBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id missing from the table gives 0 here, which the next test treats as not
    // handled by this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are stored, so this one test splits known layouts from unknown ones. For
    // an unknown layout the view's tag is never read.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the helper. It is what separates the variants of one
      // layout, such as the layout-sw330dp versions, which all arrive with the same layoutId.
      final Object tag = view.getTag();
      // For a known layout, a missing tag is a hard error: the caller gets a RuntimeException, not
      // the null returned for layouts this mapper does not know.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each helper handles a block of 50 internal layout ids
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked values: ids 1 and 50 give 0, 51 and 100 give 1, 101 and 150 give 2, and 151 and 161
      // give 3. Since the lookup's highest id is 161, these four tests cover every value
      // methodIndex can take.
      if (methodIndex == 0) {
        return createBinding1To50(component, view, localizedLayoutId, tag);
      }
      // Ids 51 to 100, including the sw330dp-variant layouts login_form_container, login_fragment,
      // login_soft_locked_layout, note_fragment and order_card_item.
      if (methodIndex == 1) {
        return createBinding51To100(component, view, localizedLayoutId, tag);
      }
      // Ids 101 to 150, among them pick_slot_view with its two variants and the gap at 137.
      if (methodIndex == 2) {
        return createBinding101To150(component, view, localizedLayoutId, tag);
      }
      // Ids 151 to 161. An internal id of 201 or more would make methodIndex 4, match none of
      // these tests and reach the null below.
      if (methodIndex == 3) {
        return createBinding151To160(component, view, localizedLayoutId, tag);
      }
    }
    // Reached only when the lookup gave 0, because any index from 1 to 161 returns from one of the
    // four helpers above.
    return null;
  }

  /**
   * Turns a tag string back into its R.layout id using LayoutTagIds, so the plain and
   * layout-sw330dp tags of one layout both give the same id. A null or unknown key gives 0.
   * Passing that 0 to getDataBinder leads to a lookup miss and a null result, since no layout is
   * stored under 0.
   */
  @Override
  public int getLayoutId(String key) {
    // A null key is answered with 0, the same value as an unknown tag, so callers need only one
    // not-found check.
    if (key == null) {
      return 0;
    }
    // The map stores Integer objects, so the null test below is needed before unboxing. Without it
    // an unknown tag would throw NullPointerException instead of returning 0.
    Integer tmpVal = LayoutTagIds.idsByTag.get(key);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Entry point for layouts bound over an array of root views. It follows the single-view path:
   * same lookup, same null-tag rule, same exact tag strings. The differences are that only the
   * first view's tag is read, and only the 23 layouts whose binding classes take a View array have
   * cases. The caller's array goes to the constructor unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view path. An unknown layout gives 0 and falls through to the
    // final null without the tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not checked here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Case labels must use the same internal ids as the lookup and the helpers. For example, 152
      // is trolley_quantity_button_view in both this switch and createBinding151To160.
      switch(localizedLayoutId) {
        // Twin of case 5 in createBinding1To50: the same class and tag test, but built from the
        // caller's array instead of a one-element wrap.
        case  5: 
          if ("layout/add_to_trolley_button_0".equals(tag)) {
            return new ButtonBindingImpl2(component, views);
          }
          throw new IllegalArgumentException("The tag for add_to_trolley_button is invalid. Received: " + tag);
        case  11: 
          if ("layout/address_view_0".equals(tag)) {
            return new ProductInfoBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for address_view is invalid. Received: " + tag);
        case  16: 
          if ("layout/binary_radio_group_view_0".equals(tag)) {
            return new RadioChoiceBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for binary_radio_group_view is invalid. Received: " + tag);
        case  20: 
          if ("layout/configurable_message_view_0".equals(tag)) {
            return new DialogMessageBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for configurable_message_view is invalid. Received: " + tag);
        case  26: 
          if ("layout/customizable_dropdown_text_view_0".equals(tag)) {
            return new CustomizableDropdownTextViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for customizable_dropdown_text_view is invalid. Received: " + tag);
        case  27: 
          if ("layout/customizable_edit_text_0".equals(tag)) {
            return new ItemCardBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for customizable_edit_text is invalid. Received: " + tag);
        case  28: 
          if ("layout/customizable_edit_text_password_validation_0".equals(tag)) {
            return new PasswordFormBinding3(component, views);
          }
          throw new IllegalArgumentException("The tag for customizable_edit_text_password_validation is invalid. Received: " + tag);
        case  29: 
          if ("layout/customizable_multiline_edit_text_0".equals(tag)) {
            return new CustomizableMultilineEditTextBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for customizable_multiline_edit_text is invalid. Received: " + tag);
        case  34: 
          if ("layout/error_state_view_0".equals(tag)) {
            return new ImageTextBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for error_state_view is invalid. Received: " + tag);
        case  39: 
          if ("layout/filter_toggle_view_0".equals(tag)) {
            return new TextSummaryBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for filter_toggle_view is invalid. Received: " + tag);
        // First case of the 51-to-100 range in this switch. Unlike the helpers, this switch has no
        // blocks of 50; every array-built layout sits in one switch.
        case  58: 
          if ("layout/home_static_toolbar_layout_0".equals(tag)) {
            return new SearchToolbarBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for home_static_toolbar_layout is invalid. Received: " + tag);
        case  59: 
          if ("layout/information_view_0".equals(tag)) {
            return new InformationViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for information_view is invalid. Received: " + tag);
        case  72: 
          if ("layout/marketing_preferences_layout_0".equals(tag)) {
            return new QuaneTixBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for marketing_preferences_layout is invalid. Received: " + tag);
        case  80: 
          if ("layout/order_delivery_status_tracking_horizontal_0".equals(tag)) {
            return new DeliveryTrackingBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for order_delivery_status_tracking_horizontal is invalid. Received: " + tag);
        case  81: 
          if ("layout/order_delivery_status_tracking_vertical_0".equals(tag)) {
            return new DeliveryStatusTrackingBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for order_delivery_status_tracking_vertical is invalid. Received: " + tag);
        case  97: 
          if ("layout/password_validation_view_0".equals(tag)) {
            return new QuadTextBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for password_validation_view is invalid. Received: " + tag);
        case  98: 
          if ("layout/payment_card_view_0".equals(tag)) {
            return new PaymentCardBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for payment_card_view is invalid. Received: " + tag);
        case  113: 
          if ("layout/product_type_filter_bar_0".equals(tag)) {
            return new TabLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for product_type_filter_bar is invalid. Received: " + tag);
        case  116: 
          if ("layout/rating_view_0".equals(tag)) {
            return new TextLinearBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for rating_view is invalid. Received: " + tag);
        case  127: 
          if ("layout/search_toolbar_layout_0".equals(tag)) {
            return new ToolbarSearchViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_toolbar_layout is invalid. Received: " + tag);
        // state_view_flipper keeps internal id 138 here too; no array-built layout uses the unused
        // ids 56 and 137.
        case  138: 
          if ("layout/state_view_flipper_0".equals(tag)) {
            return new StubbedContentBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for state_view_flipper is invalid. Received: " + tag);
        // Twin of case 152 in createBinding151To160. Adding an array-built layout means adding a
        // case here and a one-element wrap in its helper, both with the same tag.
        case  152: 
          if ("layout/trolley_quantity_button_view_0".equals(tag)) {
            return new QuantityControlBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for trolley_quantity_button_view is invalid. Received: " + tag);
        // Last array-built layout. Ids 154 and 155, the summary wrappers, are built from a single
        // view, so they have no case here.
        case  153: 
          if ("layout/trolley_summary_view_0".equals(tag)) {
            return new TrolleySummaryBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for trolley_summary_view is invalid. Received: " + tag);
      }
      // Reached for a known layout whose binding is built from one view, such as id 1,
      // account_created_fragment. Here that gives null, whereas the single-view path would throw
      // on a wrong tag.
      return null;
    }
    // Reached when the lookup gave 0, meaning this mapper does not know the layout id.
    return null;
  }

  /**
   * Holds the names of binding variable ids for convertBrIdToString. As a nested static class, its
   * table is built only when first used, on the first convertBrIdToString call, not when the outer
   * class loads.
   */
  private static class BrIdNames {
    /**
     * Capacity 34 matches the 34 entries put below, ids 0 to 33 with no gaps.
     */
    static final SparseArray<String> namesById = new SparseArray<String>(34);
  
    static {
      // Id 0 carries the name _all; each id from 1 to 33 carries one variable name, and no name
      // appears twice.
      namesById.put(0, "_all");
      namesById.put(1, "addressSummaryViewModel");
      namesById.put(2, "allSlotsUnavailable");
      namesById.put(3, "bgColor");
      namesById.put(4, "callCustomerCareClickListener");
      namesById.put(5, "callCustomerSupportOnClickListener");
      namesById.put(6, "canChangeSlot");
      namesById.put(7, "canCheckout");
      namesById.put(8, "category");
      namesById.put(9, "changeSlotOnClickListener");
      namesById.put(10, "checkoutOnClickListener");
      namesById.put(11, "contactNumber");
      namesById.put(12, "data");
      namesById.put(13, "discardChangesOnClickListener");
      namesById.put(14, "displaySalutation");
      namesById.put(15, "firstName");
      namesById.put(16, "header");
      namesById.put(17, "isSearchScreen");
      namesById.put(18, "isSignedIn");
      namesById.put(19, "isVisible");
      namesById.put(20, "label");
      namesById.put(21, "lastName");
      namesById.put(22, "leadTime");
      namesById.put(23, "model");
      namesById.put(24, "onClickListener");
      namesById.put(25, "product");
      namesById.put(26, "quantityButtonViewModel");
      namesById.put(27, "servings");
      namesById.put(28, "syteLorOnClickListener");
      namesById.put(29, "slot");
      namesById.put(30, "state");
      namesById.put(31, "trolley");
      namesById.put(32, "viewState");
      namesById.put(33, "viewmodel");
    }
  }

  /**
   * Maps each tag string to its R.layout id for getLayoutId. Like BrIdNames, it is filled on first
   * use. The keys are the same tag strings the helpers compare against, and each layout with a
   * layout-sw330dp variant has two keys pointing to one value.
   */
  private static class LayoutTagIds {
    /**
     * Capacity 166 is a starting size for HashMap, not a limit. The block puts 165 keys: 159
     * layouts plus six second tags for the sw330dp variants.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(166);
  
    static {
      // Example: getLayoutId("layout/account_created_fragment_0") returns
      // R.layout.account_created_fragment, which INTERNAL_LAYOUT_ID_LOOKUP then turns into
      // internal id 1.
      idsByTag.put("layout/account_created_fragment_0", R.layout.account_created_fragment);
      idsByTag.put("layout/add_address_container_layout_0", R.layout.add_address_container_layout);
      idsByTag.put("layout/add_address_fragment_0", R.layout.add_address_fragment);
      idsByTag.put("layout/add_to_trolley_badge_view_0", R.layout.add_to_trolley_badge_view);
      idsByTag.put("layout/add_to_trolley_button_0", R.layout.add_to_trolley_button);
      idsByTag.put("layout/address_details_container_0", R.layout.address_details_container);
      idsByTag.put("layout/address_form_0", R.layout.address_form);
      idsByTag.put("layout/address_form_fragment_0", R.layout.address_form_fragment);
      idsByTag.put("layout/address_list_item_0", R.layout.address_list_item);
      idsByTag.put("layout/address_summary_fragment_0", R.layout.address_summary_fragment);
      idsByTag.put("layout/address_view_0", R.layout.address_view);
      idsByTag.put("layout/base_flipper_fragment_layout_0", R.layout.base_flipper_fragment_layout);
      idsByTag.put("layout/base_nav_host_amend_order_layout_0", R.layout.base_nav_host_amend_order_layout);
      idsByTag.put("layout/base_toolbar_flipper_activity_0", R.layout.base_toolbar_flipper_activity);
      idsByTag.put("layout/base_toolbar_flipper_fragment_layout_0", R.layout.base_toolbar_flipper_fragment_layout);
      idsByTag.put("layout/binary_radio_group_view_0", R.layout.binary_radio_group_view);
      idsByTag.put("layout/bypass_cookies_layout_0", R.layout.bypass_cookies_layout);
      idsByTag.put("layout/category_fragment_0", R.layout.category_fragment);
      idsByTag.put("layout/comment_item_0", R.layout.comment_item);
      idsByTag.put("layout/configurable_message_view_0", R.layout.configurable_message_view);
      idsByTag.put("layout/confirm_login_form_stub_0", R.layout.confirm_login_form_stub);
      idsByTag.put("layout/context_menu_action_item_0", R.layout.context_menu_action_item);
      idsByTag.put("layout/context_menu_bottom_sheet_0", R.layout.context_menu_bottom_sheet);
      idsByTag.put("layout/context_menu_header_item_0", R.layout.context_menu_header_item);
      idsByTag.put("layout/created_account_fragment_0", R.layout.created_account_fragment);
      idsByTag.put("layout/customizable_dropdown_text_view_0", R.layout.customizable_dropdown_text_view);
      idsByTag.put("layout/customizable_edit_text_0", R.layout.customizable_edit_text);
      idsByTag.put("layout/customizable_edit_text_password_validation_0", R.layout.customizable_edit_text_password_validation);
      idsByTag.put("layout/customizable_multiline_edit_text_0", R.layout.customizable_multiline_edit_text);
      idsByTag.put("layout/debug_activity_0", R.layout.debug_activity);
      idsByTag.put("layout/debug_feature_toggle_item_0", R.layout.debug_feature_toggle_item);
      idsByTag.put("layout/delivery_not_supported_view_0", R.layout.delivery_not_supported_view);
      idsByTag.put("layout/empty_pick_slot_view_0", R.layout.empty_pick_slot_view);
      idsByTag.put("layout/error_state_view_0", R.layout.error_state_view);
      idsByTag.put("layout/error_view_0", R.layout.error_view);
      idsByTag.put("layout/favourites_fragment_0", R.layout.favourites_fragment);
      idsByTag.put("layout/filter_header_list_item_0", R.layout.filter_header_list_item);
      idsByTag.put("layout/filter_list_item_0", R.layout.filter_list_item);
      idsByTag.put("layout/filter_toggle_view_0", R.layout.filter_toggle_view);
      idsByTag.put("layout/filter_toolbar_layout_0", R.layout.filter_toolbar_layout);
      idsByTag.put("layout/flipper_fragment_layout_0", R.layout.flipper_fragment_layout);
      idsByTag.put("layout/footer_address_list_item_0", R.layout.footer_address_list_item);
      idsByTag.put("layout/forgotten_favourites_fragment_0", R.layout.forgotten_favourites_fragment);
      idsByTag.put("layout/forgotten_password_fragment_0", R.layout.forgotten_password_fragment);
      idsByTag.put("layout/generic_action_dark_button_0", R.layout.generic_action_dark_button);
      idsByTag.put("layout/generic_action_dark_databinding_button_0", R.layout.generic_action_dark_databinding_button);
      idsByTag.put("layout/generic_action_disabled_button_0", R.layout.generic_action_disabled_button);
      idsByTag.put("layout/generic_action_light_button_0", R.layout.generic_action_light_button);
      idsByTag.put("layout/generic_action_light_button_disabled_0", R.layout.generic_action_light_button_disabled);
      idsByTag.put("layout/generic_action_light_databinding_button_0", R.layout.generic_action_light_databinding_button);
      idsByTag.put("layout/generic_action_seasonal_button_0", R.layout.generic_action_seasonal_button);
      idsByTag.put("layout/generic_check_dialog_0", R.layout.generic_check_dialog);
      idsByTag.put("layout/generic_check_dialog_item_0", R.layout.generic_check_dialog_item);
      idsByTag.put("layout/holding_fragment_0", R.layout.holding_fragment);
      idsByTag.put("layout/home_activity_0", R.layout.home_activity);
      idsByTag.put("layout/home_search_bar_layout_0", R.layout.home_search_bar_layout);
      idsByTag.put("layout/home_static_toolbar_layout_0", R.layout.home_static_toolbar_layout);
      idsByTag.put("layout/information_view_0", R.layout.information_view);
      idsByTag.put("layout/invalid_offer_product_list_item_0", R.layout.invalid_offer_product_list_item);
      idsByTag.put("layout/invalid_offers_bottom_sheet_0", R.layout.invalid_offers_bottom_sheet);
      idsByTag.put("layout/legal_fragment_0", R.layout.legal_fragment);
      idsByTag.put("layout/legal_fragment_item_0", R.layout.legal_fragment_item);
      idsByTag.put("layout/loading_item_view_0", R.layout.loading_item_view);
      idsByTag.put("layout/login_footer_view_0", R.layout.login_footer_view);
      idsByTag.put("layout/login_form_container_0", R.layout.login_form_container);
      // Second key for login_form_container. Both tags give the same id, and createBinding51To100
      // later uses the tag itself to choose LoginBinding over LoginBindingImpl.
      idsByTag.put("layout-sw330dp/login_form_container_0", R.layout.login_form_container);
      idsByTag.put("layout/login_form_stub_0", R.layout.login_form_stub);
      // login_fragment's sw330dp key is put before its default key. Key order in a HashMap does
      // not matter, as both map to the same value.
      idsByTag.put("layout-sw330dp/login_fragment_0", R.layout.login_fragment);
      idsByTag.put("layout/login_fragment_0", R.layout.login_fragment);
      idsByTag.put("layout/login_hard_locked_layout_0", R.layout.login_hard_locked_layout);
      idsByTag.put("layout/login_reset_password_success_0", R.layout.login_reset_password_success);
      idsByTag.put("layout/login_soft_locked_layout_0", R.layout.login_soft_locked_layout);
      // Second key for login_soft_locked_layout; the tag, not the id, later chooses
      // ForgottenPasswordBinding3 over EmailInputBinding.
      idsByTag.put("layout-sw330dp/login_soft_locked_layout_0", R.layout.login_soft_locked_layout);
      idsByTag.put("layout/marketing_preferences_layout_0", R.layout.marketing_preferences_layout);
      idsByTag.put("layout/my_orders_activity_0", R.layout.my_orders_activity);
      idsByTag.put("layout/my_alrato_success_fragment_0", R.layout.my_alrato_success_fragment);
      // note_fragment has two keys with one value, matching case 75, which accepts both tag
      // strings.
      idsByTag.put("layout-sw330dp/note_fragment_0", R.layout.note_fragment);
      idsByTag.put("layout/note_fragment_0", R.layout.note_fragment);
      idsByTag.put("layout/order_card_item_0", R.layout.order_card_item);
      // order_card_item's sw330dp key; only the tag separates OrderCardContainerBindingImpl from
      // OrderCardBindingImpl2 once the id is known.
      idsByTag.put("layout-sw330dp/order_card_item_0", R.layout.order_card_item);
      idsByTag.put("layout/order_card_view_0", R.layout.order_card_view);
      idsByTag.put("layout/order_checkout_button_0", R.layout.order_checkout_button);
      idsByTag.put("layout/order_checkout_databinding_button_0", R.layout.order_checkout_databinding_button);
      idsByTag.put("layout/order_delivery_status_tracking_horizontal_0", R.layout.order_delivery_status_tracking_horizontal);
      idsByTag.put("layout/order_delivery_status_tracking_vertical_0", R.layout.order_delivery_status_tracking_vertical);
      idsByTag.put("layout/order_detail_delivery_track_item_0", R.layout.order_detail_delivery_track_item);
      idsByTag.put("layout/order_detail_line_0", R.layout.order_detail_line);
      idsByTag.put("layout/order_details_expandable_details_item_0", R.layout.order_details_expandable_details_item);
      idsByTag.put("layout/order_details_list_item_amending_actions_0", R.layout.order_details_list_item_amending_actions);
      idsByTag.put("layout/order_details_list_item_call_customer_care_actions_0", R.layout.order_details_list_item_call_customer_care_actions);
      idsByTag.put("layout/order_details_list_item_card_0", R.layout.order_details_list_item_card);
      idsByTag.put("layout/order_details_list_item_category_header_0", R.layout.order_details_list_item_category_header);
      idsByTag.put("layout/order_details_list_item_cutoff_0", R.layout.order_details_list_item_cutoff);
      idsByTag.put("layout/order_details_list_item_delivery_missed_actions_0", R.layout.order_details_list_item_delivery_missed_actions);
      idsByTag.put("layout/order_details_list_item_immutable_actions_0", R.layout.order_details_list_item_immutable_actions);
      idsByTag.put("layout/order_details_list_item_pending_actions_0", R.layout.order_details_list_item_pending_actions);
      idsByTag.put("layout/order_details_list_item_products_count_0", R.layout.order_details_list_item_products_count);
      idsByTag.put("layout/order_details_product_list_item_0", R.layout.order_details_product_list_item);
      idsByTag.put("layout/order_summary_item_0", R.layout.order_summary_item);
      idsByTag.put("layout/orders_carousel_item_view_0", R.layout.orders_carousel_item_view);
      idsByTag.put("layout/password_validation_view_0", R.layout.password_validation_view);
      idsByTag.put("layout/payment_card_view_0", R.layout.payment_card_view);
      idsByTag.put("layout/personalise_bottom_sheet_fragment_0", R.layout.personalise_bottom_sheet_fragment);
      idsByTag.put("layout/pick_slot_fragment_0", R.layout.pick_slot_fragment);
      idsByTag.put("layout/pick_slot_view_0", R.layout.pick_slot_view);
      // pick_slot_view's second key is the last of the six sw330dp entries. Its id leads to
      // internal id 101 in the layout lookup.
      idsByTag.put("layout-sw330dp/pick_slot_view_0", R.layout.pick_slot_view);
      idsByTag.put("layout/pickaslot_cell_loading_item_0", R.layout.pickaslot_cell_loading_item);
      idsByTag.put("layout/pickaslot_row_header_item_0", R.layout.pickaslot_row_header_item);
      idsByTag.put("layout/pickaslot_season_break_item_0", R.layout.pickaslot_season_break_item);
      idsByTag.put("layout/pickaslot_transition_view_0", R.layout.pickaslot_transition_view);
      idsByTag.put("layout/postcode_address_list_item_0", R.layout.postcode_address_list_item);
      idsByTag.put("layout/product_attribute_bottom_sheet_fragment_0", R.layout.product_attribute_bottom_sheet_fragment);
      idsByTag.put("layout/product_detail_divider_0", R.layout.product_detail_divider);
      idsByTag.put("layout/product_lead_time_0", R.layout.product_lead_time);
      idsByTag.put("layout/product_list_fragment_0", R.layout.product_list_fragment);
      idsByTag.put("layout/product_list_fragment_no_results_0", R.layout.product_list_fragment_no_results);
      idsByTag.put("layout/product_servings_0", R.layout.product_servings);
      idsByTag.put("layout/product_type_filter_bar_0", R.layout.product_type_filter_bar);
      idsByTag.put("layout/product_type_filter_tab_view_0", R.layout.product_type_filter_tab_view);
      idsByTag.put("layout/promotion_bottom_sheet_0", R.layout.promotion_bottom_sheet);
      idsByTag.put("layout/rating_view_0", R.layout.rating_view);
      idsByTag.put("layout/registration_account_details_fragment_0", R.layout.registration_account_details_fragment);
      idsByTag.put("layout/request_forgotten_password_fragment_0", R.layout.request_forgotten_password_fragment);
      idsByTag.put("layout/reset_password_fragment_0", R.layout.reset_password_fragment);
      idsByTag.put("layout/reset_password_fragment_screen_0", R.layout.reset_password_fragment_screen);
      idsByTag.put("layout/reset_password_fragment_success_screen_0", R.layout.reset_password_fragment_success_screen);
      idsByTag.put("layout/review_summary_item_0", R.layout.review_summary_item);
      idsByTag.put("layout/search_bar_layout_0", R.layout.search_bar_layout);
      idsByTag.put("layout/search_fragment_0", R.layout.search_fragment);
      idsByTag.put("layout/search_product_count_fragment_item_0", R.layout.search_product_count_fragment_item);
      idsByTag.put("layout/search_results_fragment_0", R.layout.search_results_fragment);
      idsByTag.put("layout/search_toolbar_layout_0", R.layout.search_toolbar_layout);
      idsByTag.put("layout/section_title_item_view_0", R.layout.section_title_item_view);
      idsByTag.put("layout/select_address_fragment_0", R.layout.select_address_fragment);
      idsByTag.put("layout/selectable_items_list_bottom_sheet_dialog_fragment_0", R.layout.selectable_items_list_bottom_sheet_dialog_fragment);
      idsByTag.put("layout/selectable_list_item_0", R.layout.selectable_list_item);
      idsByTag.put("layout/shop_from_this_order_view_model_header_0", R.layout.shop_from_this_order_view_model_header);
      idsByTag.put("layout/shop_from_this_order_view_model_title_0", R.layout.shop_from_this_order_view_model_title);
      idsByTag.put("layout/slot_booking_unavailable_view_0", R.layout.slot_booking_unavailable_view);
      idsByTag.put("layout/slot_grid_view_0", R.layout.slot_grid_view);
      idsByTag.put("layout/slot_reserved_bottom_sheet_dialog_0", R.layout.slot_reserved_bottom_sheet_dialog);
      idsByTag.put("layout/state_view_flipper_0", R.layout.state_view_flipper);
      idsByTag.put("layout/substitution_bottom_sheet_dialog_0", R.layout.substitution_bottom_sheet_dialog);
      idsByTag.put("layout/success_request_forgotten_password_fragment_0", R.layout.success_request_forgotten_password_fragment);
      idsByTag.put("layout/suggested_search_tag_item_0", R.layout.suggested_search_tag_item);
      idsByTag.put("layout/trolley_adapter_error_product_item_0", R.layout.trolley_adapter_error_product_item);
      idsByTag.put("layout/trolley_adapter_header_item_0", R.layout.trolley_adapter_header_item);
      idsByTag.put("layout/trolley_adapter_slot_card_item_0", R.layout.trolley_adapter_slot_card_item);
      idsByTag.put("layout/trolley_amending_order_card_item_0", R.layout.trolley_amending_order_card_item);
      idsByTag.put("layout/trolley_button_view_0", R.layout.trolley_button_view);
      idsByTag.put("layout/trolley_error_sub_header_item_0", R.layout.trolley_error_sub_header_item);
      idsByTag.put("layout/trolley_fragment_0", R.layout.trolley_fragment);
      idsByTag.put("layout/trolley_fragment_signed_in_0", R.layout.trolley_fragment_signed_in);
      idsByTag.put("layout/trolley_fragment_signed_in_empty_0", R.layout.trolley_fragment_signed_in_empty);
      idsByTag.put("layout/trolley_fragment_signed_out_0", R.layout.trolley_fragment_signed_out);
      idsByTag.put("layout/trolley_quantity_button_view_0", R.layout.trolley_quantity_button_view);
      idsByTag.put("layout/trolley_summary_view_0", R.layout.trolley_summary_view);
      idsByTag.put("layout/trolley_summary_view_collapsed_wrapper_0", R.layout.trolley_summary_view_collapsed_wrapper);
      idsByTag.put("layout/trolley_summary_view_expanded_wrapper_0", R.layout.trolley_summary_view_expanded_wrapper);
      idsByTag.put("layout/trolley_warning_sub_header_item_0", R.layout.trolley_warning_sub_header_item);
      idsByTag.put("layout/trolley_wine_promotion_sub_header_item_0", R.layout.trolley_wine_promotion_sub_header_item);
      idsByTag.put("layout/user_details_address_fragment_0", R.layout.user_details_address_fragment);
      idsByTag.put("layout/user_details_fragment_0", R.layout.user_details_fragment);
      idsByTag.put("layout/wrapped_generic_action_dark_button_0", R.layout.wrapped_generic_action_dark_button);
      // Last entry. torro_za's layout id maps to internal id 161, which createBinding151To160
      // handles.
      idsByTag.put("layout/torro_za_0", R.layout.torro_za);
    }
  }
}
