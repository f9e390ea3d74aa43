package com.alrato.analytics.firebase.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Screens tracked in Firebase analytics. Each singleton passes its fixed screen name
// to the base class and is parcelled as a single marker value.
sealed class FirebaseScreen(
    val screenName: String,
    private val extra: String? = null
) : Parcelable {

    /**
     * As a data object, its toString prints "Unrecognised" and its equals matches any instance of
     * the type.
     */
    @Parcelize
    data object Unrecognised : FirebaseScreen(
        screenName = "unrecognised"
    )

    /**
     * This is a plain object, not a data object. Its toString prints the class name plus a hash
     * code, while data objects print just their name, so log output differs between the two kinds.
     * Equality is the same for both, since each is a single instance.
     */
    @Parcelize
    object Splash : FirebaseScreen(
        screenName = "splash"
    )

    @Parcelize
    object Vouchers : FirebaseScreen(
        screenName = "vouchers_and_offers"
    )

    @Parcelize
    data object AppLanding : FirebaseScreen(
        screenName = "app_landing"
    )

    @Parcelize
    data object AppLandingTryBackInAMinute : FirebaseScreen(
        screenName = "app_landing_try_back_in_a_min"
    )

    @Parcelize
    data object AccountDeactivation : FirebaseScreen(
        screenName = "account_deactivation"
    )

    @Parcelize
    data object AccountClosure : FirebaseScreen(
        screenName = "account_closure"
    )

    @Parcelize
    data object AccountClosureConfirmation : FirebaseScreen(
        screenName = "account_closure_confirmation"
    )

    @Parcelize
    data object AccountClosureDialog : FirebaseScreen(
        screenName = "account_closure_dialog"
    )

    @Parcelize
    data object AccountClosureError : FirebaseScreen(
        screenName = "account_closure_error"
    )

    @Parcelize
    object SoftwareAcknowledgments : FirebaseScreen(
        screenName = "software_acknowledgements"
    )

    @Parcelize
    object TermsAndConditions : FirebaseScreen(
        screenName = "terms_and_conditions"
    )

    @Parcelize
    data object PrivacyPolicy : FirebaseScreen(
        screenName = "privacy_policy"
    )

    /**
     * Pause is the only singleton that also sets extra. Every other singleton leaves it at the
     * default of null.
     */
    @Parcelize
    data object Pause : FirebaseScreen(
        screenName = "pause",
        extra = "pause"
    )

    @Parcelize
    data object PauseCancelConfirmation : FirebaseScreen(
        screenName = "pause_cancel_confirmation_sheet"
    )

    @Parcelize
    data object PauseConfirmation : FirebaseScreen(
        screenName = "pause_confirmation_sheet"
    )

    @Parcelize
    object Trolley : FirebaseScreen(
        screenName = "trolley"
    )

    @Parcelize
    data object Login : FirebaseScreen(
        screenName = "login"
    )

    @Parcelize
    data object CustomerLoginError : FirebaseScreen(
        screenName = "customer_login_error"
    )

    @Parcelize
    data object StoreAccountLoginError : FirebaseScreen(
        screenName = "store_card_login_error"
    )

    /**
     * The slash is part of the screen name as reported. It does not split the name into separate
     * parts.
     */
    @Parcelize
    data object LoginMessageSheet : FirebaseScreen(
        screenName = "login/message_sheet"
    )

    /**
     * The trailing slash is part of the reported name. Anything matching on this screen must
     * include the slash exactly.
     */
    @Parcelize
    data object DeleteAddress : FirebaseScreen(
        screenName = "delete_address/"
    )

    @Parcelize
    data object Home : FirebaseScreen(
        screenName = "home"
    )

    @Parcelize
    data object LargeItemsModal : FirebaseScreen(
        screenName = "large_items"
    )

    @Parcelize
    data object ExpressLargeItemsModal : FirebaseScreen(
        screenName = "express_large_items"
    )

    /**
     * Unlike the singletons, each call builds a new instance. This is a plain class, so equality
     * is by identity and two Browse values are never equal to each other.
     */
    class Browse(dept: String) : FirebaseScreen(
        screenName = "browse",
        extra = "dept"
    )

    @Parcelize
    data object Recipes : FirebaseScreen(
        screenName = "recipes"
    )

    @Parcelize
    data object FavouriteRecipes : FirebaseScreen(
        screenName = "favourites"
    )

    /**
     * FavouriteRecipes and Favorite both report "favourites". The screen name alone cannot tell
     * them apart, either in the analytics data or in any lookup by name.
     */
    @Parcelize
    data object Favorite : FirebaseScreen(
        screenName = "favourites"
    )

    @Parcelize
    data object Account : FirebaseScreen(
        screenName = "account"
    )

    @Parcelize
    data object Feedback : FirebaseScreen(
        screenName = "feedback"
    )

    @Parcelize
    data object FeedbackThankYou : FirebaseScreen(
        screenName = "feedback_thank_you"
    )

    @Parcelize
    data object CorporateFeedback : FirebaseScreen(
        screenName = "corporate_feedback"
    )

    /**
     * The hyphen is part of the reported name. Matching must use it rather than an underscore.
     */
    @Parcelize
    data object NonPerishableBookedWarning : FirebaseScreen(
        screenName = "non-perishable_booked_warning"
    )

    /**
     * Each search builds a new instance, compared by identity like the other screens that take an
     * argument.
     */
    class Search(dept: String) : FirebaseScreen(
        screenName = "search",
        extra = "dept"
    )

    @Parcelize
    data object SettingsAndSupport : FirebaseScreen(screenName = "settings_and_support")

    @Parcelize
    data object SettingsAndSupportAccessibility : FirebaseScreen(screenName = "accessibility_settings")

    @Parcelize
    data object Settings : FirebaseScreen(
        screenName = "settings"
    )

    /**
     * Each product screen is a separate instance, so two screens built for the same product id are
     * still not equal.
     */
    class ProductDetail(productId: String) : FirebaseScreen(
        screenName = "product",
        extra = "productId"
    )

    @Parcelize
    data object MyCommunications : FirebaseScreen(screenName = "my_communications")

    @Parcelize
    data object UnsubscribeEmail : FirebaseScreen(screenName = "unsubscribe_email")

    @Parcelize
    data object UnsubscribeEmailSuccessful : FirebaseScreen(screenName = "unsubscribe_email_successful")

    /**
     * Each failure carries its own reason as the extra value. As a plain class, two instances are
     * equal only if they are the same object, even when their reasons match.
     */
    class UnsubscribeEmailFailure(private val errorReason: String) : FirebaseScreen(
        screenName = "unsubscribe_email_failure",
        extra = errorReason
    )

    @Parcelize
    data object UnsubscribeSMS : FirebaseScreen(screenName = "unsubscribe_sms")

    /**
     * Like the login message sheet, this name keeps a slash between its parts rather than the
     * underscores used elsewhere.
     */
    @Parcelize
    data object UnsubscribeSMSFailure : FirebaseScreen(screenName = "unsubscribe_sms/failure")

    @Parcelize
    data object ShareApp : FirebaseScreen(screenName = "share_app")

    @Parcelize
    data object MultiProductDetail : FirebaseScreen(
        screenName = "multi_product_detail"
    )

    /**
     * A new instance is built per call, so two nutrition screens are never equal to each other,
     * whatever name is passed.
     */
    class ProductNutrition(productName: String) : FirebaseScreen(
        screenName = "nutrition",
        extra = "productId"
    )

    @Parcelize
    data object SignOutWarning : FirebaseScreen(screenName = "sign_out_warning")

    @Parcelize
    data object TimeSlot : FirebaseScreen(
        screenName = "time_slot"
    )

    @Parcelize
    data object TimeSlotSlotUsed : FirebaseScreen(
        screenName = "time_slot_slot_used"
    )

    @Parcelize
    data object TimeSlotSaveError : FirebaseScreen(
        screenName = "time_slot_save_error"
    )

    @Parcelize
    data object PaymentOptions : FirebaseScreen(
        screenName = "payment_options"
    )

    @Parcelize
    data object RemoveCard : FirebaseScreen(
        screenName = "remove_card"
    )

    @Parcelize
    data object RemoveCardError : FirebaseScreen(
        screenName = "remove_card_error"
    )

    @Parcelize
    data object RemoveCardCPTerms : FirebaseScreen(
        screenName = "remove_card_cp_terms"
    )

    /**
     * Each instance is distinct, so two screens built for the same product id compare as unequal.
     */
    class CpDetail(productId: String) : FirebaseScreen(
        screenName = "cp_detail",
        extra = "productId"
    )

    @Parcelize
    object Sort : FirebaseScreen(
        screenName = "sort"
    )

    @Parcelize
    data object PaymentMethod : FirebaseScreen(
        screenName = "payment_method"
    )

    @Parcelize
    data object SortBarcodeScanner : FirebaseScreen(screenName = "sort_barcode_scanner")

    @Parcelize
    data object Checkout : FirebaseScreen(
        screenName = "checkout"
    )

    @Parcelize
    data object Payment : FirebaseScreen(
        screenName = "payment"
    )

    @Parcelize
    data object CheckoutInitiatePayment : FirebaseScreen(
        screenName = "initiate_payment"
    )

    @Parcelize
    data object CheckoutPaymentFailed : FirebaseScreen(
        screenName = "checkout_payment_failed"
    )

    @Parcelize
    object SlotBookingConfirmation : FirebaseScreen(
        screenName = "slot_booking_confirmation_sheet"
    )

    @Parcelize
    data object BookingError : FirebaseScreen(
        screenName = "booking_error"
    )

    @Parcelize
    object VoucherDetails : FirebaseScreen(
        screenName = "voucher_details"
    )

    @Parcelize
    object SimilarProducts : FirebaseScreen(
        screenName = "alternative_products"
    )

    @Parcelize
    object XmasDeliveryBookedWarningSheet : FirebaseScreen(
        screenName = "xmas_delivery_booked_warning_sheet"
    )

    @Parcelize
    object XmasCollectionBookedWarningSheet : FirebaseScreen(
        screenName = "xmas_collection_booked_warning_sheet"
    )

    @Parcelize
    data object XmasSlotBanner : FirebaseScreen(
        screenName = "xmas_slot_banner"
    )

    @Parcelize
    data object XmasSlotBannerSelection : FirebaseScreen(
        screenName = "xmas_slot_banner_selection"
    )

    @Parcelize
    data object XmasContinueToPayment : FirebaseScreen(
        screenName = "xmas_continue_to_payment"
    )

    @Parcelize
    data object XmasHelpMessageSheet : FirebaseScreen(
        screenName = "xmas_help_message_sheet"
    )

    @Parcelize
    object VoucherFaqsSheet : FirebaseScreen(
        screenName = "voucher_faqs_sheet"
    )

    @Parcelize
    object VoucherDetailsSheet : FirebaseScreen(
        screenName = "voucher_detail_sheet"
    )

    @Parcelize
    data object IntroductoryOffersAcceptance : FirebaseScreen(
        screenName = "introductory_offers_and_account_tools_acceptance"
    )

    /**
     * The extra joins both values with a comma. For example, errorReason "timeout" and destination
     * "home" give "timeout,home". If either value itself contains a comma, the pair can no longer
     * be split back apart.
     */
    class OnboardingAdoptiveInstallerDialog(
        private val errorReason: String,
        private val destination: String
    ) : FirebaseScreen(
        screenName = "adoptive_installer_dialog",
        extra = "$errorReason,$destination"
    )

    @Parcelize
    object FamilySharingAvailabilityNotification : FirebaseScreen(screenName = "family_sharing_availability_notification")

    @Parcelize
    object OnBoardingStep1 : FirebaseScreen(
        screenName = "onboarding_step1"
    )

    @Parcelize
    object OnBoardingStep2 : FirebaseScreen(
        screenName = "onboarding_step2"
    )

    @Parcelize
    object OnBoardingStep3 : FirebaseScreen(
        screenName = "onboarding_step3"
    )

    @Parcelize
    object OnBoardingPlatform : FirebaseScreen(
        screenName = "onboarding_table_booking_platform"
    )

    @Parcelize
    object OnBoardingSkipOnboarding : FirebaseScreen(
        screenName = "onboarding_skip"
    )

    @Parcelize
    object OnBoardingGettingStarted : FirebaseScreen(
        screenName = "onboarding_getting_started"
    )

    @Parcelize
    object CreateAnAccount : FirebaseScreen(
        screenName = "create_an_account"
    )

    @Parcelize
    object VouchersOnboardingIntro : FirebaseScreen(
        screenName = "pay_with_and_save_offers"
    )

    @Parcelize
    object VouchersOnboardingPoints : FirebaseScreen(
        screenName = "introducing_shopco_points"
    )

    @Parcelize
    object VouchersOnboardingImportStoreCard : FirebaseScreen(
        screenName = "add_store_account_onboarding"
    )

    @Parcelize
    object VouchersOnboardingImportStoreAccountSuccessful : FirebaseScreen(
        screenName = "successful_store_account_onboarding"
    )

    @Parcelize
    object VouchersOnboardingImportStoreAccountFailure : FirebaseScreen(
        screenName = "unsuccessful_store_account_onboarding"
    )

    @Parcelize
    object VouchersOnboardingSimplyScan : FirebaseScreen(screenName = "simply_scan")

    @Parcelize
    data object RedemptionFlowVoucherConfirmSelection : FirebaseScreen(
        screenName = "redemption_sheet_confirm",
    )

    @Parcelize
    data object RedemptionFlowVoucherErrorMessage : FirebaseScreen(
        screenName = "redemption_sheet_error",
    )

    @Parcelize
    data object PauseUnpauseConfirmation : FirebaseScreen(
        screenName = "unpause_confirmation_sheet"
    )

    @Parcelize
    object ReviewsRouterOnboarding : FirebaseScreen(screenName = "reviews_router_onboarding_landing_screen")

    @Parcelize
    object AppUpdateFailed : FirebaseScreen(
        screenName = "app_version_failed_prompt"
    )

    @Parcelize
    object VerifyAccountConfirmation : FirebaseScreen(screenName = "my_shopco_account_verification")

    @Parcelize
    object VerifyAccountFailure : FirebaseScreen(screenName = "my_shopco_account_unsuccessful_verification")

    @Parcelize
    data object ProgressBuildingBottomSheet : FirebaseScreen(
        screenName = "wtr_rewards_progress_building_bottom_sheet"
    )

    @Parcelize
    data object RewardsLevelAsALinkBottomSheet : FirebaseScreen(
        screenName = "wtr_rewards_level_is_a_link_bottom_sheet"
    )

    @Parcelize
    object DrateVelOnboarding : FirebaseScreen(
        screenName = "new_user_onboarding_wtr_rewards",
    )

    @Parcelize
    object DrateVelBottomSheet : FirebaseScreen(
        screenName = "wtr_rewards_bottom_sheet",
    )

    @Parcelize
    object DrateVelHowItWorks : FirebaseScreen(
        screenName = "my_shopco_rewards_how_it_works",
    )

    @Parcelize
    data object LocationPermissionPrompt : FirebaseScreen(
        screenName = "location_permissions_prompt"
    )
    @Parcelize
    data object LocationPermissionDenied : FirebaseScreen(
        screenName = "location_permissions_prompt_denied"
    )

    @Parcelize
    data object NotificationPermissionPrompt : FirebaseScreen(
        screenName = "notification_permissions_prompt"
    )

    /**
     * The name starts with digits and is reported exactly as written.
     */
    @Parcelize
    object WinePromotion : FirebaseScreen(
        screenName = "25_off_wine_terms_sheet"
    )
}
