/*
 * Room row for the news table, with one column per field and simple defaults, so a new object is
 * usable before any field is set.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity stored in the {@code news} table.
 */
@Entity(tableName = "news")
public class NewsEntity {
    @PrimaryKey
    public long id = -1;

    @ColumnInfo(name = "title")
    public String title = "";

    @ColumnInfo(name = "content")
    public String content = "";

    @ColumnInfo(name = "image")
    public String image = "";

    @ColumnInfo(name = "url")
    public String url = "";

    @ColumnInfo(name = "type")
    public String type = "";

    @ColumnInfo(name = "total_view")
    public long totalView = 0;

    @ColumnInfo(name = "total_comment")
    public long totalComment = 0;

    @ColumnInfo(name = "featured")
    public int featured = 0;

    /**
     * Like savedDate, this starts at -1 until a value is assigned.
     */
    @ColumnInfo(name = "date")
    public long date = -1;

    @ColumnInfo(name = "saved_date")
    public long savedDate = -1;

    @ColumnInfo(name = "topics")
    public String topics = null;

    @ColumnInfo(name = "gallery")
    public String gallery = null;
}
