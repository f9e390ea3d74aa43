/*
 * Declares an interface that adds nothing beyond AccountClickListener's callbacks.
 */
package com.alrato.groceries.features.myaccount

import accountactions.AccountClickListener

interface MyAccountContract : AccountClickListener
