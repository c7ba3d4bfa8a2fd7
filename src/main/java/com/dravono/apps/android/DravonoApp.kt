/*
 * Builds the app's object graph by hand and hands it to screens. Shared services are `by lazy`
 * singletons, so each is built once, on first use, and the declaration order of properties does
 * not matter. View models come from factory functions that build a new instance on every call. The
 * communicators are plain fields created with the application. Each factory passes the same
 * communicator instance both to its bookmark use case and to its view model. Most of the graph
 * reads from `coreApi`, so the first access to almost any service triggers
 * `CoreApiStandIn.load()`.
 */
package com.dravono.apps.android

import android.app.Application
import com.dravono.apps.R
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.session.SessionContextEditor
import com.dravono.apps.feature.exhibitors.list.ExhibitorListAnalyticsUseCase
import com.dravono.apps.feature.exhibitors.list.ExhibitorsListViewModel
import com.dravono.apps.feature.items.list.ProductsListViewModel
import com.dravono.apps.feature.myvisits.schedule.MyScheduleViewModel
import com.dravono.apps.stubs.AdServiceStandIn
import com.dravono.apps.stubs.AnalyticsStandIn
import com.dravono.apps.stubs.CoreApiStandIn
import com.dravono.apps.stubs.ExhibitorsStandIn
import com.dravono.apps.stubs.ProductsStandIn
import com.dravono.apps.stubs.ScheduleStandIn
import com.valsafen.android.internal.agenda.FinalListGenerator
import com.valsafen.android.internal.agenda.MyScheduleAgendaUiConverter
import com.valsafen.android.internal.api.CoreProductApiClient
import com.valsafen.android.internal.banner.BannerAdsAnalyticsUseCase
import com.valsafen.android.internal.banner.BannerGenerator
import com.valsafen.android.internal.banner.BannerRepository
import com.valsafen.android.internal.bookmark.BookmarkExhibitorUseCase
import com.valsafen.android.internal.bookmark.BookmarkProductUseCase
import com.valsafen.android.internal.bookmark.ExhibitorBookmarkCommunicator
import com.valsafen.android.internal.bookmark.ProductBookmarkCommunicator
import com.valsafen.android.internal.bookmarking.BookmarkProgramUseCase
import com.valsafen.android.internal.communicator.SessionBookmarkCommunicator
import com.valsafen.android.internal.dependencies.BaseDependencies
import com.valsafen.android.internal.errors.ErrorMessageProvider
import com.valsafen.android.internal.event.EventHolder
import com.valsafen.android.internal.exhibitor.ExhibitorMapper
import com.valsafen.android.internal.exhibitorcontext.ExhibitorContextEditor
import com.valsafen.android.internal.factories.ExhibitorRepository
import com.valsafen.android.internal.factories.ProductFactory
import com.valsafen.android.internal.factories.ProductRepository
import com.valsafen.android.internal.items.list.di.RecommendationsListViewModel
import com.valsafen.android.internal.itemslist.ItemsRepository
import com.valsafen.android.internal.meetings.BookedMeetingUseCase
import com.valsafen.android.internal.myvisit.MyVisitUseCase
import com.valsafen.android.internal.pagination.CursorDataToPaginationInputConverter
import com.valsafen.android.internal.product.ProductBaseDataConverter
import com.valsafen.android.internal.product.ProductDomainDataConverter
import com.valsafen.android.internal.product.ProductListDomainDataConverter
import com.valsafen.android.internal.product.ProductsConnectionConverter
import com.valsafen.android.internal.productdata.ProductContextEditor
import com.valsafen.android.internal.productlist.ProductConverter
import com.valsafen.android.internal.productslist.ProductListAnalyticsUseCase
import com.valsafen.android.internal.productslist.ProductListViewDataConverter
import com.valsafen.android.internal.productslist.ProductModifier
import com.valsafen.android.internal.productslist.RecommendedProductAnalyticsUseCase
import com.valsafen.android.internal.repository.MeetingRepository
import com.valsafen.android.internal.repository.MyScheduleRepository
import com.valsafen.android.internal.schedulers.SchedulerProvider
import com.valsafen.android.internal.strings.StringResourceProvider
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.theme.ViewColorResolver
import com.valsafen.android.internal.timezone.TimezoneSettingUseCase
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers

/**
 * The application: builds the object graph once, by hand, over the Core API stand-in.
 */
class DravonoApp : Application() {

    /**
     * Lazy, so `load()` runs once, on the first access from any thread. Kotlin's default lazy is
     * synchronized, so two screens touching it together still share one instance.
     */
    val coreApi: CoreApiStandIn by lazy { CoreApiStandIn.load() }
    /**
     * Created eagerly with the Application object and shared by every analytics use case built
     * below, since each one is given this same instance.
     */
    val analytics = AnalyticsStandIn()
    val adService = AdServiceStandIn()

    /**
     * Lazy because property initializers run in the Application constructor, before the base
     * context is attached, when `getColor` cannot resolve resources yet.
     */
    val coloring: Coloring by lazy { Coloring(getColor(R.color.accent), getColor(R.color.text)) }
    /**
     * The first access pulls in `productApiClient`, then `productsApi` and `coreApi`, even though
     * they are declared below. `EventHolder` and `ItemsRepository` therefore share the API objects
     * the product repository also uses.
     */
    val baseDependencies: BaseDependencies by lazy {
        BaseDependencies(SchedulerProvider(), ErrorMessageProvider(this), EventHolder(coreApi), ItemsRepository(productApiClient))
    }
    /**
     * Lazy for the same reason as `coloring`: it keeps the context and is only built after the
     * Application is attached.
     */
    val stringResourceProvider by lazy { StringResourceProvider(this) }

    /**
     * A function, not a property, so each list view model gets its own `BannerGenerator` over its
     * own `BannerRepository`. Only the `coreApi` beneath them is shared.
     */
    fun bannerGenerator() = BannerGenerator(BannerRepository(coreApi))
    /**
     * One instance, passed to both the exhibitor and the product list view models.
     */
    val bannerAdsAnalyticsUseCase by lazy { BannerAdsAnalyticsUseCase(analytics) }

    // exhibitors
    val exhibitorsApi by lazy { ExhibitorsStandIn(coreApi) }
    /**
     * Created eagerly, and the same instance is passed to every exhibitor list view model and its
     * bookmark use case.
     */
    val exhibitorBookmarkCommunicator = ExhibitorBookmarkCommunicator()

    /**
     * Each call builds a new repository and context editor. The same `repository` and
     * `contextEditor` objects go both into `BookmarkExhibitorUseCase` and straight into the view
     * model, so both work on one instance. The repository also gets a `BannerRepository` of its
     * own, separate from the one inside `bannerGenerator()`.
     */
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
    val productsApi by lazy { ProductsStandIn(coreApi) }
    /**
     * One client for the whole app: it feeds both `productRepository` and the `ItemsRepository`
     * inside `baseDependencies`.
     */
    val productApiClient by lazy { CoreProductApiClient(productsApi) }
    /**
     * `ProductFactory.create` takes a provider lambda per dependency, and `get()` yields the
     * repository. One `ProductBaseDataConverter` is built first and captured by three of the
     * lambdas, so the list converter, the connection converter and the direct provider all share
     * that single instance.
     */
    val productRepository: ProductRepository by lazy {
        val baseConverter = ProductBaseDataConverter()
        ProductFactory.create(
            { productApiClient }, { ProductDomainDataConverter() },
            { ProductListDomainDataConverter(baseConverter) }, { CursorDataToPaginationInputConverter() },
            { ProductsConnectionConverter(baseConverter) }, { baseConverter }, { Dispatchers.IO }
        ).get()
    }
    /**
     * Created eagerly and shared by `bookmarkProductUseCase` and by every products and
     * recommendations view model.
     */
    val productBookmarkCommunicator = ProductBookmarkCommunicator()
    /**
     * Lazy singleton, so the products list and the recommendations list both bookmark through the
     * same use case and communicator.
     */
    val bookmarkProductUseCase by lazy { BookmarkProductUseCase(productRepository, productBookmarkCommunicator, ProductContextEditor()) }

    /**
     * Each call builds new analytics use cases, converters and banners. The `ProductContextEditor`
     * given to `ProductModifier` is a new instance, distinct from the one inside
     * `bookmarkProductUseCase`.
     */
    fun productsListViewModel() = ProductsListViewModel(
        baseDependencies, stringResourceProvider, bookmarkProductUseCase,
        RecommendedProductAnalyticsUseCase(analytics), productRepository, productBookmarkCommunicator,
        ProductListViewDataConverter(ProductConverter()), ProductListAnalyticsUseCase(analytics),
        ViewColorResolver(coloring), ProductModifier(ProductContextEditor()),
        bannerGenerator(), bannerAdsAnalyticsUseCase, MyVisitUseCase(coreApi)
    )

    /**
     * Gets a new `ProductBaseDataConverter`, not the one captured inside `productRepository`. Its
     * `ProductContextEditor` is also separate from the one inside `bookmarkProductUseCase`.
     */
    fun recommendationsListViewModel() = RecommendationsListViewModel(
        baseDependencies, bookmarkProductUseCase, ProductConverter(), ProductBaseDataConverter(),
        productBookmarkCommunicator, ProductContextEditor()
    )

    // my schedule
    val scheduleStandIn by lazy { ScheduleStandIn(coreApi) }
    /**
     * Both schedule repositories wrap the same lazy `scheduleStandIn`.
     */
    val myScheduleRepository by lazy { MyScheduleRepository(scheduleStandIn) }
    val meetingRepository by lazy { MeetingRepository(scheduleStandIn) }
    /**
     * Shared by every schedule view model and by the `BookmarkProgramUseCase` each one gets.
     */
    val sessionBookmarkCommunicator = SessionBookmarkCommunicator()
    /**
     * A factory object because the view model needs a `ContentContext` that exists only when a
     * screen asks for it. Each `create` builds two separate `SessionContextEditor` instances: one
     * for `BookmarkProgramUseCase` and one passed directly. `ZoneId.systemDefault()` is read on
     * each call, so after a device time-zone change only view models created later see the new
     * zone.
     */
    val myScheduleViewModelFactory = object : MyScheduleViewModel.Factory {
        override fun create(contentContext: ContentContext) = MyScheduleViewModel(
            baseDependencies, contentContext, BookedMeetingUseCase(meetingRepository),
            BookmarkProgramUseCase(myScheduleRepository, SessionContextEditor(), sessionBookmarkCommunicator, baseDependencies.schedulers),
            MyScheduleAgendaUiConverter(), TimezoneSettingUseCase(ZoneId.systemDefault()), FinalListGenerator(),
            meetingRepository, myScheduleRepository, SessionContextEditor(), sessionBookmarkCommunicator
        )
    }
}
