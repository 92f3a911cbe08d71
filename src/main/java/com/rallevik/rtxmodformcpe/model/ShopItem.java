package com.rallevik.rtxmodformcpe.model;

/**
 * One shop page: title and description are string resources, image a drawable resource.
 */
public class ShopItem {
    public int title;
    public int description;
    public int image;

    /**
     * All three are resource ids, not text or bitmaps, so each needs a Context to resolve.
     */
    public ShopItem(int title, int description, int image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public int getTitle() {
        return title;
    }

    public int getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }
}
