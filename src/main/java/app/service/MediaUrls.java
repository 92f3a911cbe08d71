package app.service;

public class MediaUrls {
    /**
     * The name is appended as given, without encoding.
     */
    public static String userImageUrl(String image) {
        return "https://server.example/" + "uploads/user/" + image;
    }

    public static String newsImageUrl(String image) {
        return "https://server.example/" + "uploads/news/" + image;
    }
}
