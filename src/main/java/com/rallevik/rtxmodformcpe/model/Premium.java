package com.rallevik.rtxmodformcpe.model;

/**
 * Marker row for the premium banner at the top of the home list.
 */
public class Premium {
    /**
     * Holds no data; only its type marks the banner row.
     */
    public Premium() {
    }
}
