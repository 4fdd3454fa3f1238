package mellero.monish.vistotr_pass.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The photo steps of the additional visitors screen: resize so the longer side is scaleSize,
 * compress to a JPEG of at most 100 KB where possible, and encode it as Base64. Camera photos are
 * also saved under Visitors/AdditionalVisitorsImages on the external storage.
 */
public class AdditionalVisitorsImageUtils {
    private static final int MAX_IMAGE_SIZE = 100 * 1024; // 100 KB

    public static class BitmapAndBase64 {
        public final Bitmap bitmap;
        public final String base64;

        BitmapAndBase64(Bitmap bitmap, String base64) {
            this.bitmap = bitmap;
            this.base64 = base64;
        }
    }

    /**
     * Reads the camera thumbnail from the "data" extra. Returns null when there is none.
     */
    public static BitmapAndBase64 captureImage(Context context, Intent data, int scaleSize) {
        Bundle extras = data.getExtras();
        Bitmap bitmap = (Bitmap) extras.get("data");
        if (bitmap == null) {
            return null;
        }
        bitmap = resizeImage(bitmap, scaleSize);
        byte[] imageBytes = compressImage(bitmap);
        saveImageToFile(imageBytes);
        return new BitmapAndBase64(bitmap, Base64.encodeToString(imageBytes, Base64.DEFAULT));
    }

    /**
     * Loads the picked image. Unlike a camera photo it is not saved to storage. Returns null when
     * there is no result or the image cannot be read.
     */
    public static BitmapAndBase64 selectImageFromGallery(Context context, Intent data, int scaleSize) {
        if (data == null) {
            return null;
        }
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
            bitmap = resizeImage(bitmap, scaleSize);
            byte[] imageBytes = compressImage(bitmap);
            return new BitmapAndBase64(bitmap, Base64.encodeToString(imageBytes, Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * JPEG from quality 90 down in steps of 5 until at most MAX_IMAGE_SIZE; the last try (quality
     * 5) is returned even if still larger.
     */
    private static byte[] compressImage(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 90;
        do {
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            quality -= 5;
        } while (stream.size() > MAX_IMAGE_SIZE && quality > 0);
        return stream.toByteArray();
    }

    private static void saveImageToFile(byte[] imageBytes) {
        String storePath = Environment.getExternalStorageDirectory() + "/Visitors";
        String storePathDir = storePath + "/AdditionalVisitorsImages";
        File file = new File(storePathDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File outFile = new File(file, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream outputStream = new FileOutputStream(outFile)) {
            outputStream.write(imageBytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the longer side to scaleSize and keeps the aspect ratio; a square becomes
     * scaleSize x scaleSize. Small thumbnails are enlarged.
     */
    private static Bitmap resizeImage(Bitmap bitmap, int scaleSize) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int resizedWidth = scaleSize;
        int resizedHeight = scaleSize;
        if (originalHeight > originalWidth) {
            resizedWidth = (int) (resizedHeight * ((float) originalWidth / (float) originalHeight));
        } else if (originalWidth > originalHeight) {
            resizedHeight = (int) (resizedWidth * ((float) originalHeight / (float) originalWidth));
        }
        return Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, false);
    }
}
