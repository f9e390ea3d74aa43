/*
 * Pairs an amount with its TimeUnit to describe a delay.
 */
package app.retry2

import java.util.concurrent.TimeUnit

data class Duration(val duration: Long, val timeUnit: TimeUnit)
