// Stand-in for the AppLovin SDK's bundled ExoPlayer type com.applovin.exoplayer2.k.i_2 (obfuscated
// name; type only, named by app/media/*).
package com.applovin.exoplayer2.k;

public class i_2 {
}
