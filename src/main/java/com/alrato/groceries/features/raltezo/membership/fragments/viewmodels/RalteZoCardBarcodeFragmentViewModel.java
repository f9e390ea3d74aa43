/*
 * An empty, final ViewModel that implements BarcodeFragmentViewModelContract and adds no fields,
 * methods or state of its own.
 */
package com.alrato.groceries.features.raltezo.membership.fragments.viewmodels;

import androidx.lifecycle.ViewModel;

import com.alrato.groceries.features.raltezo.membership.contracts.BarcodeFragmentViewModelContract;

public final class RalteZoCardBarcodeFragmentViewModel extends ViewModel implements
    BarcodeFragmentViewModelContract {
}
