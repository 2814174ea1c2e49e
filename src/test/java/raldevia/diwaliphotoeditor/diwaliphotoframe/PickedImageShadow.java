/*
 * Replaces MediaStore.Images.Media.getBitmap in tests, so the editor receives the real picked
 * image.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's own shadow answers MediaStore.Images.Media.getBitmap with a blank 100x100 bitmap
 * in native graphics mode; this one reads the picked image, as Android does.
 */
@Implements(MediaStore.Images.Media.class)
public class PickedImageShadow {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // The Uri is opened through the resolver, so file Uris from Flow.pickPhoto work.
        // Try-with-resources closes the stream, and decodeStream returns null for data it cannot
        // decode.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
