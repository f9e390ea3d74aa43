/*
 * Unit codes for measured quantities; the constants carry no behaviour here.
 */
package com.alrato.sdk.services.search.client.model.response

enum class MeasureUnits { KGM, GRM, LBR, C62 }
