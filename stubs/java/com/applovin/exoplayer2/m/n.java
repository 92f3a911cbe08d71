// Stand-in for the AppLovin SDK's bundled ExoPlayer type com.applovin.exoplayer2.m.n (obfuscated
// name; type only, named by app/media/*).
package com.applovin.exoplayer2.m;

public class n {
}
