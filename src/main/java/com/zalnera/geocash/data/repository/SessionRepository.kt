/*
 * Persists the session user as a JSON string in preferences, with an empty string meaning no user.
 * Storing null writes that empty string, and reading an empty value returns null.
 */
package com.zalnera.geocash.data.repository

import com.zalnera.geocash.data.datasource.MainDataSource
import com.zalnera.geocash.data.model.User
import com.zalnera.geocash.data.preferences.GeoPreferences
import com.google.gson.Gson

class SessionRepository(val mainDataSource: MainDataSource, val preferences: GeoPreferences) {

    fun isLogged(): Boolean {
        // The !! throws if the stored preference is itself null.
        return preferences.user!!.isNotEmpty()
    }

    fun storeUser(user: User?) {
        preferences.user = if (user != null) Gson().toJson(user) else ""
    }

    fun getUser(): User? {
        synchronized(this) {
            return if (preferences.user!!.isEmpty()) null else Gson().fromJson(preferences.user, User::class.java)
        }
    }
}
