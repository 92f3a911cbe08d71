package com.rallevik.rtxmodformcpe.model;

import java.io.Serializable;

/**
 * status "SHOW" shows the text; any other status hides it. created_at is epoch milliseconds.
 */
public class Comment implements Serializable {
    public long id;
    public String name;
    public String image;
    public String status;
    public String comment;
    public long created_at;

    /**
     * Text fields start empty rather than null, so callers can read them without a null check.
     */
    public Comment() {
        this.name = "";
        this.image = "";
        this.status = "";
        this.comment = "";
    }
}
