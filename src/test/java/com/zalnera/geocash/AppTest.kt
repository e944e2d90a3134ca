package com.zalnera.geocash

import org.junit.After
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/**
 * Robolectric starts the app's GeocashApplication (and with it Koin) for every test, while Koin's
 * context is static: it is stopped after each test.
 */
abstract class AppTest {

    inline fun <reified T> inject(): T = GlobalContext.get().koin.get()

    @After
    fun stopKoinAfterTest() = stopKoin()
}
