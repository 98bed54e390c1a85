package com.videogo.model.v3.device;

/**
 * A ticket that lets the player fetch a camera's stream, and until when it is valid.
 */
public class TicketInfo {
    public String ticket;
    public long expireTime;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
