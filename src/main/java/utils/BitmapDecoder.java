/*
 * Fetches an image from a URL stream and decodes it, returning null for any failure.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads and decodes team logos
 */
public class BitmapDecoder {

    /**
     * @param url address of the image
     * @return the decoded image, or null when it can't be downloaded or decoded
     */
    public static Bitmap decode(String url) {
        try {
            // Only spaces are percent-encoded; every other character passes through unchanged.
            InputStream in = new URL(url.replace(" ", "%20")).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
