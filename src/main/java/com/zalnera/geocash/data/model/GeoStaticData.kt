/*
 * Immutable value bundling an address with timestamp, platform, locale, model, identifier and
 * version strings and a list of app strings.
 */
package com.zalnera.geocash.data.model

data class GeoStaticData(
        val address: String,
        val timestamp : String,
        val os : String,
        val version : String,
        val locale : String,
        val model : String,
        val uuid : String,
        val geocash_version : String,
        val protocol_version : String,
        val apps: List<String>)
