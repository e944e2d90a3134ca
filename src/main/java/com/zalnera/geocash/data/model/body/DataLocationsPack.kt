/*
 * Pairs one address with a list of GeoData entries and has no serialization annotations.
 */
package com.zalnera.geocash.data.model.body

import com.zalnera.geocash.data.db.entity.GeoData

class DataLocationsPack(val address: String, val locations: List<GeoData>)
