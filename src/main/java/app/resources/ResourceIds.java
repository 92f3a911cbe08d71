package app.resources;

public final class ResourceIds {

  /**
   * Twelve entries, each one greater than the last, so valid indexes run from 0 to 11.
   */
  public static final int[] attrIds = {
      2130969419,
      2130969420,
      2130969421,
      2130969422,
      2130969423,
      2130969424,
      2130969425,
      2130969426,
      2130969427,
      2130969428,
      2130969429,
      2130969430
  };
}
