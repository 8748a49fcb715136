/*
 * Shows a possibly animated image in an ImageView, loaded from a raw resource or a content URI.
 * Both public entry points pass an InputStream to one private method. That method buffers the
 * stream fully, decodes it with ImageDecoder, installs the drawable and starts it if it animates.
 * Failures are only logged.
 */
package com.dalnotix.roadsales;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class GifImageView extends ImageView {

    private static final String TAG = GifImageView.class.getSimpleName();

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImageResource(int id) {
        setGifImage(getResources().openRawResource(id));
    }

    public void setGifImageUri(Uri uri) {
        try {
            setGifImage(getContext().getContentResolver().openInputStream(uri));
        } catch (IOException e) {
            Log.e(TAG, "Cannot open " + uri, e);
        }
    }

    private void setGifImage(InputStream in) {
        // The try-with-resources closes the caller's stream even when reading or decoding throws.
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            // The decoder reads from a ByteBuffer source, so the whole stream is copied into
            // memory first. If it throws an IOException, the previous drawable stays in place.
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes.toByteArray())));
            setImageDrawable(drawable);
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        } catch (IOException e) {
            Log.e(TAG, "Cannot decode image", e);
        }
    }
}
