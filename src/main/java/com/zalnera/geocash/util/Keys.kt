/*
 * Loads the native library on first access and exposes two native string getters.
 */
package com.zalnera.geocash.util

object Keys {

    init {
        System.loadLibrary("native-lib")
    }

    external fun apiKey(): String

    external fun apiKeyM(): String
}
