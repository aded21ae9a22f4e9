/*
 * Turns an item filter taken from a form control into a where-clause fragment with bound values
 * over the dictionary's main table. getFilterSQL first resolves the configured MetaFilter through
 * getMetaFilter, using the filter's form, field, item key and index. It then builds either an
 * equality test per field or an OID subquery. The caller's filter values are matched to the
 * configured entries by position.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DictFilterType;
import com.vellelia.yeslibrary.common.def.FilterOptSign;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.common.tools.preparesql.PrepareSQL;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.dictview.MetaDictView;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilterValue;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilter;

import java.util.ArrayList;
import java.util.List;

public class ItemFilterUtil {

    /**
     * Finds the control by key among the form's components, then among its detail components.
     * Returns null when no control or no filter for the item key exists, and also when any
     * exception is raised, after logging it.
     */
    private static MetaFilter getMetaFilter(IAppProxy proxy,String formKey, String fieldKey, String itemKey,
                                            int filterIndex) {
        try {
        MetaItemFilter metaItemFilter=null;	

        MetaForm metaForm = proxy.getMetaFactory().getMetaForm(formKey);

        MetaComponent meta = metaForm.componentByKey(fieldKey);
        if(meta == null) {
            meta = metaForm.detailComponentByKey(fieldKey);
        }

        if(meta == null) {
            return null;
        }

        // Control type DICTVIEW is read as a MetaDictView; types DICT, DYNAMICDICT and COMPDICT
        // read their filters from MetaDictProperties; any other type has no filter.
        switch(meta.getControlType()){
            case ControlType.DICTVIEW : {
                metaItemFilter = ((MetaDictView)meta).getFilters().get(itemKey);
                break ;
            }
            case ControlType.DICT :
            case ControlType.DYNAMICDICT:
            case ControlType.COMPDICT: {
                metaItemFilter=((MetaDictProperties)meta.getProperties()).getFilters().get(itemKey);
                break ;
            }
            default :
        }

        if(metaItemFilter==null){
            return null;
        }

            // filterIndex selects which entry of the item key's filter set is used.
            return metaItemFilter.get(filterIndex);
        } catch (Exception e){
            LogUtils.printStackTrace(e);
        }

        return null;
    }

    /**
     * Returns null only for a null filter. Filter types other than FieldValue and DataSet, or an
     * empty DataSet query, give an empty PrepareSQL.
     */
    public static PrepareSQL getFilterSQL(IAppProxy proxy,IItemFilter filter) throws Exception {
        // 根据IItemFilter对象获取其所属元数据集合对象和第一张表的表名
        if (filter == null) {
            return null;
        }

        String formKey = filter.getFormKey();
        String fieldKey = filter.getFieldKey();
        String itemKey = filter.getItemKey();
        int filterIndex = filter.getFilterIndex();
        List<Object> values = filter.getFilterValues();

        MetaFilter metaFilter = getMetaFilter(proxy, formKey, fieldKey, itemKey, filterIndex); // 根据formKey，fieldKey来定位字典过滤器的属性

        // An unresolvable filter is raised as an error naming the form, field, item key and index,
        // whereas getMetaFilter itself only returns null.
        if (metaFilter == null) {
            throw new RuntimeException("获取表单[" + formKey + "]字段["
                    + fieldKey + "]的itemKey:" + itemKey + "第[" + filterIndex
                    + "]过滤条件时发生错误。");
        }

        PrepareSQL whereClause=new PrepareSQL();
        MetaDataObject dataObj = proxy.getMetaFactory().getDataObject(itemKey);
        MetaColumn column;
        String field;
        String col;
        // Column references in the field-value case are qualified with the main table's database
        // name.
        String tableName = dataObj.getMainTable().getBindingDBTableName();
        String sql = "";
        List<Object> paras = new ArrayList<Object>();
        int filterType = metaFilter.getType();
        int opt;
        MetaFilterValue fieldValue;

        switch (filterType) {
            // Each configured field becomes a main table column = ? test, joined by OR or AND, and
            // the i-th caller value is converted to that column's data type, so values needs at
            // least as many entries as the filter has fields. Two fields CODE and NAME joined by
            // OR give (TBL.CODE = ?  OR TBL.NAME = ? ) with two values.
            case DictFilterType.FieldValue:
                opt = metaFilter.getOp(); // 由op属性确定条件之间的连接方式：1为OR，其他为AND
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < metaFilter.size(); i++) {
                    fieldValue = metaFilter.get(i);
                    field = fieldValue.getFieldKey();
                    column = dataObj.getMainTable().get(field);
                    col = column.getBindingDBColumnName();
                    if (i > 0) {

                        if (FilterOptSign.OR == opt) {
                            sb.append(" OR ");
                        } else {
                            sb.append(" AND ");
                        }
                    }
                    sb.append(tableName);
                    sb.append(".");
                    sb.append(col);
                    sb.append(" = ? ");
                    paras.add(TypeConvertor.toDataType(column.getDataType(),values.get(i)));
                }
                // A filter with no fields leaves the where clause empty rather than producing an
                // empty pair of parentheses.
                if (sb.length() > 0) {
                    sql = "(" + sb.toString() + ")";
                    whereClause.setSql(sql);
                    whereClause.addAllValues(paras);
                }
                break;
            case DictFilterType.DataSet:
                sql = metaFilter.getQuery();
                // An empty configured query adds no condition.
                if (sql.length() > 0) {
                    String OID = dataObj.getMainTable().getOIDColumn()
                            .getBindingDBColumnName();
                    // Type DataSet restricts the OID to the configured subquery, and its parameters
                    // take each filter value's own data type.
                    sql = " " + OID + " IN (" + sql + ")";
                    whereClause.setSql(sql);
                    for (int i = 0; i < metaFilter.size(); i++) {
                        fieldValue = metaFilter.get(i);
                        paras.add(TypeConvertor.toDataType(fieldValue.getDataType(),values.get(i)));
                    }
                    whereClause.addAllValues(paras);
                }
                break;
            default:
                break;
        }
        // The clause carries no leading AND or WHERE keyword.
        return whereClause;

    }

}
