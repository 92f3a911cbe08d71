// Stand-in for the AppLovin SDK's bundled ExoPlayer type com.applovin.exoplayer2.v (obfuscated
// name; type only, named by app/media/*).
package com.applovin.exoplayer2;

public class v {
}
