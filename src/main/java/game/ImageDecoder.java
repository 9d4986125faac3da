package game;

import javax.microedition.lcdui.Image;

/**
 * Turns the bytes of an encoded image (PNG data from the store or the server) into an Image, or
 * null when there are none or they are no image: the callers then ask the server for it.
 */
public final class ImageDecoder {
    public static Image decode(byte[] data) {
        try {
            // A null array fails at data.length inside the try, so null, empty and undecodable
            // input all return null.
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }
}
