package com.videogo.eventbus.hybridevent;

/**
 * The result of a payment, as JSON for the page that asked.
 */
public class PayResultEvent {
    public String json;

    public PayResultEvent(String json) {
        this.json = json;
    }
}
