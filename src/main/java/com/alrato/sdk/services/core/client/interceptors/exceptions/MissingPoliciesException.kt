/*
 * An IOException carrying an optional reason that defaults to empty.
 */
package com.alrato.sdk.services.core.client.interceptors.exceptions

import java.io.IOException

class MissingPoliciesException(reason: String = "") : IOException(reason)
