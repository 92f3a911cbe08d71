package com.rallevik.rtxmodformcpe.model;

import java.io.Serializable;

/**
 * The remote config the splash screen stores under "config".
 */
public class ConfigApp implements Serializable {
    public String sku;
    public boolean trial;

    /**
     * Returns the trial field, which is false when it was never set.
     */
    public boolean isTrial() {
        return trial;
    }
}
