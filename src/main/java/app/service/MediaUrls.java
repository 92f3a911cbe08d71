/*
 * Builds image URLs from the media.base.url system property, or a built-in default, followed by an
 * uploads folder and the file name.
 */
package app.service;

public class MediaUrls {
    public static String userImageUrl(String image) {
        return System.getProperty("media.base.url", "https://server.example/") + "uploads/user/" + image;
    }

    public static String newsImageUrl(String image) {
        return System.getProperty("media.base.url", "https://server.example/") + "uploads/news/" + image;
    }
}
