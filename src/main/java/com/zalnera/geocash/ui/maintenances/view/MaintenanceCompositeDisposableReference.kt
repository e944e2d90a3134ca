/*
 * Exposes the compositeDisposable field of one MaintenanceActivity as a Kotlin mutable property
 * reference. get and set read and write that field through the activity passed to the constructor,
 * and the other overrides describe the property's owner class, name and getter signature.
 */
package com.zalnera.geocash.ui.maintenances.view

import io.reactivex.disposables.CompositeDisposable

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class MaintenanceCompositeDisposableReference(activity: MaintenanceActivity) :
    MutablePropertyReference0(activity) {
    override fun get(): Any? {
        // The receiver is the activity given to the constructor, so this cast holds for every
        // instance built here.
        return (this.receiver as MaintenanceActivity).compositeDisposable
    }

    override fun set(value: Any?) {
        (this.receiver as MaintenanceActivity).compositeDisposable = value as CompositeDisposable?
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(
            MaintenanceActivity::class.java
        )
    }

    override val name: String
        get() = "compositeDisposable"

    override fun getSignature(): String {
        // JVM descriptor of the getter: no arguments, returning CompositeDisposable.
        return "getCompositeDisposable()Lio/reactivex/disposables/CompositeDisposable;"
    }
}
