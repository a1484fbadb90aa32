package com.elsavan.mediaplayer.base;

/**
 * One video of the player: its name, stream URL and cover image. A positive resource id (a raw
 * video) wins over the URL; a positive start position is where playback resumes.
 */
public class VideoInfo {

    private String name;
    private String streamUrl;
    private String resourceImage;
    private int resourceId;
    private int startPosition;

    public VideoInfo() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setResourceImage(String resourceImage) {
        this.resourceImage = resourceImage;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public String getTitle() {
        return name;
    }

    public String getVideoName() {
        return name;
    }

    public String getUrl() {
        return streamUrl;
    }

    public String getVideoImageUrl() {
        return resourceImage;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getStartPosition() {
        return startPosition;
    }
}
