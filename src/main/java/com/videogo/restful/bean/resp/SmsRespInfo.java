/*
 * Declares an empty response type with no fields or methods of its own.
 */
package com.videogo.restful.bean.resp;

public class SmsRespInfo {
}
