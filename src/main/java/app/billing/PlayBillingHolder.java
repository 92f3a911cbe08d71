package app.billing;

import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

/**
 * Holds a {@link PlayBillingHelper} instance.
 */
public final class PlayBillingHolder {
    /**
     * Set once in the constructor; the reference cannot change afterwards.
     */
    public final PlayBillingHelper billingHelper;

    public PlayBillingHolder(final PlayBillingHelper play) {
        super();
        this.billingHelper = play;
    }

}
