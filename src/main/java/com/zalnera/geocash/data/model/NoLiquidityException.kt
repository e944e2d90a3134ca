/*
 * An exception with no message or cause; its type alone carries meaning.
 */
package com.zalnera.geocash.data.model

class NoLiquidityException() : Exception()
