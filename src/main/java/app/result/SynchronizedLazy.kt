package app.result

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = UninitializedValue
    private val lock = this

    override val value: T
        get() {
            // Once set, the volatile read returns without taking the lock.
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return kotlin.synchronized(lock) {
                // Checks again under the lock so only one thread runs the initializer.
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Releases the initializer and anything it captured once the value exists.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    /**
     * Never triggers initialization.
     */
    override fun toString(): String = if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."

}
