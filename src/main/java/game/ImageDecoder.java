package game;

import javax.microedition.lcdui.Image;

/**
 * Turns the bytes of an encoded image (PNG data from the store or the server) into an Image.
 */
public final class ImageDecoder {
    public static Image decode(byte[] data) {
        return Image.createImage(data, 0, data.length);
    }
}
