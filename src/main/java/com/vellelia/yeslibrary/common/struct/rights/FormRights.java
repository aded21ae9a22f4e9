/*
 * Adds copying and merging of form permissions to BaseFormRights, plus a default-status flag.
 * merge combines permissions for the same form: operation keys are united, while the visible and
 * enable deny lists are intersected, so a field stays hidden or disabled only if every merged
 * source refuses it. A default-status object takes the other side's visible and enable state
 * wholesale, and a default-status argument changes only operation rights.
 */
package com.vellelia.yeslibrary.common.struct.rights;

public class FormRights extends BaseFormRights {

	@Override
	public FormRights clone() { //clone FormRights
		FormRights fr = new FormRights();
		fr.setFormKey(this.formKey);
		if (this.hasAllEnableRights) {
			fr.setAllEnableRights();
		}
		if (this.hasAllVisibleRights) {
			fr.setAllVisibleRights();
		}
		// Runs before the copy loops because setAllOptRights(false) clears the list. needCache is
		// not copied, so the copy keeps its default true.
		fr.setAllOptRights(this.hasAllOptRights);
		if (!this.hasAllEnableRights) {
			for (String s : this.enableRights) {
				fr.addEnableRights(s);
			}
		}
		if (!this.hasAllOptRights) {
			for (String s : this.optRights) {
				fr.addOptRights(s);
			}
		}
		if (!this.hasAllVisibleRights) {
			for (String s : this.visibleRights) {
				fr.addVisibleRights(s);
			}
		}
		fr.setDefStatus(this.defStatus);

		return fr;
	}

	public void merge(FormRights fr) {
		if (!this.formKey.equals(fr.getFormKey())) {
			throw new RuntimeException("不同表单的权限无法合并");
		}

		if (!this.hasAllOptRights) {
			if (fr.hasAllOptRights()) {
				this.hasAllOptRights = true;
			} else {
				// Same union as EntryRights.merge: [a, b] with [b, c] gives [a, b, c].
				this.optRights.removeAll(fr.getOptRights());
				this.optRights.addAll(fr.getOptRights());
			}
		}
		// 默认状态的权限对象不参与合并操作
		if (!fr.defStatus) {
			if (this.hasAllVisibleRights && !this.isDefStatus()) {
				// 已有全部可见权限且非默认状态，保持不变
			} else if (this.hasAllVisibleRights || fr.hasAllVisibleRights) {
				this.visibleRights.clear();
				this.visibleRights.addAll(fr.getVisibleRights());
				this.hasAllVisibleRights = fr.hasAllVisibleRights;
			} else {
				// Example: this denies [a, b] and fr denies [b, c], so only b stays denied; an
				// empty intersection means every field is allowed.
				this.visibleRights.retainAll(fr.getVisibleRights());
				if (this.visibleRights.isEmpty()) {
					this.hasAllVisibleRights = true;
				}
			}

			if (this.hasAllEnableRights && !this.isDefStatus()) {
				// 已有全部可用权限且非默认状态，保持不变
			} else if (this.hasAllEnableRights || fr.hasAllEnableRights) {
				this.enableRights.clear();
				this.enableRights.addAll(fr.getEnableRights());
				this.hasAllEnableRights = fr.hasAllEnableRights;
			} else {
				this.enableRights.retainAll(fr.getEnableRights());
				if (this.enableRights.isEmpty()) {
					this.hasAllEnableRights = true;
				}
			}
			// From here on this object is non-default, so a later merge leaves its full visible or
			// enable rights unchanged.
			this.defStatus = false;
		}
	}

	/**
	 * Starts true: a fresh object is in default status until a non-default merge or setDefStatus
	 * changes it.
	 */
	private boolean defStatus = true;

	public boolean isDefStatus() {
		return this.defStatus;
	}

	public void setDefStatus(boolean defStatus) {
		this.defStatus = defStatus;
	}

}
