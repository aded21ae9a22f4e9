/*
 * Adds one foot row, with row index and row type -2, at position comp.size() once there is at
 * least one data row, and adds none while comp has a prompt image. Example: with 3 data rows the
 * size becomes super + 1 and position 3 is the foot.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

class FootIndexMap extends RecyclerViewIndexMap {

    @SuppressWarnings({"unchecked"})
    FootIndexMap(BaseRecyclerView comp) {
        super(comp);
    }

    @Override
    public int size() {
        if (comp.promptImage != null) {  // 有提示图片时不显示脚行
            return super.size();
        }
        return comp.size() >= getStartHasFootSize() ? super.size() + 1 : super.size();
    }

    @Override
    public Integer getRowIndex(int position) {
        if (comp.promptImage != null) {  // 有提示图片时不显示脚行
            return super.getRowIndex(position);
        }

        final int size = comp.size();
        return (size >= getStartHasFootSize() && position == size) ? -2 : super.getRowIndex(position);
    }

    @Override
    public int getRowType(int position) {
        if (comp.promptImage != null) {  // 有提示图片时不显示脚行
            return super.getRowType(position);
        }

        final int size = comp.size();
        return (size >= getStartHasFootSize() && position == size) ? -2 : super.getRowType(position);
    }

    /**
     * 开始显示提示行的数据个数
     */
    private int getStartHasFootSize() {
        // Data-row threshold for the foot: with 0 rows no foot is added, and from 1 row on it is.
        return 1;
    }
}
