package com.zalnera.geocash;

/**
 * Build constants, in the form the Android build generates them. SERVER_URL (backend, Medium feed,
 * Mailchimp and Firestore documents) and MQTT_SERVER are the one setting for the hosts the app
 * talks to: this machine, where stubs/ serves them.
 */
public final class BuildConfig {
  public static final String FLAVOR = "prod";
  public static final String SERVER_URL = "http://127.0.0.1:8080/";
  public static final String MQTT_SERVER = "tcp://127.0.0.1:1883";
}
