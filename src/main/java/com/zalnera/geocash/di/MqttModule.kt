/*
 * Binds one MqttServiceConnection as a Koin singleton, built through a file-private factory from
 * Koin's Android context.
 */
package com.zalnera.geocash.di

import android.content.Context
import com.zalnera.geocash.dlt.MqttServiceConnection
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val mqttModule = module {
    single<MqttServiceConnection> { createMqttClient(androidContext()) }
}

/**
 * Only wraps the constructor, so the module's single rule yields one connection per Koin
 * container.
 */
private fun createMqttClient(context: Context): MqttServiceConnection
{
    return MqttServiceConnection(context)
}
