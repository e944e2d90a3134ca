package com.zalnera.geocash.dlt

import java.security.SecureRandom
import org.web3j.crypto.LinuxSecureRandom

/**
 * Source of the entropy for new wallets. Like web3j's own package-private SecureRandomUtils, on an
 * Android runtime it first installs web3j's /dev/urandom backed LinuxSecureRandom provider.
 */
object SecureRandomUtils {

    private val secureRandom: SecureRandom

    init {
        if (System.getProperty("java.runtime.name") == "Android Runtime") {
            // The constructor registers the provider, so the SecureRandom below uses it.
            LinuxSecureRandom()
        }
        secureRandom = SecureRandom()
    }

    /**
     * The same instance on every call.
     */
    fun secureRandom(): SecureRandom = secureRandom
}
