/*
 * Wraps a Paho Android MQTT client that connects to a fixed broker as soon as it is constructed
 * and tracks one subscription at a time. The topic and listener from the last subscribe are kept
 * in two fields, so the connect success callback can subscribe again after a reconnect. When a
 * subscribe or listener-override call comes in while the client is disconnected, it only stores
 * the values and starts a connect, and the actual subscribe happens in that callback. Callers
 * finish with disconnect, which also unregisters the client's Android resources.
 */
package com.zalnera.geocash.dlt

import com.zalnera.geocash.BuildConfig
import android.content.Context
import android.util.Log
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException

class MqttServiceConnection(val context: Context) {

  private val clientId : String
  private val mqttClient: MqttAndroidClient?
  private val mqttOptions: MqttConnectOptions
  /**
   * An empty value means nothing to re-subscribe. The connect callback and overrideMessageListener
   * both test this value before subscribing.
   */
  private var projectionTopic: String = ""
  private var lastMessageListener: IMqttMessageListener? = null

  init {
    clientId = MqttClient.generateClientId()
    mqttClient = MqttAndroidClient(context, MqttConfig.SERVER, clientId)
    mqttOptions = MqttConnectOptions()
    // With a clean session, the broker keeps no subscriptions across connects, which is why
    // onSuccess subscribes again.
    mqttOptions.isCleanSession = true
    mqttOptions.userName = MqttConfig.USER
    mqttOptions.password = MqttConfig.PASSWORD.toCharArray()
    Log.d(TAG, "Mqtt: Init instance...")
    // The connect is asynchronous, so isConnected may still be false for calls made right after
    // construction. Those calls take the store-and-connect path.
    connect()
  }

  private fun connect(){
    try {
        mqttClient?.connect(mqttOptions)?.actionCallback = object : IMqttActionListener {
          override fun onSuccess(asyncActionToken: IMqttToken?) {
            Log.d(TAG, "Mqtt: Connected to server")
            // Executed after connection is open used to subscribe to topics again after a new connection
            // Check for not empty topic string
            if(projectionTopic.isNotEmpty()) subscribeToTopic(projectionTopic,lastMessageListener)
          }

          // Failures are only logged, and no retry is scheduled here. A later subscribe or
          // override call while disconnected starts a new connect.
          override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            Log.d(TAG, "Mqtt: Connection mqtt failure")
          }
        }
    } catch (e: IllegalStateException) {
      e.printStackTrace()
    }
  }

  fun subscribeToTopic(topic : String, messageListener: IMqttMessageListener?){
    try {

      if(mqttClient!=null) {
        if (mqttClient.isConnected) {

          // While connected, an empty topic is ignored and not stored, so the previous topic and
          // listener remain.
          if (topic.isNotEmpty()) {
            try {
              // QoS 0 gives at-most-once delivery.
              mqttClient.subscribe(
                topic,
                0,
                messageListener
              )

              Log.d(TAG, "Mqtt: Subscribed to topic $topic")
              Log.d(TAG, "Mqtt: Current listener ${messageListener?.javaClass.toString()}")
              // These are stored only after subscribe returns without an exception, so a failed
              // subscribe is not replayed on reconnect.
              projectionTopic = topic
              lastMessageListener =  messageListener

            } catch (e: MqttException) {
              e.printStackTrace()
            }
          }

        } else {
          projectionTopic = topic // Subscribe on onConnect function
          lastMessageListener = messageListener
          connect()
        }
      }
      else{
        projectionTopic = topic // Subscribe on onConnect function
        lastMessageListener = messageListener
      }

    } catch (e: IllegalArgumentException) {
      e.printStackTrace()
    }
  }

  /**
   * Replaces the listener on the stored topic by subscribing to it again with the new listener.
   * When connected with no stored topic, the listener is not saved.
   */
  fun overrideMessageListener(messageListener: IMqttMessageListener){
    try {

      if(mqttClient!=null) {
        if (mqttClient.isConnected) {
          if (projectionTopic.isNotEmpty()) {
            try {
              mqttClient.subscribe(
                projectionTopic,
                0,
                messageListener
              )
              lastMessageListener =  messageListener
              Log.d(TAG, "Mqtt: Overriden listener $lastMessageListener")
            } catch (e: MqttException) {
              e.printStackTrace()
            }
          }

        } else {
          lastMessageListener = messageListener
          connect()
        }
      }
      else{
        lastMessageListener = messageListener
        connect()
      }

    } catch (e: IllegalArgumentException) {
      e.printStackTrace()
    }
  }

  /**
   * Clears the stored topic no matter which topic is passed, so the connect callback stops
   * re-subscribing. The stored listener is kept.
   */
  fun unsubscribeToTopic(topic : String){
    mqttClient?.unsubscribe(topic)
    projectionTopic = ""
    Log.d(TAG, "Mqtt: Unsubscribed to topic $topic")
  }

  fun disconnect(){
    Log.d(TAG, "Mqtt: Disconnected")
    try {
        mqttClient?.disconnect()
    } catch (e: MqttException) {
      e.printStackTrace()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // Runs even if disconnect threw, releasing the client's registered Android resources.
    mqttClient?.unregisterResources()
  }

  /**
   * BASE_TOPIC is a format string with one %s placeholder. Inside the class, these constants are
   * referenced through the companion name MqttConfig.
   */
  companion object MqttConfig {
    const val BASE_TOPIC = "/geocash/head/%s"
    const val SERVER = BuildConfig.MQTT_SERVER
    const val USER = "example-user"
    const val PASSWORD = "<MQTT_PASSWORD>"
    const val TAG = "MqttServiceConnection"
  }
}
