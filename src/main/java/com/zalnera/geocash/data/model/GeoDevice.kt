/*
 * Wraps a Device so it travels as the single field device.
 */
package com.zalnera.geocash.data.model

class GeoDevice(
    val device: Device
)
