package com.youyi.yychosesdk.models.album.entity;

/** Stand-in for the maker's picker result (not served): one image file. */
public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
