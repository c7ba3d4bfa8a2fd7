/*
 * Holds a media track's quality lists and its target and active quality, delegating enabling and
 * target selection to an Adapter supplied by the player. The target setters update the fields here
 * first and then forward to the adapter, so the getters return what was last requested on this
 * track. The active quality changes only through setActiveQuality, called from a subclass.
 */
package com.valsafen.android.internal.player.track.mediatrack;

import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.o.o0;
import com.valsafen.android.internal.o.q0;
import com.valsafen.android.internal.quality.QualityListImpl;
import com.valsafen.android.internal.track.BaseTrack;

import java.util.List;

public abstract class UnifiedMediaTrack<Q extends Quality> extends BaseTrack implements MediaTrack<Q> {

  /**
   * The enable and target-quality setters reach the player only through this adapter.
   */
  private final Adapter<Q> adapter;

  private final QualityListImpl<Q> targetQualities;
  private final QualityListImpl<Q> qualities;
  private Q targetQuality;
  private Q activeQuality;

  public UnifiedMediaTrack(String uid,
                           int index,
                           String kind,
                           String label,
                           String language,
                           @o0 List<Q> qualities,
                           @o0 List<Q> targetQualities,
                           @q0 Q activeQuality,
                           @o0 Adapter<Q> adapter) {
    super(uid, index, kind, label, language);
    this.qualities = new QualityListImpl<>(qualities);
    this.targetQualities = new QualityListImpl<>(targetQualities);
    this.activeQuality = activeQuality;
    this.adapter = adapter;
  }

  /**
   * Updates only the local field and makes no adapter call.
   */
  protected void setActiveQuality(Q quality) {
    this.activeQuality = quality;
  }

  @Override
  @q0
  public Q getActiveQuality() {
    return activeQuality;
  }

  @Override
  @q0
  public QualityList<Q> getQualities() {
    return qualities;
  }

  @Override
  @q0
  public QualityList<Q> getTargetQualities() {
    return targetQualities;
  }

  @Override
  @q0
  public Q getTargetQuality() {
    return targetQuality;
  }

  @Override
  public boolean isEnabled() {
    return adapter.isEnabled();
  }

  @Override
  public void setEnabled(boolean enabled) {
    adapter.setEnabled(enabled);
  }

  @Override
  public void setTargetQualities(@q0 List<Q> qualities) throws IllegalArgumentException {
    // A null argument clears the local target list and passes null to the adapter. Otherwise the
    // adapter receives the list as stored after replace, matching what getTargetQualities returns.
    // In both cases targetQuality is left unchanged.
    if (qualities == null) {
      targetQualities.clear();
      adapter.setTargetQualities(null);
    }
    else {
      targetQualities.replace(qualities);
      adapter.setTargetQualities(targetQualities.asList());
    }
  }

  @Override
  public void setTargetQuality(@q0 Q quality) throws IllegalArgumentException {
    targetQuality = quality;
    adapter.setTargetQuality(quality);
  }

  public interface Adapter<Q extends Quality> {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void setTargetQualities(@q0 List<Q> qualities);

    void setTargetQuality(@q0 Q quality);
  }
}
