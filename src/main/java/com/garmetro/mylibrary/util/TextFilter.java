/*
 * Strips tags with a regular expression, then replaces five common entities.
 */
package com.garmetro.mylibrary.util;

/**
 * 把带 HTML 标记的文字过滤为纯文字：去掉标记，还原常见的字符实体。
 */
public class TextFilter {

    public String filter(String text) {
        if (text == null) {
            return "";
        }
        // &amp; is replaced last, so "&amp;lt;" becomes the literal "&lt;" rather than "<".
        return text.replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&");
    }
}
