package saveimage;

public class SaveImageEvent {
    private String wapTag;
    private String imageUrl;

    public String getWapTag() {
        return wapTag;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
