// Stand-in for the AppLovin SDK's bundled ExoPlayer type com.applovin.exoplayer2.am (obfuscated
// name; type only, named by app/media/*).
package com.applovin.exoplayer2;

public class am {
}
