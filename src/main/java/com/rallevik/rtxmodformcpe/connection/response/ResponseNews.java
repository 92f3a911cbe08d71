package com.rallevik.rtxmodformcpe.connection.response;

import com.rallevik.rtxmodformcpe.model.News;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * count_total is the number of items matching the request, not the size of this page.
 */
public class ResponseNews implements Serializable {
    public String status;
    public int count_total;
    public List<News> news;

    /**
     * A fresh instance has an empty list and a total of 0, which reads as no results.
     */
    public ResponseNews() {
        this.status = "";
        this.count_total = 0;
        this.news = new ArrayList<>();
    }
}
