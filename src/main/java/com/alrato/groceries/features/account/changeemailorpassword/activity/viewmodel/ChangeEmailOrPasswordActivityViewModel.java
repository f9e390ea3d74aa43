/*
 * An empty, final ViewModel that implements ChangeEmailOrPasswordViewModelContract and adds no
 * fields, methods or state of its own.
 */
package com.alrato.groceries.features.account.changeemailorpassword.activity.viewmodel;

import androidx.lifecycle.ViewModel;

import com.alrato.groceries.shared.contracts.ChangeEmailOrPasswordViewModelContract;

public final class ChangeEmailOrPasswordActivityViewModel extends ViewModel implements
    ChangeEmailOrPasswordViewModelContract {
}
