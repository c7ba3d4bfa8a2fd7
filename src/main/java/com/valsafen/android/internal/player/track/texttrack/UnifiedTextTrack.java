/*
 * Represents a text track whose cue lists are kept on the track and whose mode is held by an
 * Adapter. The player drives cue changes through addCue, removeCue, enterCue and exitCue. Each of
 * these first updates the cue list or active-cue list, then dispatches the matching event with
 * this track as target and a timestamp taken at dispatch. change and cueChange only dispatch. All
 * other properties are fixed at construction and returned as given.
 */
package com.valsafen.android.internal.player.track.texttrack;

import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCueList;
import com.valsafen.android.internal.cue.TextTrackCueListImpl;
import com.valsafen.android.internal.o.o0;
import com.valsafen.android.internal.o.q0;
import com.valsafen.android.internal.texttrackevent.AddCueEventImpl;
import com.valsafen.android.internal.texttrackevent.ChangeEventImpl;
import com.valsafen.android.internal.texttrackevent.CueChangeEventImpl;
import com.valsafen.android.internal.texttrackevent.EnterCueEventImpl;
import com.valsafen.android.internal.texttrackevent.ExitCueEventImpl;
import com.valsafen.android.internal.texttrackevent.RemoveCueEventImpl;
import com.valsafen.android.internal.track.BaseTrack;

import java.util.Date;

public class UnifiedTextTrack extends BaseTrack implements TextTrack {

  private final String inBandMetadataTrackDispatchType;
  /**
   * Final, so the ready state passed to the constructor is what getReadyState reports for the
   * track's whole lifetime.
   */
  private final TextTrackReadyState readyState;
  private final TextTrackType type;
  /**
   * Receives cues through addCue and loses them through removeCue; activeCues below is changed
   * separately, by enterCue and exitCue.
   */
  private final TextTrackCueListImpl cues;
  private final TextTrackCueListImpl activeCues;
  private final String source;
  private final boolean isForced;
  private final Adapter adapter;

  public UnifiedTextTrack(String uid,
                          int index,
                          String kind,
                          String label,
                          String language,
                          String inBandMetadataTrackDispatchType,
                          TextTrackReadyState readyState,
                          TextTrackType type,
                          TextTrackCueListImpl cues,
                          TextTrackCueListImpl activeCues,
                          String source,
                          boolean isForced,
                          Adapter adapter) {
    super(uid, index, kind, label, language);
    this.inBandMetadataTrackDispatchType = inBandMetadataTrackDispatchType;
    this.readyState = readyState;
    this.type = type;
    this.cues = cues;
    this.activeCues = activeCues;
    this.source = source;
    this.isForced = isForced;
    this.adapter = adapter;
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // API //
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // TextTrackEventMap
  public void addCue(TextTrackCue textTrackCue) {
    // The cue is stored before the event is sent, so a listener reading getCues during ADDCUE
    // already finds it.
    cues.add(textTrackCue);
    dispatchEvent(
            new AddCueEventImpl(
                    TextTrackEventTypes.ADDCUE,
                    new Date(),
                    this,
                    textTrackCue
            )
    );
  }

  public void change() {
    // Carries no cue and leaves both lists untouched; it only notifies listeners that the track
    // changed.
    dispatchEvent(
            new ChangeEventImpl(
                    TextTrackEventTypes.CHANGE,
                    new Date(),
                    this
            )
    );
  }

  public void cueChange() {
    // Does not modify activeCues itself, since that list changes only through enterCue and
    // exitCue; this event just announces a change to it.
    dispatchEvent(
            new CueChangeEventImpl(
                    TextTrackEventTypes.CUECHANGE,
                    new Date(),
                    this
            )
    );
  }

  public void enterCue(TextTrackCue cue) {
    // Adding before dispatch means ENTERCUE listeners already see the cue in getActiveCues.
    activeCues.add(cue);
    dispatchEvent(
            new EnterCueEventImpl(
                    TextTrackEventTypes.ENTERCUE,
                    new Date(),
                    this,
                    cue)
    );
  }

  public void exitCue(TextTrackCue cue) {
    // Removal happens before dispatch, so EXITCUE listeners no longer find the cue among the
    // active cues, although the event still carries it.
    activeCues.remove(cue);
    dispatchEvent(
            new ExitCueEventImpl(
                    TextTrackEventTypes.EXITCUE,
                    new Date(),
                    this,
                    cue
            )
    );
  }

  public void removeCue(TextTrackCue textTrackCue) {
    // The result of remove is ignored, so REMOVECUE is dispatched with the cue whether or not it
    // was in the list.
    cues.remove(textTrackCue);
    dispatchEvent(
            new RemoveCueEventImpl(
                    TextTrackEventTypes.REMOVECUE,
                    new Date(),
                    this,
                    textTrackCue
            )
    );
  }
  // (END) TextTrackEventMap

  @Override
  @q0
  public TextTrackCueList getActiveCues() {
    return activeCues;
  }

  @Override
  @q0
  public TextTrackCueList getCues() {
    return cues;
  }

  @Override
  @q0
  public String getInBandMetadataTrackDispatchType() {
    return inBandMetadataTrackDispatchType;
  }

  @Override
  @o0
  public TextTrackMode getMode() {
    // Mode is not stored on the track: getMode and setMode go straight to the adapter, so the
    // value always reflects what the adapter holds.
    return adapter.getMode();
  }

  @Override
  public void setMode(TextTrackMode value) {
    adapter.setMode(value);
  }

  @Override
  @o0
  public TextTrackReadyState getReadyState() {
    return readyState;
  }

  @Override
  @q0
  public String getSource() {
    return source;
  }

  @Override
  @o0
  public TextTrackType getType() {
    return type;
  }

  @Override
  public boolean isForced() {
    return isForced;
  }

  /**
   * Supplies the mode storage behind getMode and setMode, letting the player decide how a mode
   * change takes effect.
   */
  public interface Adapter {

    TextTrackMode getMode();

    void setMode(TextTrackMode mode);
  }
}
