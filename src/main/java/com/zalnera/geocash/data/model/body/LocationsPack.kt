/*
 * Pairs an address with GeoData entries, with both fields marked @Expose so that a Gson instance
 * requiring @Expose still writes them.
 */
package com.zalnera.geocash.data.model.body

import com.zalnera.geocash.data.db.entity.GeoData
import com.google.gson.annotations.Expose

class LocationsPack(@field:Expose val address: String, @field:Expose val locations: List<GeoData>)
