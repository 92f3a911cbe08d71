package com.rallevik.rtxmodformcpe.model;

import com.rallevik.rtxmodformcpe.model.type.SourceType;

import java.io.Serializable;

/**
 * One catalogue item as the API sends it. Dates are epoch milliseconds. source_type is never sent
 * by the server; it stays null unless the item was opened from the saved list.
 */
public class News implements Serializable {
    public long id;
    public String title;
    public String content;
    public String image;
    public String url;
    public String type;
    public long total_view;
    public long total_comment;
    public int featured;
    public long date;
    public long created_at;
    public long last_update;
    public SourceType source_type;

    /**
     * Text fields start empty. The numbers stay 0 and source_type stays null.
     */
    public News() {
        this.title = "";
        this.content = "";
        this.image = "";
        this.url = "";
        this.type = "";
    }

    /**
     * Key of this item's downloaded file in the "status_download_file" prefs.
     */
    public String generateKey() {
        // Depends on id alone, e.g. id 42 gives "news_42", so items with the same id share one
        // entry.
        return "news_" + id;
    }
}
