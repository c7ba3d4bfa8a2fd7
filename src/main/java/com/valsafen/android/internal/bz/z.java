package com.valsafen.android.internal.bz;

import com.dravono.apps.android.DravonoApp;

/**
 * c takes the same application type that topLevelClass names.
 */
@dagger.hilt.codegen.OriginatingElement(topLevelClass = DravonoApp.class)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn({dagger.hilt.components.SingletonComponent.class})
public interface z {

    void c(DravonoApp app);
}
