// Stand-in for the native library behind util/Keys (libnative-lib.so, not in the project): a
// Robolectric shadow that skips the library load and hands the app the API key that the local
// stub server is configured with (stubs/config.json, "apiKey").
package com.zalnera.geocash.util

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(Keys::class)
class ShadowKeys {

    @Implementation
    fun apiKey(): String = STUB_API_KEY

    @Implementation
    fun apiKeyM(): String = STUB_API_KEY

    companion object {
        const val STUB_API_KEY = "local-stub-api-key"

        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
        }
    }
}
