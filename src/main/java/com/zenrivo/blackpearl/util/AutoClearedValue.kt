/*
 * Property delegate that keeps a value for a fragment until the fragment's lifecycle reaches
 * ON_DESTROY, then drops it. The observer is registered on the fragment's own lifecycle as soon as
 * the delegate is built. A read before any value is set, or after destroy, fails through error()
 * with IllegalStateException.
 */
package com.zenrivo.blackpearl.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValue<T : Any>(private val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var cachedValue: T? = null

    init {
        fragment.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                cachedValue = null
            }
        })
    }

    override operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        cachedValue?.let { return it }
        error("should never call auto-cleared-value get when it might not be available")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.cachedValue = value
    }
}
