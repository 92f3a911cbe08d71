package app.debug;

import android.util.Log;

import com.applovin.impl.mediation.e_2;

public final class FeatureTestLogger {

  /**
   * Calls a() on the argument to build the message, so a null argument throws before anything is
   * logged.
   */
  public static void logDummyInteger(e_2 toLog) {
      Log.d("Java8FeatureTest", "Java 8 Default method feature test getDummyInteger(): " + toLog.a());
  }
}
