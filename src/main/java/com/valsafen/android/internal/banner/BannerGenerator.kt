package com.valsafen.android.internal.banner

import com.dravono.apps.core.data.model.ContentContext

data class Banner(
    val adId: String,
    val targetUrl: String,
)

/**
 * The ad a banner opens, in the context it was shown in.
 */
data class BannerAd(
    val adId: String,
    val targetUrl: String,
    val context: ContentContext,
)

/**
 * Holds the banners of the view a list shows and hands out the one to show.
 */
class BannerGenerator(private val bannerRepository: BannerRepository) {
    private var viewId: String? = null
    private var banners: List<Banner> = emptyList()
    private val viewedAdIds = mutableSetOf<String>()

    /** Loads the view's banners, again on a pull to refresh. */
    fun prepare(viewId: String, fromPullToRefresh: Boolean) {
        if (fromPullToRefresh || viewId != this.viewId) {
            this.viewId = viewId
            banners = bannerRepository.getBanners(viewId)
        }
    }

    /** Banners that came with a page replace the current ones; null keeps them. */
    fun setBanners(banners: List<Banner>?) {
        if (banners != null) this.banners = banners
    }

    fun currentBanner(): Banner? = banners.firstOrNull()

    fun bannerAd(context: ContentContext): BannerAd? =
        currentBanner()?.let { BannerAd(it.adId, it.targetUrl, context) }

    /** True the first time an ad is seen. */
    fun markViewed(adId: String): Boolean = viewedAdIds.add(adId)
}
