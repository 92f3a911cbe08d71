package com.rallevik.rtxmodformcpe.model;

import com.rallevik.rtxmodformcpe.model.type.SortType;

import java.io.Serializable;

/**
 * column and order are sent with a search as they are, e.g. "total_view" and "DESC".
 */
public class SortBy implements Serializable {
    public SortType type;
    public String label;
    public String column;
    public String order;

    /**
     * type is what comparisons use. label is display text, and column and order go out with the
     * search.
     */
    public SortBy(SortType type, String label, String column, String order) {
        this.type = type;
        this.label = label;
        this.column = column;
        this.order = order;
    }
}
