// Stand-in for the native library behind util/Keys (libnative-lib.so, not in the project): a
// Robolectric shadow whose static setup creates the Keys object without loading the library, and
// that hands the app the API key the local stub server is configured with (stubs/config.json, "apiKey").
package com.zalnera.geocash.util

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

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
            ReflectionHelpers.setStaticField(Keys::class.java, "INSTANCE", ReflectionHelpers.callConstructor(Keys::class.java))
        }
    }
}
