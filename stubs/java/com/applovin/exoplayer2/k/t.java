// Stand-in for the AppLovin SDK's bundled ExoPlayer type com.applovin.exoplayer2.k.t (obfuscated
// name; type only, named by app/media/*).
package com.applovin.exoplayer2.k;

public class t {
    /** Builder; c() builds the i_2. */
    public static class b_2 {
        public i_2 c() {
            return new i_2();
        }
    }
}
