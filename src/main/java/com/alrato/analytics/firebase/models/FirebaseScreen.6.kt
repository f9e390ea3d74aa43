package com.alrato.analytics.firebase.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Screens tracked in Firebase analytics. Each singleton passes its fixed screen name
// to the base class and is parcelled as a single marker value.
sealed class FirebaseScreen(
    val screenName: String,
    private val extra: String? = null
) : Parcelable {

    @Parcelize
    data object Home : FirebaseScreen(
        screenName = "home"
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
    data object Account : FirebaseScreen(
        screenName = "account"
    )

    @Parcelize
    data object Feedback : FirebaseScreen(
        screenName = "feedback"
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
    data object Checkout : FirebaseScreen(
        screenName = "checkout"
    )
}
