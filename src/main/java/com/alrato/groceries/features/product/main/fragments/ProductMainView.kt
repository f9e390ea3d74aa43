/*
 * Declares the contract for a product detail screen: read-only state exposed as flows and nullable
 * properties, plus commands for basket additions, quantity and unit-of-measure changes, refresh,
 * navigation, dialogs and analytics tracking. It also inherits the members of ProductListActions
 * and OnboardingListener.
 */
package com.alrato.groceries.features.product.main.fragments

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import melbelio.ProductListActions
import app.analytics.events4.OnboardingListener
import app.product.ErrorState
import app.product.ProductViewState
import app.promotion.navigation.PromotionData
import campaign.CtaType
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure

interface ProductMainView : ProductListActions, OnboardingListener {

    /**
     * As a SharedFlow, errors reach only collectors subscribed when they are emitted, unless the
     * implementation configures replay; uiState, as a StateFlow, always hands a current value to
     * new collectors.
     */
    val viewState: SharedFlow<ErrorState>
    val uiState: StateFlow<ProductViewState>
    val conflictState: PromotionData?

    val cachedConflict: CachedConflict?
    val product: Product?
    val isRefreshing: Boolean
    val productId: String?

    fun dismissDialog()
    fun addToBasket(product: Product, quantity: Quantity, message: String, index: Int)
    fun navigateBack()
    fun onPackageClicked(clickedPackageName: String?)
    fun setQuantity(quantity: Quantity)
    fun updateQuantity(quantity: Quantity)
    fun setUnitsOfMeasure(selectedUom: UnitsOfMeasure?)
    /**
     * Callers that omit the argument get forceRefresh = false.
     */
    fun refreshProductData(forceRefresh: Boolean = false)
    fun trackProductScreen(index: Int, firebaseScreen: FirebaseScreen)
    fun hideLoading()
    fun trackCtaClick(ctaType: CtaType, ctaTarget: String, elementName: String)
}
