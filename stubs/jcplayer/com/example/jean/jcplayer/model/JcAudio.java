// A small stand-in for JcPlayer (io.github.jeancsanchez.jcplayer 2.x), which no registry here serves.
// Stands in for com.example.jean.jcplayer.model.JcAudio: one playable item (title, path or url, origin).
package com.example.jean.jcplayer.model;

import com.example.jean.jcplayer.general.Origin;

import java.io.Serializable;

public class JcAudio implements Serializable {
    private static long lastId = 0;

    private long id;
    private String title;
    private Integer position;
    private String path;
    private Origin origin;

    public JcAudio(String title, Integer position, String path, Origin origin) {
        synchronized (JcAudio.class) {
            this.id = ++lastId;
        }
        this.title = title;
        this.position = position;
        this.path = path;
        this.origin = origin;
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, -1, url, Origin.URL);
    }

    public static JcAudio createFromFilePath(String title, String filePath) {
        return new JcAudio(title, -1, filePath, Origin.FILE_PATH);
    }

    public static JcAudio createFromAssets(String title, String assetName) {
        return new JcAudio(title, -1, assetName, Origin.ASSETS);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Origin getOrigin() {
        return origin;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }

    @Override
    public String toString() {
        return "JcAudio{title=" + title + ", path=" + path + ", origin=" + origin + '}';
    }
}
