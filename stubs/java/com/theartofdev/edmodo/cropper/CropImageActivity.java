// Stand-in for com.theartofdev.edmodo:android-image-cropper 2.8 (not served in any version here):
// instead of the library's interactive crop screen, it crops the largest centred area of the
// requested aspect ratio (the whole image when the ratio is not fixed), writes it as a JPEG to the
// cache directory and returns its file URI, as the library does, with RESULT_OK.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        CropImage.ActivityResult result;
        try {
            Uri cropped = crop(source, intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 1),
                    intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1),
                    intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false));
            result = new CropImage.ActivityResult(source, cropped, null);
        } catch (Exception e) {
            result = new CropImage.ActivityResult(source, null, e);
        }
        setResult(result.isSuccessful() ? RESULT_OK : RESULT_CANCELED,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        finish();
    }

    private Uri crop(Uri source, int aspectX, int aspectY, boolean fixAspect) throws IOException {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("Not an image: " + source);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (fixAspect && aspectX > 0 && aspectY > 0) {
            // The widest area of the ratio that fits, e.g. 1:1 of 400x300 is 300x300.
            if ((long) width * aspectY > (long) height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
