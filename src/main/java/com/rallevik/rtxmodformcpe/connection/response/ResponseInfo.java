/*
 * Holds a status string and an Info; status starts empty but info starts null, so check it.
 */
package com.rallevik.rtxmodformcpe.connection.response;

import com.rallevik.rtxmodformcpe.model.Info;

import java.io.Serializable;

public class ResponseInfo implements Serializable {
    public Info info;
    public String status;

    public ResponseInfo() {
        this.status = "";
        this.info = null;
    }
}
