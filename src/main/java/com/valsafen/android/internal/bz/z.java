package com.valsafen.android.internal.bz;

import com.dravono.apps.android.DravonoApp;

/**
 * c takes the same application type that topLevelClass names.
 */
@com.valsafen.android.internal.kl0.a(topLevelClass = DravonoApp.class)
@com.valsafen.android.internal.ml0.e
@com.valsafen.android.internal.uk0.e({com.valsafen.android.internal.ll0.a.class})
public interface z {

    void c(DravonoApp app);
}
