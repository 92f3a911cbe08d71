package app.media.analytics;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.g.a_2;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.m.o;
import com.applovin.exoplayer2.v;

import java.io.IOException;

/**
 * Every method has an empty body. Each event is accepted and dropped, and no argument is read or
 * checked, including the ones marked nullable.
 */
public final class AnalyticsEvents {

  /**
   * Takes a decoder reuse evaluation. A deprecated three-argument overload further down shares
   * this name, so call sites select by argument count.
   */
  public static void onAudioInputFormatChanged(b_2 listener, b_2.a eventTime, @Nullable v format,
                                               h_2 decoderReuseEvaluation) {}

  public static void onAudioCodecError(b_2 listener, b_2.a eventTime, Exception audioCodecError) {}

  public static void onRenderedFirstFrame(b_2 listener, b_2.a eventTime,
                                          Object output, long renderTimeMs) {}

  public static void onAudioDecoderReleased(b_2 listener, b_2.a eventTime, String decoderName) {}

  /**
   * Deprecated form without the initialized timestamp. The five-argument overload that follows is
   * the current one, and both do nothing.
   */
  @Deprecated
  public static void onAudioDecoderInitialized(b_2 listener, b_2.a eventTime,
                                               String decoderName, long initializationDurationMs) {}

  public static void onAudioDecoderInitialized(b_2 listener, b_2.a eventTime,
                                               String decoderName, long initializedTimestampMs,
                                               long initializationDurationMs) {}

  public static void onIsLoadingChanged(b_2 listener, b_2.a eventTime, boolean isLoading) {}

  /**
   * Deprecated combined form. Separate methods below take playWhenReady and playbackState on their
   * own.
   */
  @Deprecated
  public static void onPlayerStateChanged(b_2 listener, b_2.a eventTime, boolean playWhenReady,
                                          int playbackState) {}

  public static void onEventsAvailable(b_2 listener, an player, b_2.b_3 events) {}

  @Deprecated
  public static void onSeekProcessed(b_2 listener, b_2.a eventTime) {}

  public static void onAudioSessionIdChanged(b_2 listener, b_2.a eventTime, int audioSessionId) {}

  public static void onAudioUnderrun(b_2 listener, b_2.a eventTime, int bufferSize,
                                     long bufferSizeMs, long elapsedSinceLastFeedMs) {}

  /**
   * The deprecated decoder events take an int trackType. The audio and video variants take
   * counters without it.
   */
  @Deprecated
  public static void onDecoderEnabled(b_2 listener, b_2.a eventTime, int trackType, e_2 decoderCounters) {}

  public static void onAudioEnabled(b_2 listener, b_2.a eventTime, e_2 counters) {}

  public static void onLoadCanceled(b_2 listener, b_2.a eventTime,
                                    j_2 loadEventInfo, m mediaLoadData) {}

  @Deprecated
  public static void onAudioInputFormatChanged(b_2 listener, b_2.a eventTime, v format) {}

  public static void onVideoInputFormatChanged(b_2 listener, b_2.a eventTime, @Nullable v format,
                                               h_2 decoderReuseEvaluation) {}

  public static void onAudioSinkError(b_2 listener, b_2.a eventTime, Exception audioSinkError) {}

  public static void onVideoDecoderReleased(b_2 listener, b_2.a eventTime, String decoderName) {}

  /**
   * Same deprecated and current pair as the audio decoder overloads above.
   */
  @Deprecated
  public static void onVideoDecoderInitialized(b_2 listener, b_2.a eventTime,
                                               String decoderName, long initializationDurationMs) {}

  public static void onVideoDecoderInitialized(b_2 listener, b_2.a eventTime,
                                               String decoderName, long initializedTimestampMs,
                                               long initializationDurationMs) {}

  public static void onShuffleModeChanged(b_2 listener, b_2.a eventTime, boolean shuffleModeEnabled) {}

  public static void onPlayWhenReadyChanged(b_2 listener, b_2.a eventTime, boolean playWhenReady,
                                            int reason) {}

  @Deprecated
  public static void onSeekStarted(b_2 listener, b_2.a eventTime) {}

  public static void onRepeatModeChanged(b_2 listener, b_2.a eventTime, int repeatMode) {}

  public static void onAudioDisabled(b_2 listener, b_2.a eventTime, e_2 counters) {}

  /**
   * Deprecated overload with no state. The overload further down adds an int state.
   */
  @Deprecated
  public static void onDrmSessionAcquired(b_2 listener, b_2.a eventTime) {}

  public static void onLoadCompleted(b_2 listener, b_2.a eventTime,
                                     j_2 loadEventInfo, m mediaLoadData) {}

  public static void onVolumeChanged(b_2 listener, b_2.a eventTime, float volume) {}

  public static void onVideoCodecError(b_2 listener, b_2.a eventTime, Exception videoCodecError) {}

  public static void onPlaybackStateChanged(b_2 listener, b_2.a eventTime, int playbackState) {}

  public static void onIsPlayingChanged(b_2 listener, b_2.a eventTime, boolean isPlaying) {}

  public static void onSurfaceSizeChanged(b_2 listener, b_2.a eventTime, int width, int height) {}

  public static void onDrmKeysLoaded(b_2 listener, b_2.a eventTime) {}

  /**
   * Deprecated form with size, rotation and pixel ratio. The two-argument overload near the end
   * shares this name.
   */
  @Deprecated
  public static void onVideoSizeChanged(b_2 listener, b_2.a eventTime, int width, int height,
                                        int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

  /**
   * Deprecated reason-only form. The overload taking old and new positions shares the name.
   */
  @Deprecated
  public static void onPositionDiscontinuity(b_2 listener, b_2.a eventTime, int reason) {}

  public static void onDroppedVideoFrames(b_2 listener, b_2.a eventTime, int droppedFrames, long elapsedMs) {}

  public static void onVideoDisabled(b_2 listener, b_2.a eventTime, e_2 counters) {}

  public static void onBandwidthEstimate(b_2 listener, b_2.a eventTime,
                                         int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {}

  public static void onDrmSessionManagerError(b_2 listener, b_2.a eventTime, Exception error) {}

  @Deprecated
  public static void onDecoderDisabled(b_2 listener, b_2.a eventTime, int trackType, e_2 decoderCounters) {}

  @Deprecated
  public static void onLoadingChanged(b_2 listener, b_2.a eventTime, boolean isLoading) {}

  @Deprecated
  public static void onDecoderInputFormatChanged(b_2 listener, b_2.a eventTime, int trackType, v format) {}

  public static void onDrmKeysRemoved(b_2 listener, b_2.a eventTime) {}

  @Deprecated
  public static void onDecoderInitialized(b_2 listener, b_2.a eventTime, int trackType,
                                          String decoderName, long initializationDurationMs) {}

  public static void onDrmSessionAcquired(b_2 listener, b_2.a eventTime, int state) {}

  public static void onAudioPositionAdvancing(b_2 listener, b_2.a eventTime, long playoutStartSystemTimeMs) {}

  public static void onSkipSilenceEnabledChanged(b_2 listener, b_2.a eventTime, boolean skipSilenceEnabled) {}

  public static void onVideoFrameProcessingOffset(b_2 listener, b_2.a eventTime,
                                                  long totalProcessingOffset, int frameCount) {}

  public static void onDrmKeysRestored(b_2 listener, b_2.a eventTime) {}

  /**
   * This is the only method whose eventTime is marked nullable. It is never dereferenced.
   */
  public static void onTimelineChanged(b_2 listener, @Nullable b_2.a eventTime, ab timeline,
                                       int reason) {}

  public static void onPlaybackSuppressionReasonChanged(b_2 listener, b_2.a eventTime, int reason) {}

  public static void onMediaMetadataChanged(b_2 listener, b_2.a eventTime, ac mediaMetadata) {}

  public static void onDrmSessionReleased(b_2 listener, b_2.a eventTime) {}

  public static void onPlayerError(b_2 listener, b_2.a eventTime, ak error) {}

  public static void onPlayerReleased(b_2 listener, b_2.a eventTime) {}

  public static void onPlaybackParametersChanged(b_2 listener, b_2.a eventTime, am playbackParameters) {}

  public static void onAvailableCommandsChanged(b_2 listener, b_2.a eventTime, an.a availableCommands) {}

  public static void onPositionDiscontinuity(b_2 listener, b_2.a eventTime,
                                             an.e_2 oldPosition, an.e_2 newPosition,
                                             int reason) {}

  public static void onVideoEnabled(b_2 listener, b_2.a eventTime, e_2 counters) {}

  public static void onMetadata(b_2 listener, b_2.a eventTime, a_2 metadata) {}

  /**
   * Fully qualified because h_2 is already imported from the c package under the same simple name.
   */
  public static void onTracksChanged(b_2 listener, b_2.a eventTime, ad trackGroups,
                                     com.applovin.exoplayer2.j.h_2 trackSelections) {}

  public static void onLoadStarted(b_2 listener, b_2.a eventTime,
                                   j_2 loadEventInfo, m mediaLoadData) {}

  public static void onLoadError(b_2 listener, b_2.a eventTime,
                                 j_2 loadEventInfo, m mediaLoadData, IOException error,
                                 boolean wasCanceled) {}

  public static void onDownstreamFormatChanged(b_2 listener, b_2.a eventTime, m mediaLoadData) {}

  public static void onVideoSizeChanged(b_2 listener, b_2.a eventTime, o videoSize) {}

  /**
   * Deprecated three-argument form. It is told apart from the current overload only by the missing
   * decoder reuse argument.
   */
  @Deprecated
  public static void onVideoInputFormatChanged(b_2 listener, b_2.a eventTime, v format) {}
}
