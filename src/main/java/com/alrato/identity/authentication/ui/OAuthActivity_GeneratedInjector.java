/*
 * Declares inject, which an implementer uses to fill an OAuthActivity's dependencies.
 */
package com.alrato.identity.authentication.ui;

public interface OAuthActivity_GeneratedInjector {

    void inject(OAuthActivity oAuthActivity);
}
