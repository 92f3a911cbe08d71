package com.rallevik.rtxmodformcpe.connection.response;

import com.rallevik.rtxmodformcpe.model.Comment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * count_total is the number of comments on the item, newest first.
 */
public class ResponseCommentList implements Serializable {
    public String status;
    public int count_total;
    public List<Comment> comments;

    /**
     * On a fresh instance the list is empty, never null, and the total is 0.
     */
    public ResponseCommentList() {
        this.status = "";
        this.count_total = 0;
        this.comments = new ArrayList<>();
    }
}
