/*
 * Configures Glide for the whole app when the library starts. It caps the in-memory image cache
 * and the on-disk image cache, and makes every request decode to 16-bit RGB_565 bitmaps by
 * default.
 */
package com.mm.droid.livetv.btvapk.config

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

class VivoTvGlideModule : AppGlideModule() {

    /**
     * The memory cache holds 20 × 1024 × 1024 = 20,971,520 bytes. The disk cache holds 104,857,600
     * bytes in the app's internal cache directory. As an example, a 1920×1080 bitmap takes
     * 4,147,200 bytes in RGB_565 against 8,294,400 in ARGB_8888.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 20MB de cache em memória
        builder.setMemoryCache(LruResourceCache(20L * 1024 * 1024))

        // 100MB de cache em disco
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 100L * 1024 * 1024))

        // RGB_565 = metade dos bytes por pixel vs ARGB
        val opts = RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .disallowHardwareConfig()

        builder.setDefaultRequestOptions(opts)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
    }

    /**
     * Returning false stops Glide from scanning the manifest for extra module declarations, so
     * this class is the only configuration applied.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
