package androidx.room

import android.os.RemoteCallbackList

class z_2(@JvmField val a: MultiInstanceInvalidationService) : RemoteCallbackList<IMultiInstanceInvalidationCallback>() {
    override fun onCallbackDied(callback: IMultiInstanceInvalidationCallback, cookie: Any) {
        val clientId = cookie as Int
        val observerMap = a.clientNames
        observerMap.remove(clientId)
    }
}
