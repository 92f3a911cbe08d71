/*
 * Response holder pairing a code string with a User; both start non-null, as empty string and new
 * User.
 */
package com.rallevik.rtxmodformcpe.connection.response;

import com.rallevik.rtxmodformcpe.model.User;

import java.io.Serializable;

public class ResponseCode implements Serializable {
    public String code;
    public User user;

    public ResponseCode() {
        this.code = "";
        this.user = new User();
    }
}
