/*
 * A plain holder for an image's width and height in pixels.
 */
package image;

public class ImageSize {
    public int width;
    public int height;
}
