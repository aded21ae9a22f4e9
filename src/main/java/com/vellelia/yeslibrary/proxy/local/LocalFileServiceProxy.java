/*
 * Stores and serves files in a "Data" folder under the solution path, so local mode needs no
 * server. Uploads resolve the form's data object and copy the source into a folder named by the
 * data object key and a document OID. Image uploads can add a time stamp to the name and write the
 * stored path back into the table column bound to a control. Downloads resolve a relative path
 * against the same folder and compare the caller's version with the file's last-modified time,
 * reporting the new time through the MutableLong when they differ. getDataPath gives every method
 * the same root.
 */
package com.vellelia.yeslibrary.proxy.local;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.MediaStoreCompat;
import com.vellelia.yeslibrary.common.util.MutableLong;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.proxy.IFileServiceProxy;
import com.vellelia.yeslibrary.proxy.ProgressOutputEntity;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用于单机模式下的文件相关的服务，所有文件的url默认为：Data/dataObjectKey/dataObjectOID/****.*
 */

public class LocalFileServiceProxy implements IFileServiceProxy {

    /**
     * Supplies the meta factory and the Android context that the path and message lookups use.
     */
    private final IAppProxy proxy;

    public LocalFileServiceProxy(IAppProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public String uploadAttachmentOnly(IForm form, String formKey, File file, String oldFileID) throws Exception {
        // The previous file is removed before the new copy is made; a null or empty ID, a missing
        // path or a directory is skipped without error.
        delete(oldFileID);
        IMetaFactory factory = proxy.getMetaFactory();
        MetaForm metaForm = factory.getMetaForm(formKey);
        MetaDataObject dataObject = MetaUtil.getDataObject(factory, metaForm);
        // The folder is Data/<dataObjectKey>/<OID of the form's document>, so each document keeps
        // its files apart.
        File filePath = new File(getDataPath(), dataObject.getKey() + File.separator + form.getDocument().getOID());
        // The result of mkdirs is ignored, so a folder that already exists is reused.
        filePath.mkdirs();
        int size;
        // 读取文件流并复制到文件路径
        FileInputStream inputStream = new FileInputStream(file);
        try {
            byte[] buffer = new byte[1024];
            // The copy keeps the source file's name, so a same-named file already in the folder is
            // overwritten.
            FileOutputStream outputStream = new FileOutputStream(new File(filePath + File.separator + file.getName()));
            try {
                // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
                while ((size = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, size);
                }
            } finally {
                // 关闭流
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
        // The stored location is not returned; the caller gets an empty string.
        return "";
    }

    @Override
    public String uploadImage(Context context, String formKey, long iFormOid, String iFileName, ContentResolver contentResolver,
                              Uri fileUri, int scale, boolean isKeepName, boolean isUpdate, String iControlKey,
                              int w, int h, ProgressOutputEntity.ProgressListener listener) throws Exception {
        String handFileName = iFileName;
        // A name without a dot gets ".png", e.g. "photo" becomes "photo.png", which also
        // guarantees the lastIndexOf below finds a dot.
        if (!handFileName.contains(".")) {
            handFileName = handFileName + ".png";
        }
        IMetaFactory factory = proxy.getMetaFactory();
        MetaForm metaForm = factory.getMetaForm(formKey);
        MetaDataObject dataObject = MetaUtil.getDataObject(factory, metaForm);
        LocalDataManager.getInstance(proxy).checkDataObjectVersion(dataObject);
        String dataObjectKey = dataObject.getKey();
        // The folder uses the OID passed in rather than a form's document, matching the layout
        // used by uploadAttachmentOnly.
        File filePath = new File(getDataPath(), dataObjectKey + File.separator + iFormOid);
        filePath.mkdirs();
        // 如果不是使用原名，需要给文件名加上时间
        if (!isKeepName) {
            // Splits at the last dot: "x.tar.gz" gives name "x.tar" and extension "gz". The
            // 14-digit yyyyMMddHHmmss stamp goes before the extension, as in "a" + stamp + ".jpg".
            int index = handFileName.lastIndexOf(".");
            String fileName = handFileName.substring(0, index);
            String fileExt = handFileName.substring(index + 1);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            fileName = fileName + sdf.format(new Date()) + "." + fileExt;
            handFileName = fileName;
        }
        // 读取文件流并复制到文件路径
        File file = new File(filePath, handFileName);
        // The scale value is handed to MediaStoreCompat along with the source URI and the target
        // file.
        MediaStoreCompat.saveLocalUriToFile(context, fileUri, file, scale);
        // 需要写返回值，格式为：dataObjectKey/oid/filename， 所以拼接一下就行了
        String path = dataObjectKey + File.separator + iFormOid + File.separator + handFileName;
        // With isUpdate, the path is also saved into the database column bound to the control
        // iControlKey.
        if (isUpdate) {
            // 获取到关联的组件
            MetaComponent component = metaForm.componentByKey(iControlKey);
            // A control that is not a header component is looked up among the detail components.
            if (component == null) {
                component = metaForm.detailComponentByKey(iControlKey);
            }
            MetaTable metaTable = dataObject.getTable(component.getTableKey());
            MetaColumn metaColumn = metaTable.get(component.getColumnKey());
            // 开始更新数据
            String sql = "UPDATE " + metaTable.getBindingDBTableName() + " SET " + metaColumn.getBindingDBColumnName()
                    + "=? WHERE OID=?";
            // The path binds to the first placeholder and iFormOid to the second, so only the row
            // with that OID is changed.
            LocalDataManager.getInstance(proxy).execSql(sql, path, iFormOid);
        }
        return path;
    }

    @Override
    public InputStream downloadAttachment(String formOrDataObjectKey, String refID, Long V, MutableLong resultV) throws Exception {
        File file = new File(getDataPath(), refID);
        if (!file.exists() || !file.isFile()) {
            // A missing path or a directory raises a RuntimeException with a localized "file not
            // found" message.
            throw new RuntimeException(I18nStringUtil.getString(proxy.getContext(), R.string.FileNotFound, refID));
        }
        long lastModified = file.lastModified();
        // A null V means the caller holds no version, e.g. V=1000 with lastModified=2000 sets
        // resultV to 2000; equal values leave resultV unchanged.
        if (V == null || !V.equals(lastModified)) {
            //有更新
            resultV.value = lastModified;
            return new FileInputStream(file);
        } else {
            //没有更新
            return new FileInputStream(file);
        }
    }

    @Override
    public InputStream downloadDataFile(String formKey, String filePath, @Nullable Long vTime, MutableLong resultVtime) throws Exception {
        File file = new File(getDataPath(), filePath);
        if (!file.exists() || !file.isFile()) {
            throw new RuntimeException(I18nStringUtil.getString(proxy.getContext(), R.string.FileNotFound, filePath));
        }
        long lastModified = file.lastModified();
        // Unlike downloadAttachment, a matching version returns null instead of a stream, so a
        // null result means the caller's copy is current.
        if (vTime == null || !vTime.equals(lastModified)) {
            //有更新
            resultVtime.value = lastModified;
            return new FileInputStream(file);
        } else {
            //没有更新
            return null;
        }
    }

    /**
     * The root is recomputed from the context on each call, so it follows the current solution
     * path.
     */
    private File getDataPath() {
        File path = AppProxyHelper.getSolutionPath(proxy.getContext());
        return new File(path, "Data");
    }

    private void delete(@Nullable String oldFileID) {
        if (TextUtils.isEmpty(oldFileID)) {
            return;
        }
        File file = new File(getDataPath(), oldFileID);
        if (!file.exists() || !file.isFile()) {
            return;
        }
        // The boolean result of delete is ignored.
        file.delete();
    }


}
