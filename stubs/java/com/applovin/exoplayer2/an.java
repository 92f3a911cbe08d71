// Stand-in for the AppLovin SDK's bundled ExoPlayer type com.applovin.exoplayer2.an (obfuscated
// name; type only, named by app/media/*).
package com.applovin.exoplayer2;

public class an {
    public static class a {
    }

    public static class e_2 {
    }
}
