package com.project.live.event;

/**
 * Outcome of a payment screen (PayActivity, AiBuyActivity), posted before it closes. Like IMEvent it
 * does not extend BaseEvent: it carries no action.
 */
public class PayEvent {

    private boolean paySuccess;

    public PayEvent(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }
}
