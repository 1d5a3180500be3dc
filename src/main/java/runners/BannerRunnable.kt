package runners

import com.mm.droid.livetv.btvapk.ui.LiveActivity

/**
 * Turns the menu page's banners to the next image, then posts itself again, every
 * [intervalSeconds] seconds, until the live screen removes it.
 */
class BannerRunnable(private val intervalSeconds: Int, private val activity: LiveActivity, private val images: List<String>) : Runnable {
    override fun run() {
        if (activity.destroyed || images.isEmpty()) return
        val pager = activity.binding.bannerViewpager
        pager.currentItem = (pager.currentItem + 1) % images.size
        activity.bannerHandler?.postDelayed(this, intervalSeconds * 1000L)
    }
}
