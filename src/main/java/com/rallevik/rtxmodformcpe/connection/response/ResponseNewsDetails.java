package com.rallevik.rtxmodformcpe.connection.response;

import com.rallevik.rtxmodformcpe.model.News;
import com.rallevik.rtxmodformcpe.model.Topic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * gallery holds image names. related stays null when the item has no related items.
 */
public class ResponseNewsDetails implements Serializable {
    public String status;
    public News news;
    public List<Topic> topics;
    public List<String> gallery;
    public ResponseNews related;

    /**
     * news is null until it is filled in. The lists start out empty.
     */
    public ResponseNewsDetails() {
        this.status = "";
        this.news = null;
        this.topics = new ArrayList<>();
        this.gallery = new ArrayList<>();
        this.related = null;
    }
}
