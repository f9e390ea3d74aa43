/*
 * An IOException subtype whose message defaults to empty when omitted.
 */
package com.alrato.sdk.services.core.client.interceptors.exceptions

import java.io.IOException

class SigningTokenException(msg: String = "") : IOException(msg)
