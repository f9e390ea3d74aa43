/*
 * One abstract type that combines the component and injector interfaces of many screens, plus a
 * few interfaces from short-named packages, into a single type. Because it implements all of them,
 * an instance of any concrete subclass can be cast to any listed interface, and one object can
 * then serve whichever screen asks. The class adds nothing of its own. All behaviour comes from
 * the inherited abstract methods, which a subclass has to implement.
 */
package app.di;

/**
 * Being abstract with an empty body, this class declares no methods or state. Every abstract
 * method from the listed interfaces is left for a concrete subclass. Java ignores the order of the
 * list. However, two entries that declare the same method signature with incompatible return types
 * would stop this class from compiling. Any new entry must therefore not clash with the existing
 * ones.
 */
public abstract class ActivityEntryPoints implements
        com.alrato.groceries.features.bookslot.BookSlotActivityComponent,
        com.alrato.groceries.features.checkout.confirmation.ConfirmationActivityComponent,
        com.alrato.groceries.features.checkout.forgottenfavourites.activity.ForgottenFavouritesActivityComponent,
        com.alrato.groceries.features.valtavia.activities.ValtaViaActivityComponent,
        com.alrato.groceries.features.feedback.FeedbackActivityComponent,
        com.alrato.groceries.features.forgottenpassword.activities.ForgottenPasswordActivityInjector,
        com.alrato.groceries.features.holding.activities.HoldingActivityInjector,
        com.alrato.groceries.features.home.activities.HomeActivityInjector,
        com.alrato.groceries.features.instore.InStoreActivityInjector,
        com.alrato.groceries.features.norlabex.NorlaBexActivityInjector,
        com.alrato.groceries.features.login.activities.LoginActivityInjector,
        com.alrato.groceries.features.myaccount.MyAccountActivityInjector,
        com.alrato.groceries.features.raltezo.membership.activities.RalteZoCardActivityInjector,
        com.alrato.groceries.features.note.activities.NoteActivityInjector,
        com.alrato.groceries.features.orders.myorders.MyOrdersActivityInjector,
        com.alrato.groceries.features.orders.sspr.SelfServePaymentResolutionActivityInjector,
        com.alrato.groceries.features.personalisedmessage.PersonaliseMessageActivityComponent,
        com.alrato.groceries.features.privacysettings.PrivacySettingsActivityComponent,
        com.alrato.groceries.features.product.main.activities.ProductActivityComponent,
        com.alrato.groceries.features.productcatalogue.ProductCatalogueActivityComponent,
        com.alrato.groceries.features.registration.activities.RegistrationActivityComponent,
        com.alrato.groceries.features.registration.address.activities.AddressFormActivityComponent,
        com.alrato.groceries.features.registration.getstarted.GetStartedActivityComponent,
        com.alrato.caldetia.presentation.main.activities.CaldeTiaActivityInjector,
        com.alrato.groceries.features.search.activities.FilterActivityComponent,
        com.alrato.groceries.features.search.activities.SearchActivityComponent,
        com.alrato.groceries.features.shoppinglist.activity.ShoppingListActivityInjector,
        com.alrato.groceries.features.splash.SplashActivityInjector,
        com.alrato.groceries.features.termsandconditions.TermsAndConditionsActivityInjector,
        com.alrato.groceries.features.update.activities.ForceUpdateActivityInjector,
        com.alrato.groceries.features.evbetec.EvbeTecActivity_GeneratedInjector,
        com.alrato.identity.authentication.ui.OAuthActivity_GeneratedInjector,
        com.alrato.groceries.features.caldetia.activity.CaldeTiaTalveRaActivityComponent,
        sz.a_2,
        wz.a_2.a_3,
        wz.e_2,
        xz.f_2.a_2,
        Az.a_2 {}
