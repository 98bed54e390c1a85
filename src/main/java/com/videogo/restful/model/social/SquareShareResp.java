/*
 * Response body holding only an integer status, read through getStatus.
 */
package com.videogo.restful.model.social;

public class SquareShareResp {
    public int status;

    public int getStatus() {
        return status;
    }

}
