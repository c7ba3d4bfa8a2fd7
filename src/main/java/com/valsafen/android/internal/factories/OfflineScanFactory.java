/*
 * Builds OfflineScanRepository objects for Dagger from local storage pieces. These are a scan DAO,
 * a lead-qualification-forms DAO, two converters from database data (qualification and scan), a
 * creator of exhibitor members with answers, and an IO dispatcher. create() stores six providers.
 * get() resolves all six on each call and passes them to newInstance(), the only place that calls
 * the repository constructor. The factory caches nothing, so each get() builds a separate
 * repository over whatever DAOs the providers return.
 */
package com.valsafen.android.internal.factories;

import com.valsafen.android.internal.offline.DbExhibitorMembersWithAnswersCreator;
import com.valsafen.android.internal.offline.DbToOfflineQualificationDataConverter;
import com.valsafen.android.internal.offline.DbToOfflineScanDataConverter;
import com.valsafen.android.internal.offlineforms.OfflineLeadQualificationFormsDao;
import com.valsafen.android.internal.offlinescan.OfflineScanDao;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The dispatcher dependency is tied to the IoDispatcher qualifier. The other five dependencies are
 * unqualified, and the empty scope metadata means no instance is reused here.
 */
@ScopeMetadata
@QualifierMetadata("com.dravono.apps.core.di.IoDispatcher")
@DaggerGenerated
public final class OfflineScanFactory implements Factory<OfflineScanRepository> {
  /**
   * Scans and lead qualification forms come from two separate DAOs, and both are looked up again
   * on each get().
   */
  private final Provider<OfflineScanDao> scanDaoProvider;

  private final Provider<OfflineLeadQualificationFormsDao> leadFormsDaoProvider;

  /**
   * The two converter providers hold distinct types, one for qualification data and one for scan
   * data, and the constructor keeps them in that order.
   */
  private final Provider<DbToOfflineQualificationDataConverter> qualificationConverterProvider;

  private final Provider<DbToOfflineScanDataConverter> scanConverterProvider;

  private final Provider<DbExhibitorMembersWithAnswersCreator> exhibitorMembersCreatorProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public OfflineScanFactory(Provider<OfflineScanDao> offlineScanDaoProvider,
      Provider<OfflineLeadQualificationFormsDao> offlineLeadQualificationFormsDaoProvider,
      Provider<DbToOfflineQualificationDataConverter> dbToOfflineQualificationDataConverterProvider,
      Provider<DbToOfflineScanDataConverter> dbToOfflineScanDataConverterProvider,
      Provider<DbExhibitorMembersWithAnswersCreator> dbExhibitorMembersWithAnswersCreatorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.scanDaoProvider = offlineScanDaoProvider;
    this.leadFormsDaoProvider = offlineLeadQualificationFormsDaoProvider;
    this.qualificationConverterProvider = dbToOfflineQualificationDataConverterProvider;
    this.scanConverterProvider = dbToOfflineScanDataConverterProvider;
    this.exhibitorMembersCreatorProvider = dbExhibitorMembersWithAnswersCreatorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OfflineScanRepository get() {
    // Six provider lookups happen per call, left to right, ending with the dispatcher. Two calls
    // make twelve lookups and give two repositories.
    return newInstance(scanDaoProvider.get(), leadFormsDaoProvider.get(), qualificationConverterProvider.get(), scanConverterProvider.get(), exhibitorMembersCreatorProvider.get(), ioDispatcherProvider.get());
  }

  public static OfflineScanFactory create(Provider<OfflineScanDao> offlineScanDaoProvider,
      Provider<OfflineLeadQualificationFormsDao> offlineLeadQualificationFormsDaoProvider,
      Provider<DbToOfflineQualificationDataConverter> dbToOfflineQualificationDataConverterProvider,
      Provider<DbToOfflineScanDataConverter> dbToOfflineScanDataConverterProvider,
      Provider<DbExhibitorMembersWithAnswersCreator> dbExhibitorMembersWithAnswersCreatorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new OfflineScanFactory(offlineScanDaoProvider, offlineLeadQualificationFormsDaoProvider, dbToOfflineQualificationDataConverterProvider, dbToOfflineScanDataConverterProvider, dbExhibitorMembersWithAnswersCreatorProvider, ioDispatcherProvider);
  }

  public static OfflineScanRepository newInstance(OfflineScanDao offlineScanDao,
      OfflineLeadQualificationFormsDao offlineLeadQualificationFormsDao, DbToOfflineQualificationDataConverter dbToOfflineQualificationDataConverter,
      DbToOfflineScanDataConverter dbToOfflineScanDataConverter, DbExhibitorMembersWithAnswersCreator dbExhibitorMembersWithAnswersCreator,
      CoroutineDispatcher ioDispatcher) {
    // Arguments reach the repository constructor in the same order as newInstance() receives them.
    // This method adds nothing around the constructor call.
    return new OfflineScanRepository(offlineScanDao, offlineLeadQualificationFormsDao, dbToOfflineQualificationDataConverter, dbToOfflineScanDataConverter, dbExhibitorMembersWithAnswersCreator, ioDispatcher);
  }
}
