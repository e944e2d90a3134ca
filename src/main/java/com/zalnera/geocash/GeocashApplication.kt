/*
 * Sets up process-wide services when the app starts. onCreate runs a fixed sequence: it swaps in
 * the bundled BouncyCastle provider, installs a global RxJava error handler, starts OneSignal
 * push, and finally starts Koin with the app's modules. Because the provider swap comes first, it
 * is done before startKoin is called.
 */
package com.zalnera.geocash

import android.app.Application
import com.zalnera.geocash.di.firebaseModule
import com.zalnera.geocash.di.mqttModule
import com.zalnera.geocash.di.phoneInfoModule
import com.zalnera.geocash.di.preferencesModule
import com.zalnera.geocash.di.pushModule
import com.zalnera.geocash.di.networkModule
import com.zalnera.geocash.di.repositoryModule
import com.zalnera.geocash.di.smartContractOperator
import com.zalnera.geocash.di.useCaseModule
import com.zalnera.geocash.di.viewModelModule
import com.zalnera.geocash.di.walletModule
import com.zalnera.geocash.di.roomModule
import com.onesignal.OneSignal
import io.reactivex.plugins.RxJavaPlugins
import java.security.Security
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class GeocashApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        setupBouncyCastle()
        // Errors that reach the global handler are ignored
        RxJavaPlugins.setErrorHandler {  }
        OneSignal.startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()


        // Koin receives the module list in the order shown; androidContext is set first so module
        // definitions can resolve the Application context.
        startKoin {
            androidContext(this@GeocashApplication)
            modules(
                listOf(
                    preferencesModule,
                    repositoryModule,
                    roomModule,
                    viewModelModule,
                    walletModule,
                    useCaseModule,
                    networkModule,
                    mqttModule,
                    pushModule,
                    firebaseModule,
                    phoneInfoModule,
                    smartContractOperator
                )
            )
        }
    }

    private fun setupBouncyCastle() {
        // When no provider is registered under "BC", the method returns without adding one, so the
        // bundled provider is only installed as a replacement.
        val provider = Security.getProvider("BC") ?: return

        // This compares exact classes, not subtypes, so a registered provider that is already the
        // bundled class is left in place.
        if (provider::class == BouncyCastleProvider::class)
            return

        // Substitute the registered BC provider with the BouncyCastle bundled in the app.
        Security.removeProvider("BC")
        // Position 1 gives the highest priority, so algorithm lookups that don't name a provider
        // try this one first.
        Security.insertProviderAt(BouncyCastleProvider(), 1)
    }
}
