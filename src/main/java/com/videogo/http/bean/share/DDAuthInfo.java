/*
 * Empty class that declares no fields or methods, so its instances carry no data.
 */
package com.videogo.http.bean.share;

public class DDAuthInfo {
}
