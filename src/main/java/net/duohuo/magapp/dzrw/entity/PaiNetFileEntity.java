package net.duohuo.magapp.dzrw.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Files on the net to publish: images ({@code type} 0) or a video ({@code type} 2).
 */
public class PaiNetFileEntity implements Serializable {

    /**
     * The image addresses, used with type 0. video holds the one for type 2.
     */
    private List<String> files;
    /**
     * Defaults to 0, the images kind, when never set.
     */
    private int type;
    private String video;

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
