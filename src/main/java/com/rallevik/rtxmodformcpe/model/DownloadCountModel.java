package com.rallevik.rtxmodformcpe.model;

import java.io.Serializable;

/**
 * A user's download quota, kept in Firestore at users/{uid}. The field names are the document's keys.
 */
public class DownloadCountModel implements Serializable {
    public int downloadCount;
    public int downloadCountLimit;
    public String uploadDateTime;
    /**
     * SubtractCount, SubtractTime and SubtractCountLimit keep their leading capital because, as
     * the class note says, the field names are the document's keys. Renaming one changes which key
     * is read and written.
     */
    public int SubtractCount;
    public String SubtractTime;
    public int SubtractCountLimit;

    /**
     * Firestore needs a public no-argument constructor to map a document onto this class. The int
     * fields stay 0 when a key is absent.
     */
    public DownloadCountModel() {
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getDownloadCountLimit() {
        return downloadCountLimit;
    }

    public void setDownloadCountLimit(int downloadCountLimit) {
        this.downloadCountLimit = downloadCountLimit;
    }

    public String getUploadDateTime() {
        return uploadDateTime;
    }

    public void setUploadDateTime(String uploadDateTime) {
        this.uploadDateTime = uploadDateTime;
    }

    public int getSubtractCount() {
        return SubtractCount;
    }

    public void setSubtractCount(int subtractCount) {
        SubtractCount = subtractCount;
    }

    public String getSubtractTime() {
        return SubtractTime;
    }

    public void setSubtractTime(String subtractTime) {
        SubtractTime = subtractTime;
    }

    public int getSubtractCountLimit() {
        return SubtractCountLimit;
    }

    public void setSubtractCountLimit(int subtractCountLimit) {
        SubtractCountLimit = subtractCountLimit;
    }
}
