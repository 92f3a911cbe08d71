package com.rallevik.rtxmodformcpe.model;

import java.io.Serializable;

/**
 * icon is a file name under the topic uploads folder; color is a "#RRGGBB" string.
 */
public class Topic implements Serializable {
    public long id;
    public String name;
    public String icon;
    public String color;

    /**
     * Only name starts non-null; icon and color stay null until filled.
     */
    public Topic() {
        this.name = "";
    }

    public Topic(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
