package com.rallevik.rtxmodformcpe.model;

import java.io.Serializable;

/**
 * active is false when the server no longer serves this app version.
 */
public class Info implements Serializable {
    public boolean active;

    /**
     * Starts true, so a new Info counts as active until the field is set otherwise.
     */
    public Info() {
        this.active = true;
    }
}
