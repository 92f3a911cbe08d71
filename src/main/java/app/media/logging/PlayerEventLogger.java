package app.media.logging;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.m.n;
import com.applovin.exoplayer2.m.o;
import com.applovin.exoplayer2.v;

/**
 * Every method here has an empty body, so calls have no effect and no argument is read.
 */
public final class PlayerEventLogger {

  @Deprecated
  public static void logFormatChanged(n instance, v format) {}

  public static void logMediaItemEvent(n instance, Object reason, long eventTime) {}

  public static void logSessionEvent(n instance, String eventName, long elapsedTime, long eventTime) {}

  public static void logDecoderName(n instance, String decoderName) {}

  public static void logError(n instance, Exception e) {}

  public static void logDecoderInputFormat(n instance, o format) {}

  /**
   * format is marked nullable, and nothing here dereferences it.
   */
  public static void logVideoInputFormat(n instance, @Nullable v format, h_2 decoderReuseEvaluation) {}

  public static void logBufferedDuration(n instance, long droppedFrames, int elapsedTimeMs) {}

  public static void logDroppedFrames(n instance, int count, long elapsedTimeMs) {}

  public static void logDecoderEnabled(n instance, e_2 counters) {}

  public static void logDecoderReleased(n instance, e_2 counters) {}

}
