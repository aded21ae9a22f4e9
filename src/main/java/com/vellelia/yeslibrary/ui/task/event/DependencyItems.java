/*
 * Holds, for one source key, the keys that must be recalculated when that key's value changes.
 * They are grouped by kind: visibility, enable state, UI check, item dependency, tab item,
 * operation enable and operation visibility. Each set is created on its first add, so a null
 * getter result means there are no dependents of that kind. This is why valueChange4Item checks
 * each set for null before iterating.
 */
package com.vellelia.yeslibrary.ui.task.event;

import androidx.annotation.Nullable;

import java.util.HashSet;

class DependencyItems {

	@Nullable
	private HashSet<String> visibleSet;
	@Nullable
	private HashSet<String> enableSet;
	@Nullable
	private HashSet<String> uiCheckSet;
	@Nullable
	private HashSet<String> itemDependencySet;
	@Nullable
	private HashSet<String> tabItemDependencySet;
	@Nullable
	private HashSet<String> optVisibleDependencySet;
	@Nullable
	private HashSet<String> optEnableDependencySet;

	/**
	 * Getters return the stored set itself rather than a copy, so a caller that changes it changes
	 * this object.
	 */
	@Nullable
	HashSet<String> getVisibleSet(){
		return visibleSet;
	}

	@Nullable
	HashSet<String> getEnableSet(){
		return enableSet;
	}

	@Nullable
	HashSet<String> getUiCheckSet(){
		return uiCheckSet;
	}

	@Nullable
	HashSet<String> getItemDependencySet(){
		return itemDependencySet;
	}

	@Nullable
	HashSet<String> getTabItemDependencySet(){
		return tabItemDependencySet;
	}

	@Nullable
	HashSet<String> getOptVisibleDependencySet() {
		return optVisibleDependencySet;
	}

	@Nullable
	HashSet<String> getOptEnableDependencySet() {
		return optEnableDependencySet;
	}

	/**
	 * dependencyType must equal a single kind constant. A value matching no case, such as
	 * NODEPENDENCY or DEFAULTVALUEDEPENDENCY, is dropped without any effect. Adding the same key
	 * twice keeps one entry, because each set is a HashSet.
	 */
	void addDependency(int dependencyType, String key) {
		switch (dependencyType) {
			case UIProcessMetaData.VISIBLEDEPENDENCY:
				if (this.visibleSet==null) {
					this.visibleSet = new HashSet<>();
				}
				this.visibleSet.add(key);
				break;
			case UIProcessMetaData.ENABLEDEPENDENCY:
				if (this.enableSet==null) {
					this.enableSet = new HashSet<>();
				}
                this.enableSet.add(key);
				break;
			case UIProcessMetaData.ITEMDENPENDENCYDEPENDENCY:
				if (this.itemDependencySet==null) {
					this.itemDependencySet = new HashSet<>();
				}
                this.itemDependencySet.add(key);
				break;
			case UIProcessMetaData.UICHECKDEPENDENCY:
				if (this.uiCheckSet==null) {
					this.uiCheckSet = new HashSet<>();
				}
                this.uiCheckSet.add(key);
				break;
            case UIProcessMetaData.TABITEMDEPENDENCY:
                if(this.tabItemDependencySet==null){
                    this.tabItemDependencySet=new HashSet<>();
                }
                this.tabItemDependencySet.add(key);
                break;
            case UIProcessMetaData.OPTENABLEDEPENDENCY:
            	if (this.optEnableDependencySet==null) {
            		this.optEnableDependencySet = new HashSet<>();
				}
				this.optEnableDependencySet.add(key);
				break;
            case UIProcessMetaData.OPTVISIBLEDEPENDENCY:
            	if (this.optVisibleDependencySet==null) {
            		this.optVisibleDependencySet = new HashSet<>();
				}
            	this.optVisibleDependencySet.add(key);
            	break;
			default:
				break;
		}
	}

}
