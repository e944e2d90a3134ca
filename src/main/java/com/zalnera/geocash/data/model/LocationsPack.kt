/*
 * Bundles a list of GeoData with an address and device_id.
 */
package com.zalnera.geocash.data.model

import com.zalnera.geocash.data.db.entity.GeoData

class LocationsPack(
    val address: String,
    val device_id: String,
    val geoBlocks: List<GeoData>
)
