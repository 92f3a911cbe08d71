// Stand-in for Play Billing's product details query timeout (decompiled b.c.a.a.m0).
package b.c.a.a;

import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;

public class m0 implements Runnable {

    private final ProductDetailsResponseListener listener;

    public m0(f_2 client, ProductDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onProductDetailsResponse(x.k, new ArrayList<>());
    }
}
