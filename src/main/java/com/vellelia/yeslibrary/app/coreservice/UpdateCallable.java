/*
 * Brings the local metadata files in line with the server. call() downloads the server's MD5
 * manifest and compares it with the hashes recorded in the Config.md5 preferences. It deletes
 * local files that are gone or changed, then downloads new and changed files, recording each new
 * hash and flagging the path in DownloadMeta.list. downloadConfigFile performs every transfer as a
 * multipart POST to the /attach endpoint, and fileSave writes the response body to disk. Progress
 * goes to the optional ProgressPublish, and any failure surfaces as an exception from call().
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.MD5Helper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.proxy.SSLHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;

class UpdateCallable implements Callable<Boolean> {

    private Context context;
    // Null when the caller wants no progress (SyncRunnable); nothing is published then.
    @Nullable
    private ProgressPublish publish;
    private String urlString;
    private int timeout;
    private final SharedPreferences metaMD5;
    private final SharedPreferences downloadEdit;
    /**
     * Paths to delete locally: those recorded but absent from the server manifest, or recorded
     * with a different hash.
     */
    private final Set<String> deleteSet;
    /**
     * Paths to fetch, each mapped to the server hash it must match.
     */
    private final Map<String, String> downloadSet;

    UpdateCallable(Context context, @Nullable ProgressPublish publish, String urlString, int timeout) {
        this.publish = publish;
        this.urlString = urlString;
        this.timeout = timeout;
        this.context = context;
        metaMD5 = context.getSharedPreferences("Config.md5", Context.MODE_PRIVATE);
        downloadEdit = context.getSharedPreferences("DownloadMeta.list", Context.MODE_PRIVATE);
        deleteSet = new HashSet<>();
        downloadSet = new HashMap<>();
    }

    @Override
    public Boolean call() throws Exception {
        if (publish != null) {
            publish.publishMessage(I18nStringUtil.getString(context,R.string.init_meta_update_begin));
        }
        File root = AppProxyHelper.getSolutionPath(context);
        IAppProxy appProxy = DefaultApplication.getAppProxy(context);
        String appKey = appProxy.getAppData().getAppKey();
        String childFilePath;
        if (TextUtils.isEmpty(appKey)) {
            childFilePath = "Config.md5";
        } else {
            childFilePath = appKey + ".md5";
        }
        File serverConfig = new File(root,childFilePath);
        //下载最新的配置信息
        downloadConfigFile(childFilePath, serverConfig);
        // The manifest's own hash is kept in the app data, apart from the per-file hashes parsed
        // next.
        String md5md5 = MD5Helper.getMD5(serverConfig);
        appProxy.getAppData().setMd5(md5md5);
        Map<String, String> md5Map = CoreServiceUtils.getMD5(serverConfig);

        // Example: local {a.xml:1, b.xml:2, c.xml:3} and server {a.xml:1, b.xml:9, d.xml:4}. Here
        // a matches and is skipped, b goes to both sets with hash 9, and c goes to deleteSet only.
        // After putAll, d is added for download, giving 2 + 2 = 4 progress steps.
        for (Map.Entry<String, ?> entry : metaMD5.getAll().entrySet()) {
            String path = entry.getKey();
            String md5 = entry.getValue().toString();
            if (!md5Map.containsKey(path)) {
                deleteSet.add(path);
            } else {
                // Removing matched paths leaves md5Map holding only server entries with no local
                // record.
                String serverMd5 = md5Map.remove(path);
                if (!serverMd5.equals(md5)) {
                    deleteSet.add(path);
                    downloadSet.put(path, serverMd5);
                }
            }
        }
        // Everything still in md5Map is new to this device and is downloaded.
        downloadSet.putAll(md5Map);
        int progress = 0;
        if (publish != null) {
            publish.publish(I18nStringUtil.getString(context,R.string.init_meta_update_begin), deleteSet.size() + downloadSet.size(), progress);
        }
        // Deletion runs before download because a changed path is in both sets. Reversing the
        // loops would delete the freshly downloaded file.
        for (String path : deleteSet) {
            if (publish != null) {
                publish.publishMessage(I18nStringUtil.getString(context,R.string.init_meta_delete_local_file,path));
            }
            deleteMetaFile(context, path);
            // Dropping the record means that, if the download below fails, the next update sees
            // the path as new and fetches it again.
            metaMD5.edit().remove(path).apply();
            progress++;
            if (publish != null) {
                publish.publishCurrentProgress(progress);
            }
        }
        for (String path : downloadSet.keySet()) {
            String md = downloadSet.get(path);
            if (publish != null) {
                publish.publishMessage(I18nStringUtil.getString(context,R.string.init_meta_download_file, path));
            }
            File saveFile = new File(root,path);
            // A manifest path that resolves outside the solution directory, such as "../x", aborts
            // the whole update before any request for it.
            if (!isInsideRoot(root, saveFile)) {
                throw new RuntimeException(I18nStringUtil.getString(context,R.string.init_meta_download_file_error, path));
            }
            downloadConfigFile(path, saveFile);
            // Only .xml files are checked against the expected hash. A mismatch deletes the file
            // and throws, leaving no record, so the next run fetches it again.
            if(path.endsWith(".xml")) {
                boolean re = MD5Helper.checkFile(saveFile, md);
                if (!re) {
                    saveFile.delete();
                    throw new RuntimeException(I18nStringUtil.getString(context,R.string.init_meta_download_file_error, path));
                }
            }
            // The hash is recorded only after a successful download and check.
            metaMD5.edit().putString(path, md).apply();
            downloadEdit.edit().putBoolean(path, true).apply();
            progress++;
            if (publish != null) {
                publish.publishCurrentProgress(progress);
            }
        }

        if (publish != null) {
            // Ends with 1 of 1 so the receiver shows completion whatever the earlier step count
            // was.
            publish.publish(I18nStringUtil.getString(context,R.string.init_meta_update_end), 1, 1);
        }
        return true;
    }

    /**
     * Posts the form fields service=DownloadConfigFile and filePath to urlString + "/attach" and
     * saves the body to saveFile. Any failure, including a non-200 status or a missing file, is
     * logged and rethrown as one generic network error, so callers see only that message.
     */
    private void downloadConfigFile(String filePath, File saveFile) throws Exception {
        Object[][] paras = new Object[][]{
                {"service", "DownloadConfigFile"},
                {"filePath", filePath},
        };
        HttpURLConnection conn = null;
        OutputStream out = null;

        try {
            conn = (HttpURLConnection) new URL(urlString + "/attach").openConnection();
            conn.setDoOutput(true); //doOutput默认为false, 只允许读,不允许写
            conn.setUseCaches(false); //不缓存数据
            // Both values are in milliseconds. The connect timeout limits connecting, and the read
            // timeout limits each blocking read, not the whole transfer.
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);

            //请求方式
            conn.setRequestMethod("POST");
            // This boundary must match the one written by addStringParams and endParams, or the
            // server cannot split the parts.
            conn.setRequestProperty("Content-Type", "multipart/form-data; BOUNDARY=-------yigo-mobile-attach-request");
            conn.setRequestProperty("Charsert", "UTF-8");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("accept-encoding", "gzip");
            conn.addRequestProperty("accept-encoding", "deflate");
            SSLHelper.checkSSLTrust(context, conn, urlString);


            out = conn.getOutputStream();
            for (Object[] param : paras) {
                addStringParams(out, param[0].toString(), param[1].toString());
            }
            endParams(out);
            //获取服务器返回的状态
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new RuntimeException(context.getString(R.string.exc_network_unknow));
            }
            fileSave(conn, saveFile);
            // Success also requires the file to be present after the request.
            if (!saveFile.exists()) {
                throw new RuntimeException(context.getString(R.string.exc_network_unknow));
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            throw new RuntimeException(context.getString(R.string.exc_network_unknow));
        } finally {
            try {
                if (out != null) {
                    out.close();
                }

            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    /**
     * Creates missing parent directories and the file, then copies the response in 64 KiB chunks,
     * unwrapping it first when Content-Encoding mentions gzip.
     */
    private void fileSave(HttpURLConnection conn, File saveFile) throws Exception {
        String contentEncoding = conn.getContentEncoding();
        InputStream is = conn.getInputStream();

        if (!saveFile.getParentFile().exists()) {
            saveFile.getParentFile().mkdirs();
        }
        if (!saveFile.exists()) {
            saveFile.createNewFile();
        }
        // Opening without append truncates an existing file, so a shorter download leaves none of
        // the old bytes behind.
        FileOutputStream fileOutputStream = new FileOutputStream(saveFile);  //文件输出流
        try {
            if (contentEncoding != null && contentEncoding.contains("gzip")) {
                is = new GZIPInputStream(is);
            }
            byte[] buf = new byte[65536];
            int ch = -1;
            while ((ch = is.read(buf)) != -1) {
                //往缓冲区中写数据
                fileOutputStream.write(buf, 0, ch);
                fileOutputStream.flush();
            }
        } finally {
            try {
                is.close();
                fileOutputStream.close();
            } catch (Exception throwable) {
                LogUtils.printStackTrace(throwable);
            }
        }
    }

    /**
     * Writes one form part: the boundary line, the Content-Disposition header, a blank line and
     * the value. The PrintWriter is flushed but not closed, because closing it would close out
     * before later parts and the end marker are written.
     */
    private void addStringParams(OutputStream out, String name, String value) {
        PrintWriter pw = new PrintWriter(out, true);

        pw.printf("--%s\r\n", "-------yigo-mobile-attach-request");
        pw.printf("Content-Disposition: form-data; name=\"%s\"\r\n", name);
        pw.print("\r\n");
        pw.printf("%s\r\n", value);
        pw.flush();
    }


    /**
     * The closing delimiter is the boundary followed by "--", which ends the multipart body.
     */
    private void endParams(OutputStream out) {
        PrintWriter pw = new PrintWriter(out);

        pw.printf("--%s--\r\n", "-------yigo-mobile-attach-request");
        pw.print("\r\n");
        pw.flush();
    }

    /**
     * Deletes only files inside the solution directory. An IOException from resolving the path is
     * logged, and a failed delete is not reported.
     */
    private void deleteMetaFile(Context context, String path) {
        File root = AppProxyHelper.getSolutionPath(context);
        File f = new File(root, path);
        try {
            if (isInsideRoot(root, f)) {
                f.delete();
            }
        } catch (IOException e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The separator is appended
     * so that a sibling such as /data/sol2 does not match root /data/sol. The root itself also
     * fails the test.
     */
    private static boolean isInsideRoot(File root, File f) throws IOException {
        String base = root.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return f.getCanonicalPath().startsWith(base);
    }
}
