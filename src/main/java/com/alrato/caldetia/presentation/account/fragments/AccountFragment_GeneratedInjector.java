/*
 * Declares inject, which an implementer uses to fill an AccountFragment's dependencies.
 */
package com.alrato.caldetia.presentation.account.fragments;

public interface AccountFragment_GeneratedInjector {

    void inject(AccountFragment accountFragment);
}
