/*
 * Declares functions that a native library implements, and loads that library once per process;
 * callers pass a Context wherever the native side takes one.
 */
package com.mm.droid.livetv.btvapk.security

import android.content.Context

/**
 * The app's JNI bridge to its native library, libvivotv: the backend's address and key, and the
 * integrity checks that SplashActivity runs.
 */
object NativeBridge {
    /**
     * Runs on first access to the object, so the library is loaded before any external call is
     * bound.
     */
    init {
        System.loadLibrary("vivotv")
    }

    @JvmStatic external fun getApiUrl(context: Context): String

    @JvmStatic external fun getApiKey(context: Context): String

    @JvmStatic external fun checkInstaller(context: Context): Boolean

    @JvmStatic external fun checkTracerPid(): Boolean

    @JvmStatic external fun nativeVerify(context: Context, nonce: Long): Long

    @JvmStatic external fun startNativeRecheck(context: Context)
}
