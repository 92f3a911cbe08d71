package com.rallevik.rtxmodformcpe.connection.response;

import com.rallevik.rtxmodformcpe.model.Topic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * count_total is the number of topics on the server, while topics holds one page of them.
 */
public class ResponseTopic implements Serializable {
    public String status;
    public int count_total;
    public List<Topic> topics;

    public ResponseTopic() {
        this.status = "";
        this.count_total = 0;
        this.topics = new ArrayList<>();
    }
}
