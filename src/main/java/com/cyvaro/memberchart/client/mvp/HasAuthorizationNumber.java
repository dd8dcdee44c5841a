/*
 * Implemented by anything that can supply an authorization number string.
 */
package com.cyvaro.memberchart.client.mvp;

public interface HasAuthorizationNumber {

    String getAuthorizationNumber();

}
