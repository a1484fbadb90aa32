/*
 * Plain data holder for a voice item with an int code, a name, content text and an int count. Each
 * field has a getter and setter and starts as null or 0.
 */
package com.garmetro.jkbl.module.lightvoice.model;

public class VoiceData {

    private int code;
    private String name;
    private String content;
    private int count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
