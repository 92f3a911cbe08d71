// Stand-in for Play Billing's internal log entry (zzhy): which call, why, and its result.
package com.google.android.gms.internal.play_billing;

public final class zzhy {

    private final int reason;
    private final int operation;
    private final int responseCode;
    private final String debugMessage;

    public zzhy(int reason, int operation, int responseCode, String debugMessage) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "operation " + operation + ", reason " + reason + ", response " + responseCode
                + (debugMessage.isEmpty() ? "" : " (" + debugMessage + ")");
    }
}
