/*
 * Carries a device's details as strings plus a list of app names; Gson writes advertisingId under
 * the key advertising_id and every other field under its own name.
 */
package com.zalnera.geocash.data.model

import com.google.gson.annotations.SerializedName

data class Device(
    val address: String,
    val timestamp: String,
    val os: String,
    val version: String,
    val locale: String,
    val model: String,
    val uuid: String,
    val geocash_version: String,
    val protocol_version: String,
    @SerializedName("advertising_id")
    val advertisingId: String,
    val apps: List<String>
)
