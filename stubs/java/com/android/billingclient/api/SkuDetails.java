// Stand-in for Play Billing's SkuDetails (the old product details; the app only casts to it).
package com.android.billingclient.api;

/**
 * Empty here; Play Billing's SkuDetails is built from JSON and has getters.
 */
public final class SkuDetails {
}
