package app.media.metadata;

import com.applovin.exoplayer2.k.i_2;
import com.applovin.exoplayer2.k.t;

public final class SourceUtils {

  /**
   * Returns whatever c() on the builder yields, with no null check, so a null builder throws.
   */
  public static i_2 getSourceInfo(t.b_2 builder) {
      return builder.c();
  }
}
