/*
 * Builds Panel components and adds a metadata behavior that prepares their appearance. In
 * progress, a panel without parent metadata runs the matching builder over each sub-component.
 * Progress also loads the panel's background image and sets its position and repeat. In load for
 * the view, that image becomes the background and a layout animation from LayoutAnimHelper is
 * attached. The drawable is kept in a field between the two steps, so progress must run before the
 * view load.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;

import androidx.core.view.ViewCompat;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IHorizontalScrollViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.INestedScrollViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.panel.Panel;

public class PanelBuilder extends BaseComponentBuilder<Panel, MetaPanel, IViewGroupImpl> {

    @Override
    protected Panel create(MetaPanel meta, IForm form, IListComponent dataParent) {
        return new Panel(meta, form, dataParent);
    }

    @Override
    protected void onProcessMetaData(final IForm form, MetaComponent meta, final MetaPanel metaPanel, ComponentMetaData<Panel, IViewGroupImpl> cmd) throws Exception {
        super.onProcessMetaData(form, meta, metaPanel, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<Panel, IViewGroupImpl>() {
            // Each behavior instance holds the drawable for the panel metadata it was added for.
            // It stays null when the panel has no image or loading fails.
            private BitmapDrawable backImage;

            @Override
            public void progress(ComponentMetaData componetMetaData, IForm form, AttrsMap attrs) throws Exception {
                MetaPanel metaPanel = (MetaPanel) componetMetaData.getMeta();

                // Sub-components are processed here only for a panel with no parent metadata;
                // otherwise this behavior leaves them untouched.
                if (componetMetaData.getParentMetaData() == null) {
                    for (MetaComponent sub : metaPanel.getComponentArray()) {
                        UIBuilderMap.getBuilder(sub).processMetaData(form, metaPanel, sub);
                    }
                }

                backImage = AppProxyHelper.getBitmapDrawable(componetMetaData.getAppProxy(), metaPanel.getBackImage());

                if (backImage != null) {
                    setBackImagePosition(backImage, metaPanel.getBackImagePosition());

                    // A null tile mode means no tiling on that axis, so the gravity set above
                    // decides where the image sits on that axis.
                    backImage.setTileModeX(metaPanel.isBackImageRepeatX() ? Shader.TileMode.REPEAT : null);
                    backImage.setTileModeY(metaPanel.isBackImageRepeatY() ? Shader.TileMode.REPEAT : null);
                }
            }

            @Override
            public void load(ComponentMetaData componetMetaData, Panel panel) {

            }

            @Override
            public void load(ComponentMetaData componetMetaData, IViewGroupImpl impl) {
                // Without an image, the view keeps whatever background it already had.
                if (backImage != null) {
                    ViewCompat.setBackground((View) impl, backImage);
                }

                // This runs even when the panel names no animation. The controller is then null
                // and still replaces any layout animation on the view.
                setLayoutAnimation(componetMetaData, impl);
            }

            // Positions: 0 top, 1 bottom, 2 left, 3 right, 4 center; otherwise fill
            private void setBackImagePosition(BitmapDrawable drawable, int backImagePosition) {
                // FILL is used for any other value, stretching the image over the whole view.
                // START and END follow layout direction, so LEFT places the image on the right in
                // a right-to-left layout.
                int position = Gravity.FILL;
                switch (backImagePosition) {
                    case DirectionType.TOP:
                        position = Gravity.TOP;
                        break;
                    case DirectionType.BOTTOM:
                        position = Gravity.BOTTOM;
                        break;
                    case DirectionType.LEFT:
                        position = Gravity.START;
                        break;
                    case DirectionType.RIGHT:
                        position = Gravity.END;
                        break;
                    case DirectionType.CENTER:
                        position = Gravity.CENTER;
                        break;
                }
                drawable.setGravity(position);
            }

            private void setLayoutAnimation(ComponentMetaData componetMetaData, IViewGroupImpl impl) {
                LayoutAnimationController lac = LayoutAnimHelper.loadLayoutAnim(impl.getContext(), componetMetaData.getForm(), ((MetaPanel) componetMetaData.getMeta()).getLayoutAnim());

                // A scroll wrapper's children are not the panel's items, so the animation goes on
                // its inner view group. If that child is not a ViewGroup, it falls back to the
                // wrapper itself.
                if (impl instanceof INestedScrollViewImpl || impl instanceof IHorizontalScrollViewImpl) {
                    View view = impl.getChildAt(0);
                    if (view instanceof ViewGroup) {
                        ((ViewGroup) view).setLayoutAnimation(lac);
                        return;
                    }
                }

                impl.setLayoutAnimation(lac);
            }
        });
    }


}
