// Stand-in for the AppLovin mediation type com.applovin.impl.mediation.e_2 (obfuscated name); only
// its a() is called (by app.debug.FeatureTestLogger).
package com.applovin.impl.mediation;

public interface e_2 {
    Integer a();
}
