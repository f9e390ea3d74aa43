package com.alrato.sdk.services.core.client.retries

/**
 * Class to signal delays for a retry
 */
class ServerUnavailableException(val delay: Long) : Exception()
