/*
 * Labels Android views for UI tests by writing hierarchical test IDs into their content
 * descriptions. Segments are joined with "#", so a child's ID is usually its parent's ID or its
 * form and component keys followed by its own segment. Toolbars, tabs, dialogs and date/time
 * pickers get their inner views labeled too. Those inner views are found by platform resource IDs,
 * by name through ViewAttrsUtils, or by reflection on private fields, and lookup failures are
 * ignored. Overloads that read a parent's description only work after that parent has been
 * labeled, so containers must be labeled before their children.
 */
package com.vellelia.yeslibrary.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.compat.TabLayout;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

import java.lang.reflect.Field;

public class TestIDUtils {
    // 分隔符
    public static final String TEST_ID_SEPARATOR = "#";
    /**
     * Each value here is used as one segment of a "#"-joined ID, and addTestViewID relies on
     * matching whole trailing segments, so none of them contains the separator.
     */
    public static final String TEST_ID_PROGRESS = "$Progress"; // 进度条
    public static final String TEST_ID_TIP = "$Tip";
    public static final String TEST_ID_SAFE_INPUT = "$SafeInput"; // 安全输入面板
    public static final String TEST_ID_NAVIGATION_BAR = "$NavigationBar"; // 导航条
    public static final String TEST_ID_DIALOG = "$Dialog"; // 弹出框
    public static final String TEST_ID_THICK_DIALOG = "$ThickDialog"; // 大笔的弹出框
    public static final String TEST_ID_COLOR_DIALOG = "$ColorDialog"; // 颜色选择器
    public static final String TEST_ID_POP_MENU_DIALOG = "$PopMenu"; // 弹出菜单
    public static final String TEST_ID_ROW_ACTION_DIALOG = "$RowAction"; // 列表行操作
    public static final String TEST_ID_HOVER_HEAD = "$HoverHead"; // 列表悬浮头
    /**
     * 预备的图标
     */
    public static final String TEST_ID_PRE_ICON = "PreIcon";
    /**
     * 嵌入式的文本
     */
    public static final String TEST_ID_EMBED_TEXT = "EmbedText";

    public static final String TEST_ID_INPUT = "Input"; // 输入框
    public static final String TEST_ID_CLEAR = "Clear"; // 清空按钮
    public static final String TEST_ID_ICON = "Icon"; // 小图标
    public static final String TEST_ID_LOOKUP = "Lookup"; // 查找按钮
    public static final String TEST_ID_ITEM = "Item"; // 列表子项
    public static final String TEST_ID_IMAGE = "Image"; // 图片
    public static final String TEST_ID_UPLOAD_FAILED_ICON = "UploadFailedIcon"; // 上传失败图标
    public static final String TEST_ID_PROGRESS_INNER = "Progress"; // 进度条（内部控件）

    public static final String TEST_ID_TAB = "Tab"; // 选项卡(列表竖向选项标签)
    public static final String TEST_ID_TEXT = "Text"; // 文本(选项文本)
    public static final String TEST_ID_DEFAULT_LINEAR_LAYOUT = "DefaultLinearLayout"; // 默认线性布局

    public static final String TEST_ID_HEAD = "Head"; // 头部
    public static final String TEST_ID_PROMPT_TEXT = "PromptText"; // 提示文本
    public static final String TEST_ID_PROMPT_IMAGE = "PromptImage"; // 提示图片
    public static final String TEST_ID_PAGE_LOAD_TYPE_DB = "PageLoadTypeDB"; // 分页加载类型的分页页号
    public static final String TEST_ID_INDICATOR = "Indicator"; // 指示者
    public static final String TEST_ID_PAGINATION = "Pagination"; // 分页页号
    public static final String TEST_ID_MORE = "More"; // 更多按钮
    public static final String TEST_ID_LIST = "List"; // 列表
    public static final String TEST_ID_SUBTRACT = "Subtract"; // 减号
    public static final String TEST_ID_ADD = "Add"; // 加号
    public static final String TEST_ID_REFRESH_HEADER = "RefreshHeader"; // 刷新头
    public static final String TEST_ID_REFRESH_FOOTER = "RefreshFooter"; // 刷新脚

    public static final String TEST_ID_TITLE = "Title"; // 标题
    public static final String TEST_ID_MESSAGE = "Message"; // 消息
    public static final String TEST_ID_DATE_TIME = "DateTime"; // 日期时间
    public static final String TEST_ID_REFRESH = "Refresh"; // 刷新
    public static final String TEST_ID_WEEK_DAY = "WeekDay"; // 周内天
    public static final String TEST_ID_TODAY = "Today"; // 今天
    public static final String TEST_ID_EMPTY = "Empty"; // 空
    public static final String TEST_ID_OK = "OK"; // OK按钮
    public static final String TEST_ID_CANCEL = "Cancel"; // Cancel按钮
    public static final String TEST_ID_DATE_PICKER = "DatePicker"; // 日期选择器
    public static final String TEST_ID_TIME_PICKER = "TimePicker"; // 时间选择器
    public static final String TEST_ID_WHEEL = "Wheel"; // 轮子(轮式日期选择器)
    public static final String TEST_ID_KEYBOARD = "Keyboard"; // 键盘

    public static final String TEST_ID_LEFT_BUTTON = "LeftButton"; // 左按钮
    public static final String TEST_ID_RIGHT_BUTTON = "RightButton"; // 右按钮

    // 搜索窗口
    public static final String TEST_ID_SEARCH_LAYOUT = "SearchLayout"; // 搜索布局(整个搜索窗口)
    public static final String TEST_ID_SEARCH_ICON = "SearchIcon"; // 搜索图标
    public static final String TEST_ID_SEARCH_INPUT = "SearchInput"; // 搜索输入框
    public static final String TEST_ID_SEARCH_CLEAR = "SearchClear"; // 搜索清空按钮
    public static final String TEST_ID_HISTORY_TEXT = "HistoryText"; // 历史搜索文本
    public static final String TEST_ID_HISTORY_LIST = "HistoryList"; // 历史搜索列表
    public static final String TEST_ID_HISTORY_CLEAR = "HistoryClear"; // 历史搜索清空按钮

    public static final String TEST_ID_SELECT_OPTIONS = "SelectOptions"; // 选项
    public static final String TEST_ID_SELECT_ITEMS = "SelectItems"; // 可选项
    public static final String TEST_ID_BACK = "Back"; // 后退按钮
    public static final String TEST_ID_SELECT_ALL = "SelectAll"; // 全选按钮
    public static final String TEST_ID_FINISH = "Finish"; // 完成按钮

    public static final String TEST_ID_DEFAULT_LOGIN = "DefaultLogin"; // 默认登录界面
    public static final String TEST_ID_USER = "User"; // 用户名
    public static final String TEST_ID_PASSWORD = "Password"; // 密码
    public static final String TEST_ID_LOGIN = "Login"; // 登录按钮
    public static final String TEST_ID_LANGUAGE = "Language"; // 语言

    public static final String TEST_ID_HANDWRITING = "Handwriting"; // 手写板
    public static final String TEST_ID_SAVE = "Save"; // 保存

    public static final String TEST_ID_SLIDER = "Slider"; // 翻页
    public static final String TEST_ID_THICK = "Thick"; // 笔粗
    public static final String TEST_ID_COLOR = "Color"; // 颜色
    public static final String TEST_ID_PAINT = "Paint"; // 画笔

    public static final String TEST_ID_TEST_LAUNCH = "TestLaunch"; // 测试启动
    public static final String TEST_ID_ADDRESS = "Address"; // 地址
    public static final String TEST_ID_TIMEOUT = "Timeout"; // 超时
    public static final String TEST_ID_CONNECT = "Connect"; // 连接
    public static final String TEST_ID_CONNECT_STATE = "ConnectState"; // 连接状态
    public static final String TEST_ID_LOGOUT = "Logout"; // 登出
    public static final String TEST_ID_DEBUG_LOG = "DebugLog"; // 调试日志
    public static final String TEST_ID_CLEAR_IMAGE_CACHE = "ClearImageCache"; // 清空图片缓存
    public static final String TEST_ID_CLEAR_LOG_FILE = "ClearLogFile"; // 清空日志文件
    public static final String TEST_ID_CLEAR_META_FILE = "ClearMetaFile"; // 清空元数据文件
    public static final String TEST_ID_START = "Start"; // 启动
    public static final String TEST_ID_LOCAL_START = "LocalStart"; // 启动本地
    public static final String TEST_ID_PROGRESS_DIALOG = "ProgressDialog"; // 进度条弹出框
    public static final String TEST_ID_UPDATE_DIALOG = "UpdateDialog"; // 更新弹出框
    public static final String TEST_ID_PROGRESS_PERCENT = "ProgressPercent"; // 进度百分比
    public static final String TEST_ID_PROGRESS_NUMBER = "ProgressNumber"; // 进度数字

    public static final String TEST_ID_LAUNCH = "Launch"; // 启动
    public static final String TEST_ID_RELOAD = "Reload"; // 重新加载
    public static final String TEST_ID_STATE = "State"; // 状态
    public static final String TEST_ID_GUIDE = "Guide"; // 向导(引导)页
    public static final String TEST_ID_PDF = "PDF"; // PDF
    public static final String TEST_ID_PDF_VIEW = "PDFView"; // PDF视图

    public static final String TEST_ID_COMMIT = "Commit"; // 提交
    public static final String TEST_ID_SIGN = "Sign"; // 签名

    public static final String TEST_ID_TYPE = "Type"; // 类型
    public static final String TEST_ID_READ = "Read"; // 读取
    public static final String TEST_ID_PAGE_NUMBER = "PageNumber"; // 页号
    public static final String TEST_ID_PAGE_SLIDER = "PageSlider"; // 页滑竿

    public static final String TEST_ID_YES = "Yes"; // 是
    public static final String TEST_ID_NO = "No"; // 否

    public static final String TEST_ID_COLOR_WHEEL = "ColorWheel"; // 颜色轮
    public static final String TEST_ID_BRIGHTNESS_SLIDER = "BrightnessSlider"; // 明度滑块
    public static final String TEST_ID_ALPHA_SLIDER = "AlphaSlider"; // 透明度滑块
    public static final String TEST_ID_COLOR_INDICATOR = "ColorIndicator"; // 颜色指示器
    public static final String TEST_ID_TRIANGLE = "Triangle"; // 三角形

    public static final String TEST_ID_BARCODE_SCANNER = "BarcodeScanner"; // 条码扫描
    public static final String TEST_ID_CAMERA = "Camera"; // 照相
    public static final String TEST_ID_SCANNER = "Scanner"; // 扫描
    public static final String TEST_ID_LIGHT = "Light"; // 灯

    public static final String TEST_ID_CREATE_BAR_CODE = "CreateBarCode"; // 创建条形码
    public static final String TEST_ID_YEAR = "Year"; // 年
    public static final String TEST_ID_MONTH = "Month"; // 月
    public static final String TEST_ID_DAY = "Day"; // 日
    public static final String TEST_ID_AM_PM = "AmPm"; // 上下午
    public static final String TEST_ID_HOUR = "Hour"; // 小时
    public static final String TEST_ID_MINUTE = "Minute"; // 分钟

    public static final String TEST_ID_OPERATION = "Operation"; // 操作

    public static final String TEST_ID_APP_KEY = "AppKey"; // 应用程序关键字
    public static final String TEST_ID_FORM_BARCODE_PREVIEW = "FormBarcodePreview"; // 表单条形码预览

    public static final String TEST_ID_DIALOG_INNER = "Dialog";  // 对话框(内部控件)

    public static final String TEST_ID_SIDESLIP = "Sideslip";  // 侧滑

    /**
     * Sets the joined segments directly, with no parent prefix; for example ("Form1", null, 3)
     * becomes "Form1#3".
     */
    public static void setTestViewID(@NonNull View view, @Nullable Object... ids) {
        setTestViewID(view, getTestViewID(ids));
    }

    /**
     * The child ID is read from the parent's current description, so the parent must already be
     * labeled. If the parent has no ID, the child is cleared instead of getting an unprefixed ID.
     * For example, parent "Login" with ids ("OK") gives "Login#OK", and with no ids the child just
     * copies "Login".
     */
    public static void setTestViewID(@NonNull View parentView, @NonNull View view, @Nullable Object... ids) {
        String parentID = getTestViewID(parentView);
        if (TextUtils.isEmpty(parentID)) {
            clearTestViewID(view);
            return;
        }
        String id = getTestViewID(ids);
        id = join(parentID, id);
        setTestViewID(view, id);
    }

    /**
     * Uses the tab's position as its segment: parent "Tabs" and position 2 give "Tabs#2". With an
     * unlabeled parent the tab's description is set to null instead.
     */
    public static void setTestViewID(@NonNull ViewGroup parentView, @NonNull TabLayout.Tab tab) {
        String parentID = getTestViewID(parentView);
        if (TextUtils.isEmpty(parentID)) {
            setTestViewID(tab, null);
            return;
        }
        String id = String.valueOf(tab.getPosition());
        id = join(parentID, id);
        setTestViewID(tab, id);
    }

    /**
     * Joins every non-null element with "#", so (“A”, null, “B”) gives "A#B" and a null array or
     * all-null elements give "". Other objects are converted with their string form, so the int 3
     * becomes "3".
     */
    @NonNull
    private static String getTestViewID(@Nullable Object... ids) {
        if (ids == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object id : ids) {
            if (id != null) {
                if (id instanceof View) {
                    // A View element would only be stringified into the ID, so it is rejected;
                    // overloads that take a parent View must be used instead.
                    throw new UnsupportedOperationException();
                }
                sb.append(id).append(TEST_ID_SEPARATOR);
            }
        }
        String ret = sb.toString();
        // The length check keeps substring from getting a negative end index when nothing was
        // appended.
        if (ret.length() != 0) {
            ret = ret.substring(0, ret.length() - TEST_ID_SEPARATOR.length());
        }
        return ret;
    }

    /**
     * An empty string is stored as an empty description rather than null; getTestViewID(View)
     * reads both back as "".
     */
    private static void setTestViewID(@NonNull View view, CharSequence id) {
        view.setContentDescription(id);
    }

    /**
     * The text and icon views are labeled under tab.view's own description after the tab's is set,
     * so they get "<tab ID>#Text" and "<tab ID>#Icon", or are cleared when that description is
     * empty.
     */
    private static void setTestViewID(@NonNull TabLayout.Tab tab, @Nullable CharSequence id) {
        tab.setContentDescription(id);

        // The standard text1 ID is tried first; the private textView field of TabLayout.TabView is
        // read only as a fallback. Any reflection error leaves textView null, so the text view
        // simply stays unlabeled.
        View textView = tab.view.findViewById(android.R.id.text1);
        if (textView == null) {
            try {
                Field field = TabLayout.TabView.class.getDeclaredField("textView");
                field.setAccessible(true);
                textView = (View) field.get(tab.view);
            } catch (Exception ignored) {
            }
        }
        if (textView != null) {
            TestIDUtils.setTestViewID(tab.view, textView, TestIDUtils.TEST_ID_TEXT);
        }
        // Same two-step lookup as the text view, using the icon ID and then the private iconView
        // field.
        View iconView = tab.view.findViewById(android.R.id.icon);
        if (iconView == null) {
            try {
                Field field = TabLayout.TabView.class.getDeclaredField("iconView");
                field.setAccessible(true);
                iconView = (View) field.get(tab.view);
            } catch (Exception ignored) {
            }
        }
        if (iconView != null) {
            TestIDUtils.setTestViewID(tab.view, iconView, TestIDUtils.TEST_ID_ICON);
        }

    }

    /**
     * The form's key alone becomes the view's ID.
     */
    public static void setTestViewID(@NonNull View view, IForm form) {
        setTestViewID(view, getTestViewID(form));
    }

    /**
     * Unlike the parent-view overloads, this does not check whether the prefix is empty. An empty
     * ids list leaves just the form key, and "F" with ("Head") gives "F#Head".
     */
    public static void setTestViewID(@NonNull View view, IForm form, @Nullable Object... ids) {
        String formID = getTestViewID(form);
        String id = getTestViewID(ids);
        id = join(formID, id);
        setTestViewID(view, id);
    }

    /**
     * Gives the form key, component key and index as three segments, for example "F#Grid#2". Null
     * keys are dropped by the varargs join.
     */
    public static void setTestViewID(@NonNull View view, IListComponent comp, int index) {
        String id = getTestViewID(comp.getForm().getKey(), comp.getKey(), index);
        setTestViewID(view, id);
    }

    @NonNull
    private static String getTestViewID(IForm form) {
        return form.getKey();
    }

    /**
     * The component's row index is always the last segment, so the same component in different
     * rows gets distinct IDs such as "F#Name#0" and "F#Name#1".
     */
    public static void setTestViewID(@NonNull View view, IComponent comp) {
        setTestViewID(view, getTestViewID(comp));
    }

    /**
     * The View cast throws ClassCastException if an implementation of IComponentImpl is not a
     * View.
     */
    public static void setTestViewID(@NonNull IComponentImpl view, IComponent comp) {
        setTestViewID((View) view, comp);
    }

    /**
     * join adds the separator only when id is non-empty, so an empty id leaves the plain component
     * ID.
     */
    public static void setTestViewID(@NonNull View view, IComponent comp, String id) {
        String viewID = getTestViewID(comp);
        viewID = join(viewID, id);
        setTestViewID(view, viewID);
    }


    public static void setTestViewID(@NonNull View view, IComponent comp, @Nullable Object... ids) {
        String viewID = getTestViewID(comp);
        String id = getTestViewID(ids);
        viewID = join(viewID, id);
        setTestViewID(view, viewID);
    }

    @NonNull
    private static String getTestViewID(IComponent comp) {
        return getTestViewID(comp.getForm().getKey(), comp.getKey(), comp.getRowIndex());
    }

    /**
     * Labels the left button as "Back" and skips the overflow-button lookup.
     */
    public static void setTestViewID(@NonNull Toolbar toolbar) {
        setTestViewID(toolbar, TEST_ID_BACK, false);
    }

    /**
     * The toolbar itself gets "$NavigationBar", and its parts get "$NavigationBar#<segment>". The
     * navigation button is labeled only when an icon is set.
     */
    public static void setTestViewID(@NonNull Toolbar toolbar, String leftButtonID, boolean hasRightButton) {
        toolbar.setContentDescription(TEST_ID_NAVIGATION_BAR);
        if (toolbar.getNavigationIcon() != null) {
            toolbar.setNavigationContentDescription(join(TEST_ID_NAVIGATION_BAR, leftButtonID));
        }
        // The overflow button is not public, so it is reached through three private fields:
        // Toolbar.mMenuView, ActionMenuView.mPresenter and the presenter's mOverflowButton. A null
        // menu view makes field.get throw NullPointerException, which the catch absorbs, leaving
        // the button unlabeled.
        if (hasRightButton && toolbar.getOverflowIcon() != null) {
            try {
                Field field = Toolbar.class.getDeclaredField("mMenuView");
                field.setAccessible(true);
                ActionMenuView actionMenuView = (ActionMenuView) field.get(toolbar);
                field = ActionMenuView.class.getDeclaredField("mPresenter");
                field.setAccessible(true);
                Object actionMenuPresenter = field.get(actionMenuView);
                if (actionMenuPresenter != null) {
                    // getDeclaredField does not search superclasses, so this field must be
                    // declared on the presenter's exact runtime class.
                    field = actionMenuPresenter.getClass().getDeclaredField("mOverflowButton");
                    field.setAccessible(true);
                    View button = (View) field.get(actionMenuPresenter);
                    if (button != null) {
                        setTestViewID(button, TEST_ID_NAVIGATION_BAR, TEST_ID_RIGHT_BUTTON);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // The title lookup is in its own try so it still runs when the overflow-button lookup
        // fails. The title gets "$NavigationBar#Title".
        try {
            Field field = Toolbar.class.getDeclaredField("mTitleTextView");
            field.setAccessible(true);
            View title = (View) field.get(toolbar);
            if (title != null) {
                setTestViewID(title, TEST_ID_NAVIGATION_BAR, TEST_ID_TITLE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The activity's content root gets id1 unchanged. The toolbar is found by this library's
     * action_bar ID and gets the default Back-only labeling.
     */
    public static void setTestViewID(Activity act, String id1) {
        View content = act.findViewById(android.R.id.content);
        if (content != null) {
            setTestViewID(content, id1);
        }
        Toolbar toolbar = act.findViewById(R.id.action_bar);
        if (toolbar != null) {
            setTestViewID(toolbar);
        }
    }

    /**
     * Menu items are not views, so the joined ID goes through MenuItemCompat's content
     * description; no parent prefix is applied.
     */
    public static void setTestViewID(@NonNull MenuItem item, @Nullable Object... ids) {
        String id = getTestViewID(ids);
        MenuItemCompat.setContentDescription(item, id);
    }

    /**
     * Labels the window's decor view and returns it, so callers can label children under it.
     * Returns null when the dialog has no window yet, and nothing is labeled in that case.
     */
    @Nullable
    public static View setTestViewID(@NonNull Dialog dialog, @Nullable Object... ids) {
        Window window = dialog.getWindow();
        if (window == null) {
            return null;
        }
        View content = window.getDecorView();
        TestIDUtils.setTestViewID(content, ids);
        return content;
    }

    /**
     * The cast to Dialog makes the call resolve to the private shared overload instead of calling
     * this method again.
     */
    public static View setTestViewID(@NonNull AlertDialog dialog, @Nullable String positiveButtonTestID, @Nullable String negativeButtonTestID, @Nullable String neutralButtonTestID, @Nullable Object... ids) {
        return setTestViewID((Dialog) dialog, positiveButtonTestID, negativeButtonTestID, neutralButtonTestID, ids);
    }

    public static View setTestViewID(@NonNull androidx.appcompat.app.AlertDialog dialog, @Nullable String positiveButtonTestID, @Nullable String negativeButtonTestID, @Nullable String neutralButtonTestID, @Nullable Object... ids) {
        return setTestViewID((Dialog) dialog, positiveButtonTestID, negativeButtonTestID, neutralButtonTestID, ids);
    }

    /**
     * Labels the decor view first, because the title, message and button IDs are all built from
     * its description. For example, ids ("$Dialog") and a positive ID "OK" give "$Dialog" on the
     * decor view and "$Dialog#OK" on button1. Buttons whose test ID is null are left untouched.
     */
    private static View setTestViewID(@NonNull Dialog dialog, @Nullable String positiveButtonTestID, @Nullable String negativeButtonTestID, @Nullable String neutralButtonTestID, @Nullable Object... ids) {
        View content = setTestViewID(dialog, ids);
        if (content == null) {
            return null;
        }
        View title = null;
        // The platform dialog's title has no public ID and is looked up by name; the appcompat
        // dialog exposes its title through the appcompat R class.
        if (dialog instanceof AlertDialog) {
            title = ViewAttrsUtils.findViewById(content, "alertTitle");
        } else if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            title = content.findViewById(androidx.appcompat.R.id.alertTitle);
        }
        if (title != null) {
            TestIDUtils.setTestViewID(content, title, TEST_ID_TITLE);
        }
        View message = content.findViewById(android.R.id.message);
        if (message != null) {
            TestIDUtils.setTestViewID(content, message, TEST_ID_MESSAGE);
        }
        // button1, button2 and button3 are Android's positive, negative and neutral dialog
        // buttons.
        if (positiveButtonTestID != null) {
            View positiveButton = content.findViewById(android.R.id.button1);
            if (positiveButton != null) {
                TestIDUtils.setTestViewID(content, positiveButton, positiveButtonTestID);
            }
        }
        if (negativeButtonTestID != null) {
            View negativeButton = content.findViewById(android.R.id.button2);
            if (negativeButton != null) {
                TestIDUtils.setTestViewID(content, negativeButton, negativeButtonTestID);
            }
        }
        if (neutralButtonTestID != null) {
            View neutralButton = content.findViewById(android.R.id.button3);
            if (neutralButton != null) {
                TestIDUtils.setTestViewID(content, neutralButton, neutralButtonTestID);
            }
        }
        return content;
    }

    /**
     * With the ids array as the fifth argument, this call matches the ProgressDialog overload
     * below, so no buttons are labeled.
     */
    public static View setTestViewID(@NonNull ProgressDialog dialog, @Nullable Object... ids) {
        return setTestViewID(dialog, null, null, null, ids);
    }

    public static View setTestViewID(@NonNull ProgressDialog dialog, @Nullable String positiveButtonTestID, @Nullable String negativeButtonTestID, @Nullable String neutralButtonTestID, @Nullable Object... ids) {
        // Routing through the AlertDialog overload labels the decor view, title and message first.
        // The progress views below then use the decor view's ID as their prefix.
        View content = setTestViewID((AlertDialog) dialog, positiveButtonTestID, negativeButtonTestID, neutralButtonTestID, ids);
        if (content == null) {
            return null;
        }
        View progress = content.findViewById(android.R.id.progress);
        if (progress != null) {
            TestIDUtils.setTestViewID(content, progress, TEST_ID_PROGRESS_INNER);
        }
        View progressPercent = ViewAttrsUtils.findViewById(content, "progress_percent");
        if (progressPercent != null) {
            TestIDUtils.setTestViewID(content, progressPercent, TEST_ID_PROGRESS_PERCENT);
        }
        View progressNumber = ViewAttrsUtils.findViewById(content, "progress_number");
        if (progressNumber != null) {
            TestIDUtils.setTestViewID(content, progressNumber, TEST_ID_PROGRESS_NUMBER);
        }
        return content;
    }

    /**
     * The year, month and day wheels are prefixed with the joined ID string, not with the picker's
     * description; for example "Birth" gives "Birth#Year". An empty ID is still a non-null
     * segment, so the wheel becomes "#Year".
     */
    public static void setTestViewID(@NonNull DatePicker picker, @Nullable Object... ids) {
        String id = getTestViewID(ids);
        setTestViewID(picker, id);

        NumberPicker year = (NumberPicker) ViewAttrsUtils.findViewById(picker, "year");
        if (year != null) {
            TestIDUtils.setTestViewID(year, id, TEST_ID_YEAR);
        }
        NumberPicker month = (NumberPicker) ViewAttrsUtils.findViewById(picker, "month");
        if (month != null) {
            TestIDUtils.setTestViewID(month, id, TEST_ID_MONTH);
        }
        NumberPicker day = (NumberPicker) ViewAttrsUtils.findViewById(picker, "day");
        if (day != null) {
            TestIDUtils.setTestViewID(day, id, TEST_ID_DAY);
        }
    }

    /**
     * Same scheme as the date picker, with segments for the AM/PM, hour and minute wheels.
     */
    public static void setTestViewID(@NonNull TimePicker picker, @Nullable Object... ids) {
        String id = getTestViewID(ids);
        setTestViewID(picker, id);

        NumberPicker anPm = (NumberPicker) ViewAttrsUtils.findViewById(picker, "amPm");
        if (anPm != null) {
            TestIDUtils.setTestViewID(anPm, id, TEST_ID_AM_PM);
        }
        NumberPicker hour = (NumberPicker) ViewAttrsUtils.findViewById(picker, "hour");
        if (hour != null) {
            TestIDUtils.setTestViewID(hour, id, TEST_ID_HOUR);
        }
        NumberPicker minute = (NumberPicker) ViewAttrsUtils.findViewById(picker, "minute");
        if (minute != null) {
            TestIDUtils.setTestViewID(minute, id, TEST_ID_MINUTE);
        }
    }

    /**
     * Labels the wheel, then its inner input field under it, giving for example "Birth#Year#Text".
     * Because the field's ID is read from the wheel's new description, the order matters.
     */
    private static void setTestViewID(@NonNull NumberPicker picker, @Nullable Object... ids) {
        TestIDUtils.setTestViewID((View) picker, ids);

        View text = ViewAttrsUtils.findViewById(picker, "numberpicker_input");
        if (text != null) {
            TestIDUtils.setTestViewID((View) picker, text, TEST_ID_TEXT);
        }
    }

    /**
     * A missing description is returned as "" so callers can test it with TextUtils.isEmpty or
     * endsWith without a null check.
     */
    public static String getTestViewID(View view) {
        CharSequence cs = view.getContentDescription();
        return cs == null ? "" : cs.toString();
    }

    /**
     * Descriptions ending in "$HoverHead" are kept, so the parent-view overloads never wipe a
     * list's floating header; every other ID is set to null.
     */
    public static void clearTestViewID(View view) {
        String id = getTestViewID(view);
        if (id.endsWith(TEST_ID_HOVER_HEAD)) {
            return;
        }
        view.setContentDescription(null);
    }

    public static void clearTestViewID(IComponentImpl view) {
        clearTestViewID((View) view);
    }

    /**
     * Appends id as a final segment to every already-labeled view in the subtree. For example,
     * "F#C" with "Item" becomes "F#C#Item", and calling it again changes nothing because of the
     * suffix check. Unlabeled views stay unlabeled, and recursion into children continues even
     * when the view itself is skipped.
     */
    public static void addTestViewID(View view, String id) {
        String originID = getTestViewID(view);
        if (!TextUtils.isEmpty(originID) && !originID.equals(id) && !originID.endsWith(TEST_ID_SEPARATOR + id)) {
            setTestViewID(view, originID, id);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int size = viewGroup.getChildCount();
            for (int i = 0; i < size; i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView != null) {
                    addTestViewID(childView, id);
                }
            }
        }
    }

    /**
     * The separator is added only when str2 is non-empty, so join("A", "") gives "A". An empty
     * str1 still gets one: join("", "OK") gives "#OK".
     */
    private static String join(@NonNull String str1, @NonNull String str2) {
        String ret = str1;
        if (str2.length() != 0) {
            ret += TEST_ID_SEPARATOR;
        }
        ret += str2;
        return ret;
    }
}
