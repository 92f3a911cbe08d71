// Stand-in for the AppLovin SDK's bundled ExoPlayer type com.applovin.exoplayer2.g.a_2 (obfuscated
// name; type only, named by app/media/*).
package com.applovin.exoplayer2.g;

public class a_2 {
}
