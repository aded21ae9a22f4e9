/*
 * Shows pop-up content as a dropdown anchored to a view; PopFragmentProxyHelper.setLocationInfo
 * puts the anchor's size and screen position into the arguments. Lifecycle callbacks go to a
 * PopFragmentProxy created in onCreate, which picks the content handler. After the handler's
 * onViewCreated, the content is measured. The window is then placed below the anchor, or above it
 * when the space below is both smaller than the popup and smaller than the space above. How far
 * the content would overflow the right screen edge decides which corner the animation uses.
 */
package com.vellelia.yeslibrary.ui.app.pop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.ui.anim.PopAnim;

public class PopDropDownFragment extends AppCompatDialogFragment {
    private PopFragmentProxy proxy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proxy = new PopFragmentProxy();
        proxy.onCreate(this, savedInstanceState);
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return proxy.onCreateView(this, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        proxy.onViewCreated(this, view, savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments or an activity no position can be computed, so the window keeps its
        // default placement.
        if (bundle == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // The anchor height is used so that the dropdown starts just below the anchor's bottom
        // edge.
        int height = bundle.getInt(IPopFragmentProxy.EXTRA_VIEW_HEIGHT);
        int locationLeft = bundle.getInt(IPopFragmentProxy.EXTRA_VIEW_LOCATION_LEFT);
        int locationTop = bundle.getInt(IPopFragmentProxy.EXTRA_VIEW_LOCATION_TOP);

        Dialog dialog = getDialog();

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        window.setBackgroundDrawableResource(R.drawable.pop_dialog_bg);


        if (Build.VERSION.SDK_INT >= 14) {
            // Dims the content behind the dropdown only lightly, to a tenth of full dim.
            window.setDimAmount(0.1f);
        }


        WindowManager.LayoutParams wl = window.getAttributes();

        // x is the anchor's left edge; it acts as an offset from the START side because of the
        // gravity set at the end.
        wl.x = locationLeft;

        //获取窗口可见区域宽高
        Rect displayFrame = ViewAttrsUtils.getWindowDisplayFrame(getActivity());


        int screenWidth = displayFrame.width();
        int screenHeight = displayFrame.height();


        //测量弹出窗口宽高
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs let the content report its natural size, and that size decides side
        // and vertical placement.
        view.measure(width, height2);
        int popupWidth = view.getMeasuredWidth(); //图标弹出窗口宽度
        int popupHeight = view.getMeasuredHeight();
        //判断弹出窗口以左侧还是右侧为基准点
        PopAnim.Location location;
        // Example: screenWidth 1080, locationLeft 900 and popupWidth 400 give rightBound 1300, an
        // overflow of 220. That is more than 200 (half the width), so isLeft becomes false. An
        // overflow of 150 would keep it true.
        boolean isLeft = true;
        int rightBound = locationLeft + popupWidth;
        if (rightBound - screenWidth > 0) {
            //超出屏幕右侧
            isLeft = rightBound - screenWidth <= popupWidth / 2;
        }

        //底部可以显示下拉框的高度
        int heightDisplayInBottomSpace;
        int statusBarHeight = ViewAttrsUtils.getStatusBarHeight(getActivity());
        // The screen y from getLocationOnScreen is shifted up by the status bar height before the
        // space below is compared with screenHeight.
        locationTop -= statusBarHeight;
        // Example: screenHeight 1800, a shifted locationTop of 1500 and an anchor height of 100
        // leave 200 pixels below the anchor.
        heightDisplayInBottomSpace = screenHeight - locationTop - height;


        //底部可以显示下拉框小于下拉框高度，并且底部显示空间小于顶部显示空间   则下拉框在图标上方显示
        if (heightDisplayInBottomSpace < popupHeight && heightDisplayInBottomSpace < locationTop) {
            wl.y = locationTop - popupHeight;
            // When the popup is taller than the space above, y is clamped to 0 to keep the window
            // on screen, and it may then overlap the anchor.
            wl.y = Math.max(0, wl.y); // 可能会显示在图标下面, 先来兜底
            // Placement above passes a Bottom location to PopAnim and placement below passes a Top
            // one; isLeft picks the side.
            location = isLeft ? PopAnim.Location.BottomLeft : PopAnim.Location.BottomRight;
        } else {
            wl.y = locationTop + height;
            location = isLeft ? PopAnim.Location.TopLeft : PopAnim.Location.TopRight;
        }


        //动画
        String popAnim = bundle.getString(IPopFragmentProxy.EXTRA_POP_ANIM);
        PopAnim.setPopAnim(popAnim, window, true, location);

        // x and y become offsets against the TOP|START gravity set next, not against the default
        // centered gravity.
        window.setAttributes(wl);

        int gravity = Gravity.TOP | Gravity.START;
        window.setGravity(gravity);


    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        proxy.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        proxy.onCancel(this, dialog);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here the superclass receives the result before the handler, the reverse of the other
        // host fragments.
        proxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        proxy.onDismiss(this, dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        proxy.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        proxy.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        proxy.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        proxy.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        proxy.onDestroy(this);
    }
}
