/*
 * Collects process deploy-info entries under the "DeployInfoCollection" tag. It creates a
 * MetaProcessDeployInfo child only for the "DeployInfo" tag and can render itself as an XML-like
 * text block.
 */
package com.vellelia.yeslibrary.meta.bpm.total;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

public class MetaProcessDeployInfoCollection extends AbstractBPMCollection<MetaProcessDeployInfo>
{
    /**
     * DeployInfoCollection的TAG名
     */
    public static final String TAG_NAME="DeployInfoCollection";//TAG 标签名

    /*
     * 
     * 根据tagname  去创建子元素的java对象
     */  
    protected MetaProcessDeployInfo createChildMetaElement(String tagName)
    {
        // Matching is case-insensitive; any other tag returns null.
        MetaProcessDeployInfo child=null;
        if(tagName.equalsIgnoreCase("DeployInfo"))
        {
            child=new MetaProcessDeployInfo();
        }
        return child;
    }

    /** 
     * 返回当前元素对应的标签名
     * @return
     */
    @Override
    public String getTagName()
    {
        return TAG_NAME;
    }

    /** 
     * 创建一个新的同类元素
     * @return
     */
    @Override
    public AbstractMetaObject newInstance()
    {
        return new MetaProcessDeployInfoCollection();
    }
    /**
     * Writes the opening tag line, then each entry prefixed by two spaces and written by its
     * appendString, then the closing tag. An empty collection yields just the two tag lines.
     */
    public String toString()
    {
        StringBuilder sb=new StringBuilder();
        sb.append("<");
        sb.append(TAG_NAME);
        sb.append(">\n");
        for (MetaProcessDeployInfo deployInfo:this)
        {
            sb.append("  ");
            deployInfo.appendString(sb);
        }
        sb.append("</");
        sb.append(TAG_NAME);
        sb.append(">\n");
        return sb.toString();
    }
}
