// Stand-in for the AppLovin SDK's bundled ExoPlayer type com.applovin.exoplayer2.h.j_2 (obfuscated
// name; type only, named by app/media/*).
package com.applovin.exoplayer2.h;

public class j_2 {
}
