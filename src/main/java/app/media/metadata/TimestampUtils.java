package app.media.metadata;

import com.applovin.exoplayer2.k.v;

public final class TimestampUtils {

  /**
   * The body is empty, so neither argument is read and a call has no effect.
   */
  public static void reportTimestamp(v listener, long timestampMs) {}
}
