package com.rallevik.rtxmodformcpe.model;

import java.io.Serializable;

/**
 * Carries a new comment together with the ids of its news item and user.
 */
public class CommentBody implements Serializable {
    public long news_id;
    public long user_id;
    public String comment;

    public CommentBody(long newsId, long userId, String comment) {
        this.news_id = newsId;
        this.user_id = userId;
        this.comment = comment;
    }
}
