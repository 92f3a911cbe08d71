// Stand-in for the AppLovin SDK's bundled ExoPlayer type com.applovin.exoplayer2.a.b_2 (obfuscated
// name; type only, named by app/media/*).
package com.applovin.exoplayer2.a;

public class b_2 {
    public static class a {
    }

    public static class b_3 {
    }
}
