/*
 * Wraps a LocationsPack so it travels as the single field geoDatas.
 */
package com.zalnera.geocash.data.model

class GeoBlock(
    val geoDatas: LocationsPack
)
