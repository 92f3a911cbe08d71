package com.rallevik.rtxmodformcpe.model;

import java.util.List;

/**
 * The home list's row of topics.
 */
public class TopicList {
    public List<Topic> topics;

    /**
     * Keeps the given list itself, so later changes to it show here.
     */
    public TopicList(List<Topic> topics) {
        this.topics = topics;
    }
}
