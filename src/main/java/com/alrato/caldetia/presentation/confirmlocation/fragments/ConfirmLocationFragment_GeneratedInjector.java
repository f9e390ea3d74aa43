/*
 * Declares inject, which an implementer uses to fill a ConfirmLocationFragment's dependencies.
 */
package com.alrato.caldetia.presentation.confirmlocation.fragments;

public interface ConfirmLocationFragment_GeneratedInjector {

    void inject(ConfirmLocationFragment confirmLocationFragment);
}
