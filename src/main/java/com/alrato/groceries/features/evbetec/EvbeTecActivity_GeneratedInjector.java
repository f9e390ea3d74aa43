/*
 * Declares inject, which an implementer uses to fill an EvbeTecActivity's dependencies.
 */
package com.alrato.groceries.features.evbetec;

public interface EvbeTecActivity_GeneratedInjector {

    void inject(EvbeTecActivity evbeTecActivity);
}
