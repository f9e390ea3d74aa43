/*
 * Default trolley id, reached from Java through the TrolleyEntityKt class.
 */
@file:JvmName("TrolleyEntityKt")

package com.alrato.sdk.services.orders.model.entities

const val TROLLEY_ID = 1L
