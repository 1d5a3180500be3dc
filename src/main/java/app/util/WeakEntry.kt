package app.util

import java.lang.ref.WeakReference

// Weak reference to a tracked object that carries an extra strongly held value.
class WeakEntry(referent: TrackedObject, @JvmField val value: Any?) :
        WeakReference<TrackedObject>(referent)
