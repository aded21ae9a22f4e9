package com.vellelia.yeslibrary.common.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip archive helpers.
 */
public class ZipUtils {

    /**
     * Unpacks every entry of the zip stream under destDir (created when missing), keeping the
     * folder structure. The stream is closed at the end.
     */
    public static void decompressZip2File(InputStream zipStream, File destDir) throws IOException {
        ZipInputStream in = new ZipInputStream(zipStream);
        try {
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            String destPath = destDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(destDir, entry.getName());
                if (!(file.getCanonicalPath() + File.separator).startsWith(destPath)) {
                    throw new IOException("Zip entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    FileHelper.saveFile(file, false, in);
                }
                in.closeEntry();
            }
        } finally {
            in.close();
        }
    }
}
