package app.media.metadata;

import com.applovin.exoplayer2.k.i_2;

import java.util.Collections;
import java.util.Map;

/**
 * Holds static helpers only.
 */
public final class MetadataUtils {

  /**
   * Ignores its argument and always returns the shared immutable empty map, so callers cannot add
   * entries to it.
   */
  public static Map emptyMetadata(i_2 sourceInfo) {
    return Collections.emptyMap();
  }
}
