// Stand-in for Play Billing's ProductDetailsResponseListener: gets the details a query found.
package com.android.billingclient.api;

import b.c.a.a.i_2;
import b.c.a.a.k_2;

import java.util.List;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(i_2 billingResult, List<k_2> productDetailsList);
}
