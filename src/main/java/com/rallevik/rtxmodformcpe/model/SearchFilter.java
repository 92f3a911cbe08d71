package com.rallevik.rtxmodformcpe.model;

import com.rallevik.rtxmodformcpe.model.type.SortType;

import java.io.Serializable;

/**
 * A new filter has all topics (id -1) and the default sort, newest first.
 */
public class SearchFilter implements Serializable {
    public SortBy sort_by;
    public Topic topic;

    public SearchFilter() {
        this.sort_by = new SortBy(SortType.DEFAULT, "", "id", "DESC");
        this.topic = new Topic(-1L, "");
    }

    /**
     * Keeps the default sort and replaces only the topic.
     */
    public SearchFilter(Topic topic) {
        this();
        this.topic = topic;
    }

    /**
     * Only type is compared, not the column or order of the sort.
     */
    public boolean isDefault() {
        return topic.id == -1L && sort_by.type == SortType.DEFAULT;
    }
}
