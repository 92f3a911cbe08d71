// Stand-in for the AppLovin SDK's bundled ExoPlayer type com.applovin.exoplayer2.c.h_2 (obfuscated
// name; type only, named by app/media/*).
package com.applovin.exoplayer2.c;

public class h_2 {
}
