package com.dravono.apps.android

import android.app.Application
import com.dravono.apps.R
import com.dravono.apps.stubs.AdServiceStandIn
import com.dravono.apps.stubs.AnalyticsStandIn
import com.dravono.apps.stubs.CoreApiStandIn
import com.valsafen.android.internal.banner.BannerAdsAnalyticsUseCase
import com.valsafen.android.internal.banner.BannerGenerator
import com.valsafen.android.internal.banner.BannerRepository
import com.valsafen.android.internal.dependencies.BaseDependencies
import com.valsafen.android.internal.errors.ErrorMessageProvider
import com.valsafen.android.internal.schedulers.SchedulerProvider
import com.valsafen.android.internal.strings.StringResourceProvider
import com.valsafen.android.internal.theme.Coloring

/**
 * The application: builds the object graph once, by hand, over the Core API stand-in.
 */
class DravonoApp : Application() {

    val coreApi: CoreApiStandIn by lazy { CoreApiStandIn.load() }
    val analytics = AnalyticsStandIn()
    val adService = AdServiceStandIn()

    val coloring: Coloring by lazy { Coloring(getColor(R.color.accent), getColor(R.color.text)) }
    val baseDependencies: BaseDependencies by lazy {
        BaseDependencies(SchedulerProvider(), ErrorMessageProvider(this))
    }
    val stringResourceProvider by lazy { StringResourceProvider(this) }

    fun bannerGenerator() = BannerGenerator(BannerRepository(coreApi))
    val bannerAdsAnalyticsUseCase by lazy { BannerAdsAnalyticsUseCase(analytics) }

    // exhibitors



    // products and recommendations



    // my schedule



}
