package com.dravono.apps.android

import android.app.Application
import com.dravono.apps.R
import com.dravono.apps.feature.exhibitors.list.ExhibitorListAnalyticsUseCase
import com.dravono.apps.feature.exhibitors.list.ExhibitorsListViewModel
import com.dravono.apps.stubs.AdServiceStandIn
import com.dravono.apps.stubs.AnalyticsStandIn
import com.dravono.apps.stubs.CoreApiStandIn
import com.dravono.apps.stubs.ExhibitorsStandIn
import com.valsafen.android.internal.banner.BannerAdsAnalyticsUseCase
import com.valsafen.android.internal.banner.BannerGenerator
import com.valsafen.android.internal.banner.BannerRepository
import com.valsafen.android.internal.bookmark.BookmarkExhibitorUseCase
import com.valsafen.android.internal.bookmark.ExhibitorBookmarkCommunicator
import com.valsafen.android.internal.dependencies.BaseDependencies
import com.valsafen.android.internal.errors.ErrorMessageProvider
import com.valsafen.android.internal.exhibitor.ExhibitorMapper
import com.valsafen.android.internal.exhibitorcontext.ExhibitorContextEditor
import com.valsafen.android.internal.factories.ExhibitorRepository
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
    val exhibitorsApi by lazy { ExhibitorsStandIn(coreApi) }
    val exhibitorBookmarkCommunicator = ExhibitorBookmarkCommunicator()

    fun exhibitorsListViewModel(): ExhibitorsListViewModel {
        val repository = ExhibitorRepository(exhibitorsApi, BannerRepository(coreApi))
        val contextEditor = ExhibitorContextEditor()
        return ExhibitorsListViewModel(
            baseDependencies, stringResourceProvider,
            BookmarkExhibitorUseCase(repository, exhibitorBookmarkCommunicator, contextEditor),
            exhibitorBookmarkCommunicator, repository, ExhibitorMapper(), contextEditor,
            ExhibitorListAnalyticsUseCase(analytics), bannerGenerator(), bannerAdsAnalyticsUseCase,
        )
    }



    // products and recommendations



    // my schedule



}
