/*
 * Saves a bitmap as a JPEG under a fixed folder on external storage, then asks the media scanner
 * to index the file so it appears in the gallery.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * 保存图片
     *
     * @param context 上下文应用
     * @param bitmap  图片源
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "QuickStores" + File.separator + "pay";
        //创建目录
        File filePic;
        File fileDir = new File(savePath);
        // The result of mkdirs is not checked. If the directory still does not exist, opening the
        // stream throws IOException and the method returns false.
        if (!fileDir.exists()) {//如果目录为创建
            fileDir.mkdirs();//创建目录
        }
        //保存图片
        String fileName = System.currentTimeMillis() + ".jpg";
        // The file name is the current time in milliseconds, so saves made in different
        // milliseconds get distinct files.
        filePic = new File(savePath, fileName);
        try {
            boolean isSuccess;
            // The stream is closed even when compress or flush throws. The return value is
            // compress's result at quality 60, and the scan broadcast is sent whether or not
            // compress succeeded.
            try (FileOutputStream fos = new FileOutputStream(filePic)) {
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);//第二个参数括号里面的值，表示保存图片的质量
                fos.flush();
            }
            Uri uri = Uri.fromFile(filePic);//创建URI
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);//发送广播
            return isSuccess;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


}
