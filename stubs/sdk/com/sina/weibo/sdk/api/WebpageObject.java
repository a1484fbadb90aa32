/*
 * Stand-in for com.sina.weibo.sdk.api.WebpageObject of the Weibo SDK (no registry here serves it): a
 * link shared to Weibo.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {

    public String defaultText;
}
