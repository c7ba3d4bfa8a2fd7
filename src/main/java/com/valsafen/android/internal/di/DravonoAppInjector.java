package com.valsafen.android.internal.di;

import com.dravono.apps.android.DravonoApp;

/**
 * injectApp takes the same application type that topLevelClass names.
 */
@dagger.hilt.codegen.OriginatingElement(topLevelClass = DravonoApp.class)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn({dagger.hilt.components.SingletonComponent.class})
public interface DravonoAppInjector {

    void injectApp(DravonoApp app);
}
