/*
 * Client-side file transfer that uploads attachments and images and downloads attachments and data
 * files through the "/attach" endpoint of the app URL. Each method builds a fresh
 * HttpClientRequest, so no request state is shared between calls. The only shared state is the URL
 * and the encoding flag, both set once in the constructor. Downloads read the response's checkCode
 * header after the request returns and store its numeric value in the caller's MutableLong.
 */
package com.vellelia.yeslibrary.proxy;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.ServerVersion;
import com.vellelia.yeslibrary.common.util.FileHelper;
import com.vellelia.yeslibrary.common.util.MediaStoreCompat;
import com.vellelia.yeslibrary.common.util.MutableLong;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;

import org.apache.http.Header;

public class RemoteFileServiceProxy implements IFileServiceProxy {
    private static final String FILE_END = "/attach";
    private final IAppProxy proxy;
    private final String url;
    private final Boolean isNeedEncoded;

    public RemoteFileServiceProxy(IAppProxy proxy) {
        this.proxy = proxy;
        this.url = proxy.getAppData().getUrl();
        // Download paths are URL-encoded only when the server version check for "2.0.2" passes
        this.isNeedEncoded = ServerVersion.checkVersion(proxy, "2.0.2");
    }

    @Override
    public String uploadAttachmentOnly(IForm parentForm, String formKey, File attachmentFile, String referFilePath) throws Exception {
        HttpClientRequest request = new HttpClientRequest(this.proxy, this.url, FILE_END);
        // The oid comes from the parent form's document, so parentForm must have one. The File
        // object itself is passed, and the reply is cast to String.
        return (String) request.doRequest(new Object[][]{
                {"service", "UploadAttachment"},
                {"cmd", "UploadAttachmentOnly"},
                {"formKey", formKey},
                {"oid", "" + parentForm.getDocument().getOID()},
                {"file", attachmentFile},
                {"filePath", referFilePath},

        });
    }

    @Override
    public String uploadImage(Context context, String formKey, long oid, String imageName, ContentResolver resolver, Uri localFilePathUri, int size, boolean isFixName, boolean updateDB, String componentKey, int compressMaxWidth, int compressMaxHeight, ProgressOutputEntity.ProgressListener listener) throws Exception {
        // Names without a dot get ".png" appended, for example "photo" becomes "photo.png", while
        // "a.jpg" is kept as is.
        if(!imageName.contains(".")) {
            imageName = imageName + ".png";
        }
        // The image behind the Uri is first copied into a file under an ImageTemp folder of the
        // external cache, and that file is what gets uploaded.
        File parent = new File(context.getExternalCacheDir(), "ImageTemp");
        File f = new File(parent, imageName);
        try {
            MediaStoreCompat.saveLocalUriToFile(context, localFilePathUri, f, size);
            HttpClientRequest request = new HttpClientRequest(this.proxy, this.url, FILE_END);
            request.setProgressListener(listener);
            return (String) request.doRequest(new Object[][]{
                    {"service", "UploadImage"},
                    {"fileName", imageName},
                    {"isFixName", isFixName},
                    {"formKey", formKey},
                    {"oid", "" + oid},
                    {"file", f},
                    {"updateDB", updateDB},
                    {"compressWidth", compressMaxWidth},
                    {"compressHeight", compressMaxHeight},
                    {"componentKey", componentKey},
            });
        } finally {
            // The whole ImageTemp folder is deleted in finally, so the temp copy is removed
            // whether the copy or the upload succeeds or throws.
            FileHelper.deleteFile(parent);
        }

    }


    @Override
    public InputStream downloadAttachment(String formKey, String filePath, Long version, MutableLong lastModifiedVersion) throws Exception {
        HttpClientRequest request = new HttpClientRequest(this.proxy, this.url, FILE_END);
        // With the encoding flag set, the path is URL-encoded as UTF-8, for example "a b/c.txt"
        // becomes "a+b%2Fc.txt". A null version is sent as an empty checkCode.
        InputStream result = (InputStream) request.doRequest(new Object[][]{
                {"service", "DownloadAttachment"},
                {"formKey", formKey},
                {"path", this.isNeedEncoded ? URLEncoder.encode(filePath, "UTF-8") : filePath},
                {"checkCode", version == null ? "" : version}
        });
        // The header is read from the response kept by this request object, so this must come
        // after doRequest.
        Header header = request.getResponse().getFirstHeader("checkCode");
        String lastm = header == null ? "" : header.getValue();
        // Without a checkCode header the stream is not handed out
        if (!TextUtils.isEmpty(lastm)) {
            // A non-numeric checkCode closes the stream before rethrowing, so no open stream is
            // left behind on that failure.
            try {
                lastModifiedVersion.value = Long.parseLong(lastm);
            } catch (NumberFormatException e) {
                if (result != null) {
                    result.close();
                }
                throw e;
            }
            return result;
        }
        // In this case the stream is closed here and null is returned, with lastModifiedVersion
        // keeping its old value.
        if (result != null) {
            result.close();
        }
        return null;
    }


    @Override
    public InputStream downloadDataFile(String formKey, String filePath, @Nullable Long version, MutableLong lastModifiedVersion) throws Exception {
        HttpClientRequest request = new HttpClientRequest(this.proxy, this.url, FILE_END);
        InputStream result = (InputStream) request.doRequest(new Object[][]{
                {"service", "DownloadDataFile"},
                {"formKey", formKey},
                {"path", this.isNeedEncoded ? URLEncoder.encode(filePath, "UTF-8") : filePath},
                {"checkCode", version == null ? "" : version}
        });
        Header header = request.getResponse().getFirstHeader("checkCode");
        String lastm = header == null ? "" : header.getValue();
        // Unlike downloadAttachment, the stream is returned even when the header is missing or
        // empty, and lastModifiedVersion is then left untouched.
        if (!TextUtils.isEmpty(lastm)) {
            lastModifiedVersion.value = Long.parseLong(lastm);
        }
        return result;
    }


}
