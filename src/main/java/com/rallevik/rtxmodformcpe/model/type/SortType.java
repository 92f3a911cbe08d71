package com.rallevik.rtxmodformcpe.model.type;

/**
 * DEFAULT is the newest-first order that SearchFilter.isDefault checks for.
 */
public enum SortType {
    DEFAULT, OLD_TIME, HIGH_VIEW, LOW_VIEW
}
