/*
 * Carries a ticket string, read through the field or getTicket, beside BaseRespV3's own fields.
 */
package com.videogo.http.bean.v3.cloudspace;

import com.videogo.http.bean.v3.BaseRespV3;

public class CloudSpaceTicketResp extends BaseRespV3 {
    public String ticket;

    public String getTicket() {
        return ticket;
    }

}
