/*
 * Pairs a wapTag with an image URL; both are set in the constructor and exposed only through
 * getters.
 */
package saveimage;

public class SaveImageEvent {
    private String wapTag;
    private String imageUrl;

    public SaveImageEvent(String wapTag, String imageUrl) {
        this.wapTag = wapTag;
        this.imageUrl = imageUrl;
    }

    public String getWapTag() {
        return wapTag;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
