/*
 * Actions the exhibitor list screen carries out for its view model. OpenBannerAd holds the banner
 * ad to open.
 */
package com.dravono.apps.feature.exhibitors.list

import com.valsafen.android.internal.banner.BannerAd

sealed class ExhibitorsListEvent {
    data class OpenBannerAd(val ad: BannerAd) : ExhibitorsListEvent()
}
