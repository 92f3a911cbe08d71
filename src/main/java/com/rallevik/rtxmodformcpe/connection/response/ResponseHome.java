package com.rallevik.rtxmodformcpe.connection.response;

import com.rallevik.rtxmodformcpe.model.News;
import com.rallevik.rtxmodformcpe.model.Topic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * topic holds every topic; featured the featured items, newest first.
 */
public class ResponseHome implements Serializable {
    public String status;
    public List<Topic> topic;
    public List<News> featured;

    /**
     * Both lists start out empty, never null.
     */
    public ResponseHome() {
        this.status = "";
        this.topic = new ArrayList<>();
        this.featured = new ArrayList<>();
    }
}
