/*
 * Loads images from content URIs into bitmaps kept under a size budget, corrects their rotation,
 * and either returns them or saves them as PNG files. It also creates, updates and deletes image
 * rows in the shared MediaStore. Rotation comes from the ORIENTATION column read by
 * readPictureDegree, which updateImage fills from the EXIF tag. There are two shrink paths:
 * getLimitedBitmapVaguely picks a power-of-two sample size before decoding, while
 * getLimitedDiskBitmap rescales an already decoded bitmap until its PNG encoding fits.
 * createImageUri stores a relative path on API 29 and later, and an absolute file path below that.
 */
package com.vellelia.yeslibrary.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.device.AttachmentHelper;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/*
 * MediaStore 兼容性类（与android版本相关），API 29以上与以下需要分别处理
 */
public class MediaStoreCompat {

    //缓存文件存放目录
    public static final String IMAGE_TEMP_DIRECTORY_NAME = "ImageTemp";

    /*
     * 保存本地URI文件到指定文件
     * localPath: 本地文件路径
     * maxKB：长度最大值
     * 本函数会删除已存在的文件！
     * 如果不需要进行文件大小调整，请设定maxKB=0
     */
    public static void saveLocalUriToFile(Context context,Uri localPath, File file, int maxKB) throws IOException {
        //创建缓存目录
        File parent = file.getParentFile();
        // Parent directories are created and any existing target is removed first, so the target
        // is gone even when decoding later fails or yields no bitmap.
        if (!parent.exists()) {
            parent.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }

        //获取bitmap（内存中）
        InputStream input = null;
		Bitmap bitmap = null;
        // Any failure while opening or decoding is logged and rethrown as an unchecked exception
        // carrying a localized not-found message with the URI path.
        try {
            input = context.getContentResolver().openInputStream(localPath);
            bitmap = BitmapFactory.decodeStream(input); //获取文件
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            throw new RuntimeException(I18nStringUtil.getString(context,R.string.FileNotFound,localPath.getPath()));
        }finally {
            if (input!=null) {
                input.close();
            }
        }

        //如果bitmap为空，直接返回
        if (bitmap == null){
            return;
        }

        //缓存文件
        if (maxKB>0){
            // maxKB is converted to bytes, and this shrink measures PNG-encoded size, not memory
            // size.
            bitmap = getLimitedDiskBitmap(bitmap,maxKB*1024);
        }
        // Rotation runs after shrinking, so only the smaller bitmap is rotated.
        int de = readPictureDegree(context, localPath); //读取角度信息
        bitmap = rotatingImageView(de,bitmap);    //通过角度旋转位图
        if (bitmap == null){
            return;
        }

        //保存文件
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }finally {
            if (out!=null) {
                out.close();
            }
        }
    }

    /*
     * 获得指定容量byteNum的，近似的Bitmap
     */
    private static Bitmap getLimitedBitmapVaguely(Context context,Uri localPath, int maxByte) throws IOException {
        //获取bitmap大小信息（不用获得bitmap）
        InputStream input = null;
        Bitmap bitmap;
        try {
            input = context.getContentResolver().openInputStream(localPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode reads only the dimensions; the stream is consumed by it, so it is
            // closed and reopened below for the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, options);
            if (input != null) {
                input.close();
            }
            int w = options.outWidth;
            int h = options.outHeight;

            // Size assumes 4 bytes per pixel, and the side factor is the square root of the area
            // ratio rounded up to a power of two. Example: 4000x3000 gives 48,000,000 bytes; with
            // maxByte 1,048,576 the ratio is about 45.8, its root about 6.77, rounded up to 8, so
            // decoding happens at 500x375.
            double scale = 1.0;
            double size = w * h * 4;
            if (maxByte > 0 && size > maxByte) {
                double i = size / maxByte;
                scale = Math.sqrt(i);
            }
            scale = Math.pow(2.0, Math.ceil(Math.log(scale) / Math.log(2.0))); // 取不小于scale的2的幂

            //获得Bitmap
            input = context.getContentResolver().openInputStream(localPath);
            // A factor of 1, which results when there is no limit or the image is already small
            // enough, decodes at full size with default options.
            if (scale >= 2) {
                options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inSampleSize = (int) scale;
                bitmap = BitmapFactory.decodeStream(input, null, options); // 按采样率解码
            } else {
                bitmap = BitmapFactory.decodeStream(input);
            }
        }finally{
            if (input != null) {
                input.close();
            }
        }
        return bitmap;
    }

    /*
     * 获得指定容量byteNum的，精准的Bitmap，从内存中bitmap进行处理
     * bitmap需要回收！
     */
    private static Bitmap getLimitedDiskBitmap(Bitmap bitmap, int maxByte) throws IOException {
        if (maxByte<=0){ //如果小于等于0，直接返回之前的bitmap
            return bitmap;
        }
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();

            //计算bitmap的压缩率
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The PNG byte count is the measure, and the side factor is the square root of maxByte
            // over it, so a 4 MB encoding against a 1 MB limit halves each side.
            int realSize = out.toByteArray().length;
            float scale = (float)Math.sqrt( (float)maxByte/realSize);

            //根据压缩率进行缩放
            if (scale< 1) {
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                Bitmap ret = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // The bitmap passed in is recycled once a new one exists, so callers must not use
                // their argument afterwards.
                if (ret!=bitmap){
                    bitmap.recycle(); //回收之前生成的bitmap
                }
                // Encoded size does not fall exactly with pixel count, so the check repeats on the
                // result until the factor reaches 1 or more.
                return getLimitedDiskBitmap(ret,maxByte);
            }
        }finally {
            if (out!=null) {
                out.close();
            }
        }
        return bitmap;
    }

    /*
     * 获得Image的Uri的方法
     */
    public static Uri createImageUri(Context context,String type) {
        // The current time in milliseconds becomes the base name, and type serves as both the
        // extension and the key for the MIME type.
        String fileName = String.valueOf(System.currentTimeMillis());
        return createImageUri(context,fileName,type);
    }

    public static Uri createImageUri(Context context, String fileName, String type) {
        //创建空文件
        String name = fileName + '.' + type;
        // The folder under the public Pictures directory is created on every API level, though its
        // absolute path is stored only below API 29.
        File parent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        parent = new File(parent, "Yigo");
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File f = new File(parent, name);

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // From API 29 the MediaStore places the file by RELATIVE_PATH; earlier levels take the
        // absolute path in the DATA column.
        if (Build.VERSION.SDK_INT >= 29) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Yigo");
        } else {
            contentValues.put(MediaStore.Images.Media.DATA, f.getPath());
        }
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, AttachmentHelper.getMIMEType(type));

        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    public static void updateImage(Context context, Uri uri) {
        //读取角度信息
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor == null)
                return;
            ExifInterface exif = new ExifInterface(descriptor.getFileDescriptor());
            // Only the three pure rotation tags map to degrees; normal, missing and mirrored
            // orientations all become 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degree;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
            ContentValues cv = new ContentValues();
            // This column is what readPictureDegree reads back when the image is later loaded.
            cv.put(MediaStore.Images.Media.ORIENTATION, degree);
            context.getContentResolver().update(uri, cv, null, null);
        }catch (Exception e) {
            LogUtils.printStackTrace(e);
        }finally {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException e) {
                    LogUtils.printStackTrace(e);
                }
            }
        }
    }

    //删除uri
    public static void deleteImageUri(Context context,Uri uri) {
        try {
            context.getContentResolver().delete(uri, null, null);
        }catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    /*
     * 读取图片的旋转角度
     */
    private static int readPictureDegree(Context context,Uri uri) {
        int de = 0;
        Cursor cursor = null;
        try {
            String[] columns = {MediaStore.Images.Media.ORIENTATION};
            // Falls back to 0 when the query gives no cursor or no row; exceptions from the query
            // itself are not caught here and reach the caller.
            cursor = context.getContentResolver().query(uri,columns,null, null, null);
            if (cursor != null) {
                if (cursor.getColumnCount() > 0 && cursor.moveToFirst()){
                    de = cursor.getInt(0);
                }
            }
        }
        finally {
            if (cursor!=null) {
                cursor.close();
            }
        }
        return de;
    }

    /*
     * 旋转bitmap到指定角度
     */
    private static Bitmap rotatingImageView(int angle, Bitmap bitmap) {
        if (bitmap==null){
            return null;
        }
        //旋转图片 动作
        Matrix matrix = new Matrix();
        // The rotated copy is built with filtering on; for 90 or 270 degrees its width and height
        // swap.
        matrix.postRotate(angle);
        LogUtils.println("angle2=" + angle);
        // 创建新的图片
        return Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    public static @Nullable
    Bitmap getBitmapVaguely(Context context, Uri localPath,int maxKB) {
        int de;
        // Returns null when decoding throws IOException; the degree is read before decoding, and
        // maxKB becomes bytes for the 4-bytes-per-pixel estimate.
        try {
            //读取角度信息
            de = readPictureDegree(context,localPath);
            //获取从uri指定的，近似的bitmap（简单处理）
            Bitmap btm = getLimitedBitmapVaguely(context, localPath,maxKB*1024);
            btm = rotatingImageView(de,btm);    //通过角度旋转位图
            return btm;
        } catch (IOException e) {
            LogUtils.printStackTrace(e);
            return null;
        }
    }

    //bitmap直接按字节进行压缩，减少流量
    public static @NonNull Bitmap getBitmapExactly(@NonNull Bitmap bitmap,int maxKB){
        // The bitmap shrinks only when maxKB is positive and its byte value is below getByteCount.
        // Both sides scale by the same ratio, the square root of maxKB*1024 / getByteCount.
        long maxByte = maxKB * 1024L;
        // The long product keeps a large maxKB from overflowing int.
        if (maxByte<bitmap.getByteCount() && maxKB>0){
            double scale = Math.sqrt((double) maxByte / bitmap.getByteCount());
            // Example: a 1000x1000 bitmap is 4,000,000 bytes; with maxKB 1000 the factor is about
            // 0.506, and truncation gives 505x505.
            int width = (int) (bitmap.getWidth() * scale);
            int height = (int) (bitmap.getHeight() * scale);
            // OPTIONS_RECYCLE_INPUT recycles the source, so the argument is unusable once a
            // thumbnail is returned.
            return ThumbnailUtils.extractThumbnail(bitmap, width, height,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }else{
            return bitmap;
        }
    }

}
