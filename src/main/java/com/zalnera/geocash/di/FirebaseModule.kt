/*
 * Exposes the default FirebaseAuth and FirebaseFirestore instances as Koin singletons, created
 * lazily on first injection.
 */
package com.zalnera.geocash.di

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.koin.dsl.module

val firebaseModule = module {
    single { FirebaseAuth.getInstance() }
    single { FirebaseFirestore.getInstance() }
}
