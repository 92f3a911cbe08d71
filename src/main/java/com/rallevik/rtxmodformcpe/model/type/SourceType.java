package com.rallevik.rtxmodformcpe.model.type;

/**
 * Where an opened item came from; SAVED marks one taken from the bookmarks.
 */
public enum SourceType {
    /**
     * The only value. A null source_type means the item did not come from the saved list.
     */
    SAVED
}
