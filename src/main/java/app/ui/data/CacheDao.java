/*
 * Room data-access interface over two local tables, news and notification. Each table has an
 * insert that replaces a row with a clashing key, a paged read sorted newest first, a delete by id
 * and a row count; notifications also have a clear-all delete and an unread count.
 */
package app.ui.data;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.model.NewsEntity;
import app.model.NotificationEntity;

import java.util.List;

/**
 * Access Local Storage
 */
@Dao
public interface CacheDao {
    /** Saved News Entity **/
    @Insert(onConflict = REPLACE)
    void insertNews(NewsEntity newsEntity);

    /**
     * Paging uses LIMIT and OFFSET over saved_date descending; for example, limit 20 with offset
     * 40 skips the newest forty rows and returns the next twenty.
     */
    @Query("SELECT * FROM news ORDER BY saved_date DESC LIMIT :limit OFFSET :offset")
    List<NewsEntity> getNews(int limit, int offset);

    @Query("DELETE FROM news " +
            "WHERE id = :id")
    void deleteNewsById(long id);

    @Query("SELECT COUNT(id) FROM news")
    Integer countNews();

    @Query("SELECT * FROM news " +
            "WHERE id = :id " +
            "LIMIT 1")
    NewsEntity getNewsById(long id);

    /** Notification Entity **/

    @Insert(onConflict = REPLACE)
    void insertNotification(NotificationEntity notificationEntity);

    @Query("SELECT * FROM notification ORDER BY created_at DESC LIMIT :limit OFFSET :offset")
    List<NotificationEntity> getNotifications(int limit, int offset);

    @Query("DELETE FROM notification")
    void deleteAllNotifications();

    @Query("DELETE FROM notification " +
            "WHERE id = :id")
    void deleteNotificationById(long id);

    @Query("SELECT COUNT(id) FROM notification")
    Integer countNotifications();

    /**
     * Counts only rows whose read column equals 0.
     */
    @Query("SELECT COUNT(id) FROM notification WHERE read = 0")
    Integer countUnreadNotifications();
}
