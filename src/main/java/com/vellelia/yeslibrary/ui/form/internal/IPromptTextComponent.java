package com.vellelia.yeslibrary.ui.form.internal;

/**
 * 可以存在气泡形式提示的组件
 */
public interface IPromptTextComponent {
}
