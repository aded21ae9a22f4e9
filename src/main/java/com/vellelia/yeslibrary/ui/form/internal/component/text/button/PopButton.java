/*
 * Button that shows and hides a floating view built from the meta's root component. The root
 * component is built once in the constructor. A click adds its view to the fragment's root view,
 * placed beside the button by the meta location, and scales it in. If a view carrying the root's
 * tag is already there, the click scales it out and removes it instead. While the view is shown, a
 * PopButtonOnScrollChangedListener keeps it at a fixed offset from the button, and its release
 * removes both the view and the listener. Unbinding releases that listener and records the
 * removal, so the next bind adds the view again without animation.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.button;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.PopButtonLocationType;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPopButton;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.IButtonImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

/**
 * 带浮动菜单的按钮
 */
public class PopButton extends Button<MetaPopButton> {
    private static final int ANIMATION_DURATION = 300;// 动画持续时间 ms
    /**
     * Component behind the floating view; its tag is how the shown view is found in the fragment's
     * view tree.
     */
    private final BaseComponent root;
    /**
     * True while a show or hide animation runs; clicks are ignored until onAnimationEnd clears it.
     */
    private boolean isTranslate = false;
    /**
     * Start scale of the show animation and end scale of the hide; both stay 0 until setInfo runs.
     */
    private int horizontalScale;
    private int verticalScale;
    @Nullable
    private PopButtonOnScrollChangedListener onScrollChangedListener;
    /**
     * Marks that unbinding removed a shown floating view, so the next bind adds it back.
     */
    private boolean rootViewRemoveByUnBind = false;

    public PopButton(MetaPopButton meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        MetaComponent metaRoot = meta.getRoot();
        // Root is built for the same form and parent as this button.
        root = (BaseComponent) UIBuilderMap.getBuilder(metaRoot).build(metaRoot, form, parent);
    }

    @Override
    protected void beforeRefreshImpl() {
        super.beforeRefreshImpl();
        // Refreshing the button also refreshes the floating content.
        root.refreshImpl();
    }

    @Override
    protected void onBindImpl(@NonNull IButtonImpl impl) {
        super.onBindImpl(impl);
        ViewGroup fgmRootView = getFragmentRootView();
        if (fgmRootView == null) {
            return;
        }
        // A floating view still in the tree is rebound; otherwise one removed by unbinding is
        // added again, posted to the button's queue so placement runs after the current pass,
        // without animation.
        View popView = fgmRootView.findViewWithTag(root.getTag());
        if (popView != null) {
            root.bindView(popView);
        } else if (rootViewRemoveByUnBind) {
            rootViewRemoveByUnBind = false;
            impl.post(new Runnable() {
                @Override
                public void run() {
                    popRootView((View) impl, fgmRootView, false);
                }
            });
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IButtonImpl impl) {
        super.onUnBindImpl(impl);
        // Unbinding the root happens whether or not the floating view is shown.
        root.unBindImpl();
        if (onScrollChangedListener != null) {
            onScrollChangedListener.release();
            onScrollChangedListener = null;
            rootViewRemoveByUnBind = true;
        }
    }

    @Override
    public void onClick(View v) {
        if (isTranslate) { // 动画执行期间不做处理
            return;
        }
        ViewGroup fgmRootView = getFragmentRootView();
        if (fgmRootView == null) {
            return;
        }
        // The root's tag tells whether the floating view is currently shown, which decides show or
        // hide.
        View popView = fgmRootView.findViewWithTag(root.getTag());
        if (popView == null) {
            popRootView(v, fgmRootView, true);
        } else {
            hidePopView(popView, fgmRootView);
        }
    }

    /**
     * Values are ints, so they are in practice 0 or whole-number factors; for example setInfo(0,
     * 1) makes the view grow only horizontally.
     */
    public void setInfo(int horizontalScale, int verticalScale) {
        this.horizontalScale = horizontalScale;
        this.verticalScale = verticalScale;
    }

    @Override
    public int getComponentType() {
        return ControlType.POPBUTTON;
    }

    @Nullable
    private ViewGroup getFragmentRootView() {
        // Null when the form has no fragment or the fragment has no view yet; callers then do
        // nothing.
        Fragment fgm = form.getAndroidProxy().getFragment();
        if (fgm == null) {
            return null;
        }
        View fgmView = fgm.getView();
        if (fgmView == null) {
            return null;
        }
        return (ViewGroup) fgmView;
    }

    private void popRootView(final View v, final ViewGroup fgmRootView, final boolean hasAnim) {
        final Context context = v.getContext();
        try {
            // Button position in fgmRootView coordinates, the origin for all placement below.
            int[] buttonRawLocation = ViewAttrsUtils.getViewLocation(v, fgmRootView);
            int buttonRawX = buttonRawLocation[0];
            int buttonRawY = buttonRawLocation[1];

            // The view is bound and refreshed before it is measured, so its content is in place
            // when its size is taken.
            View popView = root.createView(context);
            root.loadMeta(popView);
            if (popView == null) {
                return;
            }
            popView.setTag(root.getTag());
            root.bindView(popView);
            root.refreshImpl();

            int buttonWidth = v.getMeasuredWidth();
            int buttonHeight = v.getMeasuredHeight();
            int popViewWidth = 0;
            int popViewHeight = 0;

            ViewGroup.LayoutParams lp = popView.getLayoutParams();
            final boolean widthMatchParent = lp.width == ViewGroup.LayoutParams.MATCH_PARENT;
            final boolean heightMatchParent = lp.height == ViewGroup.LayoutParams.MATCH_PARENT;

            // A MATCH_PARENT width becomes the space beside the button. Locations LEFT, TOPLEFT and
            // BOTTOMLEFT use the left side and RIGHT, TOPRIGHT and BOTTOMRIGHT the right. Example:
            // a root 1080 wide and a button at x 100, 200 wide, leave 780 on the right.
            if (widthMatchParent) {
                switch (meta.getLocation()) {
                    case PopButtonLocationType.LEFT:
                    case PopButtonLocationType.TOPLEFT:
                    case PopButtonLocationType.BOTTOMLEFT:
                        popViewWidth = buttonRawX;
                        break;
                    case PopButtonLocationType.RIGHT:
                    case PopButtonLocationType.TOPRIGHT:
                    case PopButtonLocationType.BOTTOMRIGHT:
                        popViewWidth = fgmRootView.getWidth() - buttonRawX - buttonWidth;
                        break;
                    default:
                        popViewWidth = fgmRootView.getWidth();
                        break;
                }
                lp.width = popViewWidth;
            }

            // A MATCH_PARENT height becomes the space above the button (locations TOP, TOPLEFT,
            // TOPRIGHT) or below it (BOTTOM, BOTTOMLEFT, BOTTOMRIGHT). Other locations use the full
            // root height.
            if (heightMatchParent) {
                switch (meta.getLocation()) {
                    case PopButtonLocationType.TOP:
                    case PopButtonLocationType.TOPLEFT:
                    case PopButtonLocationType.TOPRIGHT:
                        popViewHeight = buttonRawY;
                        break;
                    case PopButtonLocationType.BOTTOM:
                    case PopButtonLocationType.BOTTOMLEFT:
                    case PopButtonLocationType.BOTTOMRIGHT:
                        popViewHeight = fgmRootView.getHeight() - buttonRawY - buttonHeight;
                        break;
                    default:
                        popViewHeight = fgmRootView.getHeight();
                        break;
                }
                lp.height = popViewHeight;
            }

            // By now a MATCH_PARENT side already holds a pixel size, so getChildMeasureSpec makes
            // it exact; WRAP_CONTENT sides are measured without a limit.
            if (!widthMatchParent || !heightMatchParent) {
                int freeSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                popView.measure(
                        ViewGroup.getChildMeasureSpec(freeSpec, 0, lp.width),
                        ViewGroup.getChildMeasureSpec(freeSpec, 0, lp.height));
            }

            if (!widthMatchParent) {
                popViewWidth = popView.getMeasuredWidth();
            }
            if (!heightMatchParent) {
                popViewHeight = popView.getMeasuredHeight();
            }

            // Placement starts at the button's top-left; startX and startY become the pivot of the
            // show animation.
            int popViewX = buttonRawX;
            int popViewY = buttonRawY;
            int startX = buttonRawX;
            int startY = buttonRawY;

            // Example for TOP with a 200×80 button at (100, 500) and a 300×120 wrap-content view:
            // x = 100 + 100 − 150 = 50 and y = 500 − 120 = 380, so the view sits centered just
            // above the button.
            switch (meta.getLocation()) {//计算popView左上角在fgmRootView中位置
                case PopButtonLocationType.TOP:
                    if (widthMatchParent) {
                        popViewX = 0;
                    } else {
                        popViewX += buttonWidth / 2 - popViewWidth / 2;
                    }
                    startX = popViewX;
                    popViewY += -popViewHeight;
                    break;
                case PopButtonLocationType.BOTTOM:
                    if (widthMatchParent) {
                        popViewX = 0;
                    } else {
                        popViewX += buttonWidth / 2 - popViewWidth / 2;
                    }
                    startX = popViewX;
                    popViewY += buttonHeight;
                    startY = popViewY;
                    break;
                case PopButtonLocationType.LEFT:
                    popViewX += -popViewWidth;
                    if (heightMatchParent) {
                        popViewY = 0;
                    } else {
                        popViewY += buttonHeight / 2 - popViewHeight / 2;
                    }
                    startY = popViewY;
                    break;
                case PopButtonLocationType.RIGHT:
                    popViewX += buttonWidth;
                    startX = popViewX;
                    if (heightMatchParent) {
                        popViewY = 0;
                    } else {
                        popViewY += buttonHeight / 2 - popViewHeight / 2;
                    }
                    startY = popViewY;
                    break;
                case PopButtonLocationType.TOPLEFT:
                    popViewX += -popViewWidth;
                    popViewY += -popViewHeight;
                    break;
                case PopButtonLocationType.TOPRIGHT:
                    popViewX += buttonWidth;
                    popViewY += -popViewHeight;
                    startX = popViewX;
                    break;
                case PopButtonLocationType.BOTTOMLEFT:
                    popViewX += -popViewWidth;
                    popViewY += buttonHeight;
                    startY = popViewY;
                    break;
                case PopButtonLocationType.BOTTOMRIGHT:
                    popViewX += buttonWidth;
                    popViewY += buttonHeight;
                    startX = popViewX;//起始点
                    startY = popViewY;
                    break;
                default:
                    break;
            }

            // Position is set on the view before it is added to fgmRootView.
            popView.setX(popViewX);
            popView.setY(popViewY);
            fgmRootView.addView(popView);

            // Created on both paths, including the unanimated re-add after a rebind, so scroll
            // tracking always starts with the view.
            onScrollChangedListener = new PopButtonOnScrollChangedListener(v, popView, fgmRootView, buttonRawX, buttonRawY, popViewX, popViewY);

            if (!hasAnim) {
                return;
            }

            // Grows from the setInfo scales to full size around the computed pivot.
            ScaleAnimation ScaleAnimation = new ScaleAnimation(horizontalScale, 1.0f, verticalScale, 1.0f, startX, startY);
            ScaleAnimation.setDuration(ANIMATION_DURATION);

            // Stays true until onAnimationEnd, so clicks during the animation are dropped.
            isTranslate = true;
            ScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isTranslate = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            popView.startAnimation(ScaleAnimation);
        } catch (Exception e) {
            DialogHelper.showError(context, e);
        }
    }

    private void hidePopView(final View popView, ViewGroup fgmRootView) {
        int[] outLocation = new int[2];
        popView.getLocationInWindow(outLocation);
        int[] fgmRootViewOutLocation = new int[2];
        fgmRootView.getLocationInWindow(fgmRootViewOutLocation);
        // 两个 coordinates 的原点不一样，求差得 popView 相对于 fgmRootView 的坐标
        int popViewX = outLocation[0] - fgmRootViewOutLocation[0];
        int popViewY = outLocation[1] - fgmRootViewOutLocation[1];

        // Size comes from the last measure pass of the shown view.
        int popViewWidth = popView.getMeasuredWidth();
        int popViewHeight = popView.getMeasuredHeight();

        // For locations above or left of the button, the pivot moves to the edge nearest the
        // button; for TOP, a 120-high view at y 380 pivots at y 500, the button's top.
        int startX = popViewX;
        int startY = popViewY;
        switch (meta.getLocation()) {//计算第一次弹出时动画起点位置--动画结束位置
            case PopButtonLocationType.TOP:
                startY += popViewHeight;
                break;
            case PopButtonLocationType.LEFT:
                startX += popViewWidth;
                break;
            case PopButtonLocationType.TOPLEFT:
                startX += popViewWidth;
                startY += popViewHeight;
                break;
            case PopButtonLocationType.TOPRIGHT:
                startY += popViewHeight;
                break;
            case PopButtonLocationType.BOTTOMLEFT:
                startX += popViewWidth;
                break;
            default:
                break;
        }

        // Shrinks from full size to the setInfo scales; the view is removed only when the
        // animation ends.
        ScaleAnimation ScaleAnimation = new ScaleAnimation(1.0f, horizontalScale, 1.0f, verticalScale, startX, startY);
        ScaleAnimation.setDuration(ANIMATION_DURATION);

        isTranslate = true;
        ScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // release removes the view from fgmRootView and stops scroll tracking; then the
                // root is unbound and clicks are allowed again.
                if (onScrollChangedListener != null) {
                    onScrollChangedListener.release();
                    onScrollChangedListener = null;
                }
                root.unBindImpl();
                isTranslate = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        popView.setAnimation(ScaleAnimation);
        popView.startAnimation(ScaleAnimation);
    }

    /**
     * Moves the floating view by however far the button has moved since it was shown, whenever the
     * tree scrolls.
     */
    private class PopButtonOnScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
        private final View buttonView;
        private final View popView;
        private final ViewGroup fgmRootView;
        private final int buttonViewInitialX;
        private final int buttonViewInitialY;
        private final int popViewInitialX;
        private final int popViewInitialY;

        private PopButtonOnScrollChangedListener(View buttonView, View popView, ViewGroup fgmRootView, int buttonViewInitialX, int buttonViewInitialY, int popViewInitialX, int popViewInitialY) {
            this.buttonView = buttonView;
            this.popView = popView;
            this.fgmRootView = fgmRootView;
            this.buttonViewInitialX = buttonViewInitialX;
            this.buttonViewInitialY = buttonViewInitialY;
            this.popViewInitialX = popViewInitialX;
            this.popViewInitialY = popViewInitialY;
            
            // Tracking starts as soon as the listener is constructed; release is the only place
            // that ends it.
            buttonView.getViewTreeObserver().addOnScrollChangedListener(this);
        }

        @Override
        public void onScrollChanged() {
            int[] buttonViewLocation = ViewAttrsUtils.getViewLocation(buttonView, fgmRootView);
            int buttonViewX = buttonViewLocation[0];
            int buttonViewY = buttonViewLocation[1];
            // Example: a button that scrolls from y 500 to 450 moves a view shown at y 380 to 330.
            int popViewX = popViewInitialX + buttonViewX - buttonViewInitialX;
            int popViewY = popViewInitialY + buttonViewY - buttonViewInitialY;
            popView.setX(popViewX);
            popView.setY(popViewY);
        }

        private void release() {
            // Removes the floating view, which is what hides it after the animation or on unbind.
            fgmRootView.removeView(popView);
            buttonView.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
    }
}
