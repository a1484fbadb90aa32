/*
 * Stand-in for com.sina.weibo.sdk.auth.WbConnectErrorMessage of the Weibo SDK (no registry here
 * serves it): the error a failed Weibo sign-in reports.
 */
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
