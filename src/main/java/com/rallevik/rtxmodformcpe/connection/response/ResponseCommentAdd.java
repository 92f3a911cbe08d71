/*
 * Response holder pairing a code string with a Comment; the constructor starts both non-null, as
 * empty string and new Comment.
 */
package com.rallevik.rtxmodformcpe.connection.response;

import com.rallevik.rtxmodformcpe.model.Comment;

import java.io.Serializable;

public class ResponseCommentAdd implements Serializable {
    public String code;
    public Comment comment;

    public ResponseCommentAdd() {
        this.code = "";
        this.comment = new Comment();
    }
}
