package com.mm.droid.livetv.btvapk.config

import I0.e_2
import I0.f_2

import T0.a_2

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry

class VivoTvGlideModule : a_2() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 20MB de cache em memória
        builder.f = f_2(20 * 1024 * 1024)

        // 100MB de cache em disco
        builder.i = e_2(context, 100 * 1024 * 1024)

        // RGB_565 = metade dos bytes por pixel vs ARGB
        val opts = V0.h_2()
            .format(E0.a_2.PREFER_RGB_565)
            .disallowHardwareConfig()

        builder.m = com.bumptech.glide.e_2(opts)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
    }

    override fun isManifestParsingEnabled(): Boolean = false
}
