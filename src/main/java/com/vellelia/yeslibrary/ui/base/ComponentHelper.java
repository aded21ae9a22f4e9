/*
 * Static helpers for form components: retyping components and their metadata, finding a
 * component's view metadata and overrides, placing icons and margins, and building Android
 * animations from animation metadata. Focus handling runs as a chain. finishEdit asks
 * getFocusComponent for the focused component. getFocusComponent looks for the focused view in a
 * shown pop window, then in the fragment, then in the activity toolbar, and maps that view back to
 * a component through the tags read by getComponentByView. The three icon getters share one lookup
 * order, from the data binding down to a bundled drawable. The class holds no fields.
 */
package com.vellelia.yeslibrary.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.IDismissWindow;
import com.vellelia.yeslibrary.app.ProxyHelper;
import com.vellelia.yeslibrary.common.def.AnimInterpolatorType;
import com.vellelia.yeslibrary.common.def.AnimType;
import com.vellelia.yeslibrary.common.def.IconLocationType;
import com.vellelia.yeslibrary.common.def.ImageScaleType;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.overrides.MetaBaseComponentOverrides;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IEditTextImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.BaseDict;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.BaseOnlyShowDict;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBar;
import com.vellelia.yeslibrary.ui.task.event.SetValueTask;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 组件工具方法集合
 * 其中包括控件相关的逻辑处理方法。
 */
public class ComponentHelper {
    /**
     * 从一个组件实例中得到对应的元数据
     *
     * @param comp 组件的具体实例
     * @param <M>  想要得到元数据的具体类型
     * @return 元数据对象
     */
    public static <M extends MetaComponent> M getMetaComp(IComponent comp) {
        // Unchecked cast: because of erasure, a wrong M only fails with ClassCastException where
        // the caller assigns the result, not inside this method.
        return (M) comp.getMetaComp();
    }

    /**
     * 根据组件接口，得到组件的具体类型
     *
     * @param comp 原组件接口对象。
     * @param <C>  组件的具体类型
     * @return 转换后的具体组件对象。
     */
    public static <C extends IComponent> C ICompToComp(IComponent comp) {
        // Same unchecked cast as getMetaComp; only the static type of the reference changes.
        return (C) comp;
    }

    /**
     * 比较两个对象是否相等，与equals的区别是，两个都null，则也认为相等。
     *
     * @param o1 第一个对象
     * @param o2 第二个对象
     * @return 是否相等
     */
    public static boolean isEqu(Object o1, Object o2) {
        // Examples: (null, null) gives true, (null, "a") gives false, and ("a", null) is decided
        // by "a".equals(null), which is false.
        if (o1 == null) {
            return o2 == null;
        }
        return o1.equals(o2);
    }

    /**
     * 根据组件得到其对应的MetaComponentView，根据组件的View名字找，如果名字为空则使用组件的key。
     *
     * @param comp 需要得到对应MetaComponentView的组件
     * @return 对应的MetaComponentView；空则表示没有找到。
     */
    @Nullable
    public static MetaComponentView getComponentView(IComponent comp) {
        // The component's own view name is handed on; when it is empty, the overload below uses
        // the component key instead.
        return getComponentView(comp, comp.getComponentView());
    }

    /**
     * 根据组件得到其对应的MetaComponentView，根据给定的View名字找，如果名字为空则使用组件的key。
     *
     * @param comp        需要得到对应MetaComponentView的组件
     * @param viewCaption 需要查找的视图名字
     * @return 对应的MetaComponentView；空则表示没有找到。
     */
    @Nullable
    public static MetaComponentView getComponentView(IComponent comp, @Nullable String viewCaption) {
        if (TextUtils.isEmpty(viewCaption)) {
            viewCaption = comp.getMetaComp().getKey();
        }
        // The component must belong to a form, because getForm() is dereferenced directly; a name
        // the form does not know yields null.
        return comp.getForm().getComponentView(viewCaption);
    }

    /**
     * 根据组件得到其对应的Overrides
     *
     * @param comp 需要得到对应MetaComponentView的组件
     * @return 对应的Overrides配置信息；空则表示没有找到。
     */
    @Nullable
    public static MetaBaseComponentOverrides getOverrides(IComponent comp) {
        MetaComponentView componentView = getComponentView(comp);
        // Without a view there are no overrides; this is the only null case handled before reading
        // them.
        if (componentView == null) {
            return null;
        }
        return componentView.getOverrides();
    }

    /**
     * 设置文本显示控件的图标，根据图标的显示位置往对应的位置上放置图片
     *
     * @param icon 原始的图标资源；如果为空，则会保持原有图片不变。
     */
    public static void setIconByLocation(ITextViewImpl component, @Nullable Drawable icon, int iconPosition) {
        if (icon == null) {
            return;
        }
        // Positions: TOP, BOTTOM, RIGHT. LEFT and any unknown value put the icon on the left.
        // The call fills all four slots, so icons on the other sides are cleared.
        switch (iconPosition) {
            case IconLocationType.TOP:
                component.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                break;

            case IconLocationType.BOTTOM:
                component.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon);
                break;

            case IconLocationType.RIGHT:
                component.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                break;

            case IconLocationType.LEFT:
            default:
                component.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                break;
        }
    }

    /**
     * Maps the project's image scale constants one to one onto ImageView.ScaleType; any other code
     * returns null, which callers must check before applying it.
     */
    @Nullable
    public static ImageView.ScaleType parseScaleType(int imageSizeType) {
        switch (imageSizeType) {
            case ImageScaleType.CENTER: {
                return ImageView.ScaleType.CENTER;
            }

            case ImageScaleType.FIT_XY: {
                return ImageView.ScaleType.FIT_XY;
            }
            case ImageScaleType.FIT_START: {
                return ImageView.ScaleType.FIT_START;
            }
            case ImageScaleType.FIT_CENTER: {
                return ImageView.ScaleType.FIT_CENTER;
            }
            case ImageScaleType.FIT_END: {
                return ImageView.ScaleType.FIT_END;
            }
            case ImageScaleType.CENTER_CROP: {
                return ImageView.ScaleType.CENTER_CROP;
            }
        }
        return null;
    }

    /**
     * 将组件配置的margin属性设置到对应的layoutParams上。
     *
     * @param meta   组件的配置
     * @param params 生成好的params
     */
    public static void loadMargin(MetaComponent meta, ViewGroup.MarginLayoutParams params) {
        // The first four entries of the parsed array are passed as left, top, right and bottom,
        // the order setMargins expects, so the parser's result must follow that order; 0 is given
        // as its last argument.
        int[] btnSetting = ViewAttrsUtils.parseFixDefSizeStr(meta.getMargin(), meta.getLeftMargin(), meta
                .getTopMargin(), meta.getRightMargin(), meta.getBottomMargin(), 0);
        params.setMargins(btnSetting[0], btnSetting[1], btnSetting[2], btnSetting[3]);
    }

    //获得view所在的FormActivity
    public static FormActivity getFormActivity(View view) {
        // Goes from the view to its hosting activity, then asks ProxyHelper for the FormActivity
        // behind that activity.
        return ProxyHelper.getFormActivity(ViewAttrsUtils.getActivityFromView(view));
    }

    public static FormActivity getFormActivity(IComponentImpl view) {
        // The impl is cast to View, so an impl that is not a View subclass throws
        // ClassCastException here.
        return ComponentHelper.getFormActivity((View) view);
    }

    public static void closePopView(IForm form) {
        // Delegates to the proxy's dismissAllWindows, so it acts on the form proxy's window list
        // rather than on one component's window.
        form.getAndroidProxy().getProxy().dismissAllWindows();
    }

    /**
     * 得到当前获取到焦点的控件。依次判断弹出窗口、Fragment、导航栏
     *
     * @param form 想要判断的页面
     * @return 焦点控件
     */
    @Nullable
    public static IComponent getFocusComponent(IForm form) {
        View findFocusView = null;
        // The first window whose isShow is true ends the loop even if it has no focused view; in
        // that case findFocusView stays null and the fragment is searched next.
        List<IDismissWindow> windows = form.getAndroidProxy().getProxy().getWindows();
        if (windows != null) {
            for (IDismissWindow dismissWindow : windows) {
                if (dismissWindow.isShow()) {
                    findFocusView = dismissWindow.getCurrentFocus();
                    break;
                }
            }
        }
        if (findFocusView == null) {
            //如果popwindow没有，则找fragment上的
            Fragment fragment = form.getAndroidProxy().getFragment();
            if (fragment != null) {
                // The fragment's root view is searched with findFocus, which gives the focused
                // descendant or null when none has focus.
                findFocusView = fragment.getView();
                if (findFocusView != null) {
                    findFocusView = findFocusView.findFocus();
                }
            }
        }
        if (findFocusView == null) {
            // The toolbar is searched only when the form has a navigation bar and an activity is
            // attached to the proxy.
            NavigationBar nb=form.getNavigationBar();
            if (nb!=null) {
                FormActivity activity = form.getAndroidProxy().getActivity();
                if (activity != null) {
                    findFocusView = activity.getToolbar().findFocus();
                }
            }
        }
        if (findFocusView != null) {
            // The focused view may be an inner child of a component; getComponentByView climbs its
            // parents until it finds the tagged view.
            return getComponentByView(form, findFocusView);
        }
        return null;
    }

    @Nullable
    public static IComponent getComponentByView(IForm form, View findFocus) {
        // The first view carrying an Integer form_id tag ends the climb. It maps to a component
        // only if the id equals this form's id and a String component_key tag is present; any
        // other outcome returns null without looking further up.
        Object tagObj = findFocus.getTag(R.id.form_id);
        if (tagObj instanceof Integer) {
            int formid = (Integer) tagObj;
            if (formid == form.getId()) {
                tagObj = findFocus.getTag(R.id.component_key);
                if (tagObj instanceof String) {
                    String compKey = (String) tagObj;
                    // A missing or non-Integer row tag passes null as the row index to the ID
                    // lookup.
                    Integer rowIndex = null;
                    tagObj = findFocus.getTag(R.id.component_row_index);
                    if (tagObj instanceof Integer) {
                        rowIndex = (Integer) tagObj;
                    }
                    return form.getIDLookup().find(compKey, rowIndex);
                }
            }
        } else {
            // An untagged view recurses to its parent; a parent that is not a ViewGroup, such as
            // the view root, ends the search with null.
            ViewParent parent = findFocus.getParent();
            if (parent instanceof ViewGroup) {
                return getComponentByView(form, (ViewGroup) parent);
            }
        }
        return null;
    }

    /**
     * 得到一个列表中的最大值
     *
     * @param array 想要得到的数据列表
     * @return 最大值;空则表示列表为空
     */
    @Nullable
    public static Integer findMaxValue(int[] array) {
        // Example: {3, 9, -2} starts max at 3, replaces it with 9, keeps 9 against -2 and returns
        // 9.
        if (array.length == 0) {
            return null;
        }
        int max;
        max = array[0];
        for (int item : array) {
            if (item > max) {
                max = item;
            }
        }
        return max;
    }

    /**
     * 得到一个列表中的最小值
     *
     * @param array 想要得到的数据列表
     * @return 最小值;空则表示列表为空
     */
    @Nullable
    public static Integer findMinValue(int[] array) {
        // Example: {3, 9, -2} gives -2; an empty array returns null instead of a sentinel value.
        if (array.length == 0) {
            return null;
        }
        int min;
        min = array[0];
        for (int item : array) {
            if (item < min) {
                min = item;
            }
        }
        return min;
    }

    /**
     * A component with no list parent always counts as existing. Inside a list it exists only if
     * its row index is within 0 to size-1 and the parent still holds the very same row info object
     * at that index, so a removed or replaced row reports false.
     */
    public static boolean isComponentExist(IComponent component) {
        IListComponent parent = component.getParent();
        if (parent == null) {
            return true;
        }
        IRowInfo rowInfo = component.getRowInfo();
        if (rowInfo != null) {
            int rowIndex = rowInfo.getRowIndex();
            if (rowIndex >= 0 && rowIndex < parent.size()) {
                //存在
                IRowInfo rowInfo2 = parent.getRowInfo(rowIndex);
                // Identity comparison, not equals: a different row object at the same index means
                // this component's row is gone.
                if (rowInfo2 == rowInfo) {
                    return true;
                }
            }
            //不存在
            return false;
        }
        // A list child without row info is treated as not existing.
        return false;
    }

    /**
     * Builds one animation from the metadata, recursing for sets, then applies the shared
     * settings. Position and pivot values go through parseAnimValue. Example: an ABSOLUTE from-X
     * of 10 becomes 10 dip in pixels, while a RELATIVE_TO_SELF pivot of 0.5 stays 0.5.
     */
    @Nullable
    public static Animation newAnimation(MetaAnimItem metaAnim) {
        // Types: translate, rotate, alpha, scale, set. Any other type returns null.
        Animation anim;
        switch (metaAnim.getType()) {
            case AnimType.TRANSLATE_ANIM: {
                anim = new TranslateAnimation(metaAnim.getFromXType(), parseAnimValue(metaAnim
                        .getFromXValue(), metaAnim.getFromXType()), metaAnim.getToXType(), parseAnimValue(metaAnim
                        .getToXValue(), metaAnim.getToXType()), metaAnim.getFromYType(), parseAnimValue(metaAnim
                        .getFromYValue(), metaAnim.getFromYType()), metaAnim.getToYType(), parseAnimValue(metaAnim
                        .getToYValue(), metaAnim.getToYType()));
                break;
            }
            case AnimType.ROTATE_ANIM: {
                anim = new RotateAnimation(metaAnim.getFromDegrees(), metaAnim.getToDegrees(),
                        metaAnim.getPivotXType(), parseAnimValue(metaAnim.getPivotXValue(),
                        metaAnim.getPivotXType()), metaAnim.getPivotYType(), parseAnimValue(metaAnim
                        .getPivotYValue(), metaAnim.getPivotYType()));
                break;
            }
            case AnimType.ALPHA_ANIM: {
                anim = new AlphaAnimation(metaAnim.getFromAlpha(), metaAnim.getToAlpha());
                break;
            }
            case AnimType.SCALE_ANIM: {
                anim = new ScaleAnimation(metaAnim.getFromX(), metaAnim.getToX(),
                        metaAnim.getFromY(), metaAnim.getToY(),
                        metaAnim.getPivotXType(), parseAnimValue(metaAnim.getPivotXValue(),
                        metaAnim.getPivotXType()), metaAnim.getPivotYType(), parseAnimValue(metaAnim
                        .getPivotYValue(), metaAnim.getPivotYType()));
                break;
            }
            case AnimType.ANIM_SET: {
                // An empty set returns null before anything is built; children that build to null
                // are skipped, so a set whose children are all unsupported still comes back as an
                // empty AnimationSet.
                if (metaAnim.size() <= 0) {
                    return null;
                }
                // isShareInterpolator decides whether the children use the set's interpolator
                // instead of their own.
                AnimationSet animSet = new AnimationSet(metaAnim.isShareInterpolator());
                anim = animSet;
                for (MetaAnimItem animItem : metaAnim) {
                    Animation animation = newAnimation(animItem);
                    if (animation != null) {
                        animSet.addAnimation(animation);
                    }
                }
                break;
            }
            default: {
                return null;
            }
        }
        // Negative duration, repeat mode or start offset means "not set" and keeps the Animation
        // default, while 0 is applied as a real value.
        if (metaAnim.getDuration() >= 0) {
            anim.setDuration(metaAnim.getDuration());
        }
        Integer repeatCount = metaAnim.getRepeatCount();
        if (repeatCount != null) {
            // AnimationSet ignores its own repeat count, so the count is also written into every
            // child through the recursive helper.
            ComponentHelper.setRepeatCount(anim, repeatCount);
        }
        if (metaAnim.getRepeatMode() >= 0) {
            anim.setRepeatMode(metaAnim.getRepeatMode());
        }
        if (metaAnim.getStartOffset() >= 0) {
            anim.setStartOffset(metaAnim.getStartOffset());
        }
        // Only a positive maximum restricts the duration; 0 or less leaves the duration as
        // configured.
        if (metaAnim.getMaxDuration() > 0) {
            anim.restrictDuration(metaAnim.getMaxDuration());
        }
        Boolean fillAfter = metaAnim.getFillAfter();
        if (fillAfter != null) {
            anim.setFillAfter(fillAfter);
        }
        Boolean FillBefore = metaAnim.getFillBefore();
        // Only an explicit false is applied. fillBefore=false has no effect unless fill is
        // enabled, and AnimationSet ignores fillEnabled, so it is enabled recursively on every
        // child; true or a missing value keeps the default.
        if (FillBefore != null && !metaAnim.getFillBefore()) {
            ComponentHelper.setFillEnabled(anim, true);
            anim.setFillBefore(false);
        }
        // An unknown interpolator type returns null, and the animation keeps its default
        // interpolator.
        Interpolator interpolator = parseInterpolator(metaAnim.getInterpolator());
        if (interpolator != null) {
            anim.setInterpolator(interpolator);
        }
        return anim;
    }

    @Nullable
    public static Interpolator parseInterpolator(int type) {
        // default is listed first but still matches only values that no case names.
        switch (type) {
            default: {
                return null;
            }
            case AnimInterpolatorType.ACCELERATE_DECELERATE: {
                return new AccelerateDecelerateInterpolator();
            }
            case AnimInterpolatorType.ACCELERATE: {
                return new AccelerateInterpolator();
            }
            case AnimInterpolatorType.DECELERATE: {
                return new DecelerateInterpolator();
            }
            case AnimInterpolatorType.LINEAR: {
                return new LinearInterpolator();
            }
            case AnimInterpolatorType.ANTICIPATE: {
                return new AnticipateInterpolator();
            }
            case AnimInterpolatorType.ANTICIPATE_OVERSHOOT: {
                return new AnticipateOvershootInterpolator();
            }
            case AnimInterpolatorType.BOUNCE: {
                return new BounceInterpolator();
            }
            case AnimInterpolatorType.CYCLE: {
                // A cycle count of 1 gives one full sine cycle over the animation's duration.
                return new CycleInterpolator(1);
            }
            case AnimInterpolatorType.OVERSHOOT: {
                return new OvershootInterpolator();
            }
        }
    }

    public static float parseAnimValue(float value, int type) {
        // Only ABSOLUTE values are dip and are converted to pixels; relative types are fractions
        // and pass through unchanged, e.g. 0.5 stays 0.5.
        return type == Animation.ABSOLUTE ? MetricsUtil.dip2px(value) : value;
    }

    /**
     * Sets the count on the animation and, for a set, on each child recursively, so nested sets
     * are reached too.
     */
    public static void setRepeatCount(Animation animation, int repeatCount) {
        animation.setRepeatCount(repeatCount);
        if (animation instanceof AnimationSet) {
            for (Animation childAnim : ((AnimationSet) animation).getAnimations()) {
                setRepeatCount(childAnim, repeatCount);
            }
        }
    }

    /**
     * Recurses like setRepeatCount, because a set does not apply fillEnabled to its children.
     */
    public static void setFillEnabled(Animation animation, boolean fillEnabled) {
        animation.setFillEnabled(fillEnabled);
        if (animation instanceof AnimationSet) {
            for (Animation childAnim : ((AnimationSet) animation).getAnimations()) {
                setFillEnabled(childAnim, fillEnabled);
            }
        }
    }

    /**
     * 根据控件的类型，完成某些控件组件的finish编辑事件
     *
     * @param formBase  页面
     * @param component 当前点击的组件
     * @return 父线程需要执行的SetValueTask，null则表示无需执行
     */
    @Nullable
    public static SetValueTask finishEdit(IForm formBase, @Nullable IComponent component) {
        // The value comes from the focused component, not from the argument; the argument only
        // decides whether a focused dictionary should locate.
        IComponent focusComp = ComponentHelper.getFocusComponent(formBase);
        if (focusComp == null) {
            return null;
        }
        if (focusComp instanceof BaseOnlyShowDict) {
            // Dictionary components never produce a task here; a BaseDict is told to locate only
            // when a different component than itself was clicked.
            if (focusComp instanceof BaseDict && component != focusComp) {
                ((BaseDict) focusComp).locate();
            }
            return null;
        }
        IComponentImpl impl = focusComp.getImpl();
        // Only an edit-text impl yields a task; any other focused component returns null.
        if (impl instanceof IEditTextImpl) {
            String text = ((IEditTextImpl) impl).getText().toString();
            MetaComponent metaComp = focusComp.getMetaComp();
            if (metaComp instanceof MetaTextEditor) {
                MetaTextEditor textEditor = (MetaTextEditor) metaComp;
                // Trimming applies only when the metadata is a text editor with trim on, e.g. "  a
                // " becomes "a".
                if (textEditor.isTrim()) {
                    text = text.trim();
                }
            }
            // The task is returned, not run, so the caller chooses where it executes.
            return new SetValueTask(focusComp, text, true);
        }
        return null;
    }

    /**
     * Lookup order: the data binding's icon, then the project's mobile definition, then the
     * default definition from getMobileDef(null), then the bundled required drawable. A definition
     * that fails to load is logged and treated as absent, and an icon name that resolves to no
     * drawable also falls back to the bundled one.
     */
    public static Drawable getRequiredIcon(IForm formBase, MetaComponent metaComp) {
        IMetaFactory metaFactory = formBase.getAppProxy().getMetaFactory();
        MetaForm metaForm = formBase.getMetaForm();
        MetaMobileDef mobileDef;
        MetaDataBinding dataBinding = metaComp.getDataBinding();
        String iconStr = null;
        if (dataBinding != null) {
            iconStr = dataBinding.getRequiredIcon();
        }
        if (TextUtils.isEmpty(iconStr)) {
            try {
                // Any exception, including one thrown while reading the project key, is logged and
                // handled as if no definition exists, so the next source is tried.
                mobileDef = metaFactory.getMobileDef(metaForm.getProject().getKey());
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                mobileDef = null;
            }
            if (mobileDef != null) {
                iconStr = mobileDef.getRequiredIcon();
            }
        }
        if (TextUtils.isEmpty(iconStr)) {
            try {
                mobileDef = metaFactory.getMobileDef(null);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                mobileDef = null;
            }
            if (mobileDef != null) {
                iconStr = mobileDef.getRequiredIcon();
            }
        }
        Drawable drawable = null;
        IAppProxy appProxy = formBase.getAppProxy();
        if (!TextUtils.isEmpty(iconStr)) {
            drawable = AppProxyHelper.getDrawable(appProxy, iconStr);
        }
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(appProxy.getContext(), R.drawable.text_editor_required);
        }
        return drawable;
    }

    /**
     * Same lookup order as getRequiredIcon, reading the check-rule pass icon and falling back to
     * the bundled valid drawable.
     */
    public static Drawable getCheckRulePassIcon(IForm formBase, MetaComponent metaComp) {
        IMetaFactory metaFactory = formBase.getAppProxy().getMetaFactory();
        MetaForm metaForm = formBase.getMetaForm();
        MetaMobileDef mobileDef;
        MetaDataBinding dataBinding = metaComp.getDataBinding();
        String iconStr = null;
        if (dataBinding != null) {
            iconStr = dataBinding.getCheckRulePassIcon();
        }
        if (TextUtils.isEmpty(iconStr)) {
            try {
                mobileDef = metaFactory.getMobileDef(metaForm.getProject().getKey());
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                mobileDef = null;
            }
            if (mobileDef != null) {
                iconStr = mobileDef.getCheckRulePassIcon();
            }
        }
        if (TextUtils.isEmpty(iconStr)) {
            try {
                mobileDef = metaFactory.getMobileDef(null);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                mobileDef = null;
            }
            if (mobileDef != null) {
                iconStr = mobileDef.getCheckRulePassIcon();
            }
        }
        Drawable drawable = null;
        IAppProxy appProxy = formBase.getAppProxy();
        if (!TextUtils.isEmpty(iconStr)) {
            drawable = AppProxyHelper.getDrawable(appProxy, iconStr);
        }
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(appProxy.getContext(), R.drawable.text_editor_valid);
        }
        return drawable;
    }

    /**
     * Same lookup order as getRequiredIcon, reading the check-rule error icon and falling back to
     * the bundled invalid drawable.
     */
    public static Drawable getCheckRuleErrorIcon(IForm formBase, MetaComponent metaComp) {
        IMetaFactory metaFactory = formBase.getAppProxy().getMetaFactory();
        MetaForm metaForm = formBase.getMetaForm();
        MetaMobileDef mobileDef;
        MetaDataBinding dataBinding = metaComp.getDataBinding();
        String iconStr = null;
        if (dataBinding != null) {
            iconStr = dataBinding.getCheckRuleErrorIcon();
        }
        if (TextUtils.isEmpty(iconStr)) {
            try {
                mobileDef = metaFactory.getMobileDef(metaForm.getProject().getKey());
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                mobileDef = null;
            }
            if (mobileDef != null) {
                iconStr = mobileDef.getCheckRuleErrorIcon();
            }
        }
        if (TextUtils.isEmpty(iconStr)) {
            try {
                mobileDef = metaFactory.getMobileDef(null);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                mobileDef = null;
            }
            if (mobileDef != null) {
                iconStr = mobileDef.getCheckRuleErrorIcon();
            }
        }
        Drawable drawable = null;
        IAppProxy appProxy = formBase.getAppProxy();
        if (!TextUtils.isEmpty(iconStr)) {
            drawable = AppProxyHelper.getDrawable(appProxy, iconStr);
        }
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(appProxy.getContext(), R.drawable.text_editor_invalid);
        }
        return drawable;
    }

    /**
     * 在工作线程中得到组件的impl实例
     * 存在风险，如果主线程在等待本线程，就会导致死锁。
     *
     * @param comp 组件实例
     * @return impl 实例
     */
    @WorkerThread
    public static IComponentImpl getComponentImplInWorkThread(@NonNull IComponent comp) {
        // An existing impl returns at once; the main-thread round trip below runs only when it is
        // null.
        IComponentImpl impl = comp.getImpl();
        if (impl != null) {
            return impl;
        }
        // The second getImpl call runs on the main thread through the posted runnable, and
        // task.get blocks this thread until that call has finished.
        final FutureTask<IComponentImpl> task = new FutureTask<IComponentImpl>(new Callable<IComponentImpl>() {
            @Override
            public IComponentImpl call() throws Exception {
                return comp.getImpl();
            }
        });
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
        try {
            return task.get();
        } catch (Exception e) {
            // An interrupt restores the thread's interrupt flag. Any failure, including an
            // exception from getImpl wrapped in ExecutionException, is logged and returns null.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            LogUtils.printStackTrace(e);
            return null;
        }
    }
}
