/*
 * Declares injectFragment for a RecommendationsListFragment; the interface carries kl0.a with
 * RecommendationsListFragment as topLevelClass, and also ml0.e and uk0.e over wk0.c.
 */
package com.valsafen.android.internal.items.list.di;

import com.dravono.apps.feature.items.list.RecommendationsListFragment;

@com.valsafen.android.internal.kl0.a(
    topLevelClass = RecommendationsListFragment.class
)
@com.valsafen.android.internal.ml0.e
@com.valsafen.android.internal.uk0.e(com.valsafen.android.internal.wk0.c.class)
public interface RecommendationsListFragmentSubcomponent {
  void injectFragment(RecommendationsListFragment fragment);
}
