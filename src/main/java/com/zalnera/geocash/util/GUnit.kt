/*
 * Holds a unit label paired with an integer factor in a mutable data class.
 */
package com.zalnera.geocash.util

data class GUnit(var unit:String, var factor:Int)
