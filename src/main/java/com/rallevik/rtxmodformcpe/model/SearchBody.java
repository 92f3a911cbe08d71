package com.rallevik.rtxmodformcpe.model;

import java.io.Serializable;

/**
 * Pages start at 1. feat 1 asks for featured items only, 0 for all. An empty q, topic_id -1 and a
 * null sort_by leave the list unfiltered, newest first.
 */
public class SearchBody implements Serializable {
    public int page;
    public int count;
    public int feat;
    public String q;
    public long topic_id;
    public SortBy sort_by;

    /**
     * q and topic_id start unfiltered and sort_by stays null. Set them after construction to
     * narrow the search.
     */
    public SearchBody(int page, int count, int feat) {
        this.page = page;
        this.count = count;
        this.feat = feat;
        this.q = "";
        this.topic_id = -1L;
    }
}
