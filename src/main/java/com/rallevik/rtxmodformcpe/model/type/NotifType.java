package com.rallevik.rtxmodformcpe.model.type;

/**
 * Reordering these constants changes each one's ordinal value.
 */
public enum NotifType {
    NEWS, TOPIC, LINK, IMAGE, NORMAL
}
