// Stand-in for UMP consent com.google.android.ump.ConsentRequestParameters, made by its Builder.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        /** Nothing reads the under-age tag: the consent stand-in answers the same either way. */
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
