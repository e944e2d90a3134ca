/*
 * Holds a user's fixed name, email and type with mutable image and token fields; UserType.GOOGLE
 * gives a constant string for type.
 */
package com.zalnera.geocash.data.model

data class User(
    val name: String,
    val email: String,
    val type: String,
    var profileImage: String = "",
    var idGoogleToken: String = "",
    var refreshToken: String = "",
    var expiresIn: Long = -1L) {

    companion object UserType {
        const val GOOGLE = "google"
    }
}
