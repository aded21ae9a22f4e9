/*
 * Holds the metadata of one report template. This includes identity strings (key, caption, bound
 * form key, group), a default flag, page and paper sizes, margins and orientations, and four
 * optional child parts: data source, grid, embed area and watermark. createChildMetaObject turns a
 * child tag name into a new, empty child object and stores it in the matching field.
 * getChildMetaObjects hands the same four fields back in a fixed order. clone makes a copy by
 * copying every scalar and cloning each non-null child, and newInstance supplies an empty report
 * with the field defaults.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.report.embed.MetaReportEmbed;

import java.util.Arrays;
import java.util.LinkedList;

public class MetaReport extends AbstractMetaObject {

    public static final String TAG_NAME = "Report";

    /**
     * Identity strings start empty rather than null, so their getters return "" until a setter
     * changes them.
     */
    private String key = "";
    private String caption = "";
    private String formKey = "";
    private String group = "";

    /**
     * Defaults to true, so a report counts as the default template unless setDefault(false) is
     * called.
     */
    private boolean isDefault = true;

    /**
     * Defaults to false; only setVirtualPage or clone changes it.
     */
    private boolean isVirtualPage = false;

    /**
     * Page and paper IDs both start as "A4", while their widths and heights start at 0. The ID and
     * the numeric size are stored independently, and nothing in this class keeps them consistent.
     */
    private String pageID = "A4";

    private int pageWidth = 0;
    private int pageHeight = 0;
    private String paperID = "A4";
    private int paperWidth = 0;
    private int paperHeight = 0;
    /**
     * Margins are plain ints with no range check, so negative or oversized values are stored as
     * given.
     */
    private int leftMargin = 0;
    private int topMargin = 0;
    private int rightMargin = 0;
    private int bottomMargin = 0;

    /**
     * Page and paper each keep their own orientation code, starting at 0 and never validated.
     */
    private int pageOrientation = 0;
    private int paperOrientation = 0;

    /**
     * The four child parts stay null until a setter or createChildMetaObject assigns them; clone
     * checks each one for null before copying.
     */
    private MetaReportDataSource reportDataSource = null;

    private MetaReportGrid grid = null;

    private MetaReportEmbed embed = null;

    private MetaReportWaterprint waterprint = null;

    /**
     * 设置模版key，为字符串
     *
     * @param key
     */
    public void setKey(String key) {
        // There is no null check, so passing null replaces the empty default and getKey then
        // returns null.
        this.key = key;
    }

    /**
     * 获取模版key
     *
     * @return
     */
    public String getKey() {
        return this.key;
    }

    /**
     * 设置模版Caption，为字符串
     *
     * @param caption
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * 获取模版Caption
     *
     * @return
     */
    public String getCaption() {
        return this.caption;
    }

    /**
     * 设置模版绑定的表单的key，为字符串
     *
     * @param formKey
     */
    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    /**
     * 获取模版绑定的表单的key
     *
     * @return
     */
    public String getFormKey() {
        return this.formKey;
    }

    /**
     * 设置模版的分组信息，为字符串
     *
     * @param group
     */
    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * 获取模版的分组信息
     *
     * @return
     */
    public String getGroup() {
        return this.group;
    }

    /**
     * 设置是否缺省模版，为Boolean值
     *
     * @param isDefault
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * 获取是否缺省模版
     *
     * @return
     */
    public boolean isDefault() {
        return this.isDefault;
    }

    /**
     * 设置是否虚拟纸张，为Boolean值
     *
     * @param virtualPage
     */
    public void setVirtualPage(boolean virtualPage) {
        this.isVirtualPage = virtualPage;
    }

    /**
     * 获取是否虚拟纸张，为Boolean值
     *
     * @return
     */
    public boolean isVirtualPage() {
        return this.isVirtualPage;
    }

    /**
     * 设置纸张ID，为字符串
     *
     * @param pageID
     */
    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    /**
     * 获取纸张ID
     *
     * @return
     */
    public String getPageID() {
        return this.pageID;
    }

    /**
     * 设置纸张宽度，为整型
     *
     * @param pageWidth
     */
    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    /**
     * 获取纸张宽度
     *
     * @return
     */
    public int getPageWidth() {
        return this.pageWidth;
    }

    /**
     * 设置纸张高度，为整型
     *
     * @param pageHeight
     */
    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    /**
     * 获取纸张高度
     *
     * @return
     */
    public int getPageHeight() {
        return this.pageHeight;
    }

    /**
     * 设置纸张ID，为字符串
     *
     * @param paperID
     */
    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    /**
     * 获取纸张ID
     *
     * @return
     */
    public String getPaperID() {
        return this.paperID;
    }


    /**
     * 设置纸张宽度，为整型
     *
     * @param paperWidth
     */
    public void setPaperWidth(int paperWidth) {
        this.paperWidth = paperWidth;
    }

    /**
     * 获取纸张宽度
     *
     * @return
     */
    public int getPaperWidth() {
        return this.paperWidth;
    }

    /**
     * 设置纸张高度，为整型
     *
     * @param paperHeight
     */
    public void setPaperHeight(int paperHeight) {
        this.paperHeight = paperHeight;
    }

    /**
     * 获取纸张高度
     *
     * @return
     */
    public int getPaperHeight() {
        return this.paperHeight;
    }

    /**
     * 设置纸张左页边距，为整型
     *
     * @param leftMargin
     */
    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    /**
     * 获取纸张左页边距
     *
     * @return
     */
    public int getLeftMargin() {
        return this.leftMargin;
    }

    /**
     * 设置纸张上页边距，为整型
     *
     * @param topMargin
     */
    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * 获取纸张上页边距
     *
     * @return
     */
    public int getTopMargin() {
        return this.topMargin;
    }

    /**
     * 设置纸张右页边距，为整型
     *
     * @param rightMargin
     */
    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    /**
     * 获取纸张右页边距
     *
     * @return
     */
    public int getRightMargin() {
        return this.rightMargin;
    }

    /**
     * 设置纸张下页边距，为整型
     *
     * @param bottomMargin
     */
    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    /**
     * 获取纸张下页边距
     *
     * @return
     */
    public int getBottomMargin() {
        return this.bottomMargin;
    }

    /**
     * 设置纸张方向，为整型
     *
     * @param pageOrientation
     */
    public void setPageOrientation(int pageOrientation) {
        this.pageOrientation = pageOrientation;
    }

    /**
     * 获取纸张方向
     *
     * @return
     */
    public int getPageOrientation() {
        return this.pageOrientation;
    }

    /**
     * 设置纸张方向，为整型
     *
     * @param paperOrientation
     */
    public void setPaperOrientation(int paperOrientation) {
        this.paperOrientation = paperOrientation;
    }

    /**
     * 获取纸张方向
     *
     * @return
     */
    public int getPaperOrientation() {
        return this.paperOrientation;
    }

    /**
     * 设置模版的数据源<br>
     * 可以存在多个表格，每一个表格由表格的key进行区分
     *
     * @param reportDataSource
     */
    public void setDataSource(MetaReportDataSource reportDataSource) {
        // Replaces any earlier data source; the previous object is simply no longer referenced by
        // this report.
        this.reportDataSource = reportDataSource;
    }

    /**
     * 获取模版数据源
     *
     * @return
     */
    public MetaReportDataSource getDataSource() {
        return this.reportDataSource;
    }

    /**
     * 设置模版布局
     *
     * @param grid
     */
    public void setGrid(MetaReportGrid grid) {
        this.grid = grid;
    }

    /**
     * 获取模版布局
     *
     * @return
     */
    public MetaReportGrid getGrid() {
        return this.grid;
    }

    /**
     * 设置模版内嵌区域
     *
     * @param embed
     */
    public void setEmbed(MetaReportEmbed embed) {
        this.embed = embed;
    }

    /**
     * 获取模版内嵌区域
     *
     * @return
     */
    public MetaReportEmbed getEmbed() {
        return this.embed;
    }

    /**
     * 设置模版水印
     *
     * @param waterprint
     */
    public void setWaterprint(MetaReportWaterprint waterprint) {
        this.waterprint = waterprint;
    }

    /**
     * 获取模版水印
     *
     * @return
     */
    public MetaReportWaterprint getWaterprint() {
        return this.waterprint;
    }

    /**
     * Returns "Report", the same value as TAG_NAME.
     */
    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Chooses the child by exact, case-sensitive tag comparison: "DataSource" (via
     * MetaReportDataSource.TAG_NAME), "Grid", "Embed" or "Waterprint". The new child overwrites
     * the matching field and is returned, so a repeated tag leaves only the last child attached.
     * The env, doc, node, flag and runType arguments are not used here.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        if (MetaReportDataSource.TAG_NAME.equals(tagName)) {
            this.reportDataSource = new MetaReportDataSource();
            return this.reportDataSource;
        } else if ("Grid".equals(tagName)) {
            this.grid = new MetaReportGrid();
            return this.grid;
        } else if ("Embed".equals(tagName)) {
            this.embed = new MetaReportEmbed();
            return this.embed;
        } else if ("Waterprint".equals(tagName)) {
            this.waterprint = new MetaReportWaterprint();
            return this.waterprint;
        } else {
            // Any other tag, for example "Title", throws MetaException with UNSUPPORTED_TAG_NAME
            // and the tag name as the single argument of its ErrorInfo.
            throw new MetaException(MetaException.UNSUPPORTED_TAG_NAME, new ErrorInfo(R.string.UnsupportedTagName, Arrays.asList(tagName)));
        }
    }

    /**
     * Passes the four children in the fixed order data source, grid, embed, watermark. The fields
     * are handed to addAll2 as they are, including any that are still null.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> nodeList) {
        addAll2(nodeList,
                this.reportDataSource,
                this.grid,
                this.embed,
                this.waterprint);
    }

    /**
     * Builds the copy with the constructor and setters instead of Object.clone. Six strings, two
     * flags and ten ints are copied directly; the strings are immutable, so the copy may share
     * them.
     */
    @Override
    public AbstractMetaObject clone() {
        MetaReport newReport = new MetaReport();

        newReport.setKey(this.key);
        newReport.setCaption(this.caption);
        newReport.setFormKey(this.formKey);
        newReport.setGroup(this.group);
        newReport.setDefault(this.isDefault);
        newReport.setVirtualPage(this.isVirtualPage);
        newReport.setPageID(this.pageID);
        newReport.setPaperID(this.paperID);

        newReport.setPageWidth(this.pageWidth);
        newReport.setPageHeight(this.pageHeight);
        newReport.setPaperWidth(this.paperWidth);
        newReport.setPaperHeight(this.paperHeight);
        newReport.setLeftMargin(this.leftMargin);
        newReport.setTopMargin(this.topMargin);
        newReport.setRightMargin(this.rightMargin);
        newReport.setBottomMargin(this.bottomMargin);
        newReport.setPageOrientation(this.pageOrientation);
        newReport.setPaperOrientation(this.paperOrientation);

        // Each non-null child is replaced by its own clone(), so the copy does not hold the same
        // child objects as this report. A null child stays null in the copy.
        MetaReportDataSource dataSource = null;
        if (this.reportDataSource != null) {
            // MetaReportDataSource.clone() casts its own result to MetaReportDataSource, so this
            // cast cannot fail once that call returns.
            dataSource = (MetaReportDataSource) this.reportDataSource.clone();
        }
        newReport.setDataSource(dataSource);

        MetaReportGrid reportGrid = null;
        if (this.grid != null) {
            reportGrid = (MetaReportGrid) this.grid.clone();
        }
        newReport.setGrid(reportGrid);

        MetaReportEmbed reportEmbed = null;
        if (this.embed != null) {
            reportEmbed = (MetaReportEmbed) this.embed.clone();
        }
        newReport.setEmbed(reportEmbed);

        MetaReportWaterprint reportWaterprint = null;
        if (this.waterprint != null) {
            // No cast is needed here, because MetaReportWaterprint.clone() is declared to return
            // MetaReportWaterprint.
            reportWaterprint = this.waterprint.clone();
        }
        newReport.setWaterprint(reportWaterprint);

        return newReport;
    }

    /**
     * Returns a report with every field at its declared default, such as pageID "A4" and isDefault
     * true, and with no children.
     */
    @Override
    public AbstractMetaObject newInstance() {
        return new MetaReport();
    }

}
