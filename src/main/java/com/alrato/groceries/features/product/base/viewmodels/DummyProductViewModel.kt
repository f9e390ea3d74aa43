/*
 * Joins the base product view model with the ProductViewModel interface under one class, adding no
 * members of its own.
 */
package com.alrato.groceries.features.product.base.viewmodels

import android.app.Application
import com.alrato.groceries.products.ui.viewmodel.api.ProductViewModel
import com.alrato.groceries.productbase.ui.viewmodel.BaseProductViewModel

class DummyProductViewModel(application: Application) : BaseProductViewModel(application), ProductViewModel
