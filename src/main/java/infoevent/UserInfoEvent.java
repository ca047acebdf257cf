/*
 * A mutable carrier with no constructor: the sender sets type and then only the fields that change
 * needs, and each receiver reads them back through the getters. The class never checks that the
 * filled fields match type, so a receiver must branch on type first.
 */
package infoevent;

import com.qianfanyun.base.entity.my.AudioInfoEntity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import net.duohuo.magapp.dzrw.entity.my.BasicInfoEntity;
import java.util.List;

/**
 * A change to one field of the dating profile, posted on the bus by the screen or service that made it; type says which field.
 */
public class UserInfoEvent {

    /**
     * Nothing ties this value to the fields that get filled.
     */
    private int type;
    private String text;
    private int value;
    private String path;
    private PhotoInfoEntity photoInfo;
    /**
     * Stored as given, not copied, so later changes to the caller's list show through this event.
     */
    private List<PhotoInfoEntity> photoList;
    private AudioInfoEntity audio;
    private BasicInfoEntity basicInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public PhotoInfoEntity getPhotoInfo() {
        return photoInfo;
    }

    public void setPhotoInfo(PhotoInfoEntity photoInfo) {
        this.photoInfo = photoInfo;
    }

    public List<PhotoInfoEntity> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoInfoEntity> photoList) {
        this.photoList = photoList;
    }

    public AudioInfoEntity getAudio() {
        return audio;
    }

    public void setAudio(AudioInfoEntity audio) {
        this.audio = audio;
    }

    public BasicInfoEntity getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoEntity basicInfo) {
        this.basicInfo = basicInfo;
    }
}
