/*
 * Room row for the notification table; because it is Serializable, a whole notification can be put
 * into an Intent or Bundle extra.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Room entity stored in the {@code notification} table.
 */
@Entity(tableName = "notification")
public class NotificationEntity implements Serializable {

    @PrimaryKey
    public Long id;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "content")
    public String content;

    @ColumnInfo(name = "type")
    public String type;

    /**
     * The column names given here, such as obj_id, define the table, so changing them alters the
     * schema while renaming the Java field does not.
     */
    @ColumnInfo(name = "obj_id")
    public Long objectId;

    @ColumnInfo(name = "image")
    public String image;

    @ColumnInfo(name = "link")
    public String link;

    @ColumnInfo(name = "created_at")
    public Long createdAt;

    @ColumnInfo(name = "read")
    public Boolean isRead = false;
}
