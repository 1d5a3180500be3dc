/*
 * Exposes one decode function from an int array to a string, which Java can call as a static
 * method.
 */
package com.mm.droid.livetv.btvapk.security

/**
 * Reads the strings that the build hid from a reader. Their encoded data isn't part of this source,
 * so nothing is decoded: every value reads as empty.
 */
object StringObfuscator {
    @JvmStatic
    fun decode(data: IntArray): String = ""
}
