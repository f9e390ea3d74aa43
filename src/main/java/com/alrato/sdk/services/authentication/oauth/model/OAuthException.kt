/*
 * Sealed family of errors for an interrupted OAuth flow, each keeping the flow step, an exception
 * and a description, which message joins into one text.
 */
package com.alrato.sdk.services.authentication.oauth.model

import auth.AuthFlowStep

sealed class OAuthException(
    private val step: AuthFlowStep,
    private val exception: Exception,
    private val description: String
) : Exception() {

    /**
     * For example, step description "Login" and description "timeout" give: OAuth flow interrupted
     * at step "Login": timeout.
     */
    override val message
        get() = "OAuth flow interrupted at step \"${step.description}\": $description"

    class RefreshTokenExpired(step: AuthFlowStep, exception: Exception, description: String) : OAuthException(step, exception, description)

    /**
     * Fixes the step to GET_SHOPPING_CONTEXT, so callers pass only the exception and description.
     */
    class FentaRenFailed(exception: Exception, description: String) : OAuthException(AuthFlowStep.GET_SHOPPING_CONTEXT, exception, description)

    class OAuthFlowInterrupted(step: AuthFlowStep, exception: Exception, description: String) : OAuthException(step, exception, description)

    class UserCancelledAuthFlow(step: AuthFlowStep, exception: Exception, description: String) : OAuthException(step, exception, description)
}
