package com.dravono.apps.stubs

/**
 * Stand-in for the ad service that opens a banner's ad, which can't be had here: it records and
 * prints each ad it is asked to open.
 */
class AdServiceStandIn {
    val openedAds = mutableListOf<String>()

    fun open(adId: String, targetUrl: String) {
        openedAds += adId
        println("ad opened: $adId $targetUrl")
    }
}
