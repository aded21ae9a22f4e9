/*
 * Downloads one URL into a file. The constructor joins its string pieces into the URL. The shorter
 * doRequest overloads pass a null listener and a timeout of -1 to the full version. That version
 * recreates the file, opens the connection, copies the body in 64 KiB chunks and reports the total
 * length and a running byte count to the optional listener.
 */
package com.vellelia.yeslibrary.app;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class HttpURLDownload {
    private final URL url;

    public HttpURLDownload(String... url) throws MalformedURLException {
        StringBuilder sb = new StringBuilder();
        for (String s: url) {
            sb.append(s);
        }
        this.url = new URL(sb.toString());
    }

    public void doRequest(File saveFile) throws IOException {
        doRequest(saveFile, null);
    }

    public void doRequest(File saveFile, @Nullable ProgressListener listener) throws IOException {
        doRequest(saveFile, listener, -1);
    }

    public void doRequest(File saveFile, @Nullable ProgressListener listener, int timeout) throws IOException {
        // The file is deleted and recreated empty before connecting, so a failed request leaves an
        // empty or partial file behind.
        if (saveFile.exists()) {
            saveFile.delete();
        }
        saveFile.getParentFile().mkdirs();
        saveFile.createNewFile();
        URLConnection connection = url.openConnection();
        // The timeout is in milliseconds. Zero or a negative value, including the -1 default,
        // keeps the connection's own timeouts.
        if (timeout > 0) {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
        }
        if (listener != null) {
            // Requesting identity encoding means the content length and the bytes read count the
            // same uncompressed data for progress reporting.
            connection.setRequestProperty("Accept-Encoding", "identity");
        }
        InputStream in = null;
        FileOutputStream stream = new FileOutputStream(saveFile);
        try {
            in = connection.getInputStream();
            if (listener != null) {
                // getContentLength returns -1 when the server sends no length.
                listener.max(connection.getContentLength());
            }
            int count;
            byte[] buff = new byte[1024 * 64];
            int currentLength = 0;
            while ((count = in.read(buff)) != -1) {
                stream.write(buff, 0, count);
                stream.flush();
                // currentLength is cumulative, so progress receives bytes written so far, not the
                // size of each chunk.
                currentLength += count;
                if (listener != null) {
                    listener.progress(currentLength);
                }
            }
        } finally {
            stream.close();
            if (in != null) {
                in.close();
            }
        }
    }

    public interface ProgressListener {
        void max(int length);
        void progress(int current);
    }
}
