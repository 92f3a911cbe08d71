/*
 * Response holder with status and message strings, both starting empty rather than null.
 */
package com.rallevik.rtxmodformcpe.connection.response;

import java.io.Serializable;

public class ResponseDevice implements Serializable {
    public String message;
    public String status;

    public ResponseDevice() {
        this.status = "";
        this.message = "";
    }
}
