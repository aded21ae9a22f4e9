/*
 * Builds score-bar (rating) components from MetaScoreBar metadata. onProcessMetaData adds a
 * behavior whose progress step prepares a view handler and resolves the icon drawables once. The
 * first load hands that handler to the ScoreBar component. The second load styles each created
 * IRatingBarImpl with the resolved drawables. The behavior's fields carry state from progress to
 * both loads, so progress has to run before either load for the handler and icons to be set.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaScoreBar;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.IRatingBarImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.ScoreBar;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class ScoreBarBuilder extends BaseComponentBuilder<ScoreBar, MetaScoreBar, IRatingBarImpl>
{
    @NonNull
    protected ScoreBar create(@NonNull MetaScoreBar meta, @NonNull IForm form, @Nullable IListComponent parent) {
        return new ScoreBar(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(@NonNull IForm form, @Nullable MetaComponent parent, @NonNull MetaScoreBar meta, @NonNull ComponentMetaData<ScoreBar, IRatingBarImpl> cmd) throws Exception {
        // Base processing runs first; this builder only adds its own behavior after it.
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<ScoreBar, IRatingBarImpl>() {
            // Null until progress runs; the component load passes whatever value is here to the
            // ScoreBar.
            private IViewHandler<IRatingBarImpl, MetaScoreBar> viewHandler;
            // Normal-state icon; when it is null, the implementation load leaves the bar's own
            // drawables and tints untouched.
            private Drawable icon;
            // Selected-state icon; it is only looked up when icon is non-null, so it stays null
            // otherwise.
            private Drawable selectIcon;

            @Override
            public void progress(@NonNull ComponentMetaData metadata, @NonNull IForm form, @NonNull AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<IRatingBarImpl, MetaScoreBar>()
                {
                    @NonNull
                    @Override
                    public IRatingBarImpl createImpl(@NonNull Context context, @NonNull MetaScoreBar meta, @NonNull ComponentMetaData metaData) {
                        // The root of the inflated layout must implement IRatingBarImpl, or this
                        // cast throws ClassCastException.
                        IRatingBarImpl bar = (IRatingBarImpl) View.inflate(context, R.layout.component_score_bar, null);
                        bar.setNumStars(meta.getCount());
                        // Display-only metadata turns the bar into an indicator, so the user
                        // cannot change the rating.
                        if (metaData.isOnlyShow()) {
                            bar.setIsIndicator(true);
                        }
                        // With half support the step is 0.5; for example, a count of 5 allows 0,
                        // 0.5, 1.0 and so on up to 5.0, which is 11 values. Without it only whole
                        // steps of 1.0 are possible.
                        if (meta.isSupportHalf()) {
                            bar.setStepSize(0.5f);
                        } else {
                            bar.setStepSize(1.0f);
                        }
                        return bar;
                    }
                };

                MetaScoreBar meta = (MetaScoreBar) metadata.getMeta();
                IAppProxy appProxy = metadata.getAppProxy();
                // The icon is resolved first; a select icon given without a normal icon is never
                // loaded.
                icon = AppProxyHelper.getDrawable(appProxy, meta.getIcon());
                if (icon != null) {
                    selectIcon = AppProxyHelper.getDrawable(appProxy, meta.getSelectIcon());
                }
            }

            @Override
            public void load(@NonNull ComponentMetaData metadata, @NonNull ScoreBar comp) {
                comp.setViewHandler(viewHandler);
            }

            @Override
            public void load(@NonNull ComponentMetaData metadata, @NonNull IRatingBarImpl impl) {
                if (icon != null) {
                    // The secondary and background tints are cleared so the icon drawables keep
                    // their own colors instead of being tinted.
                    impl.setSecondaryProgressTintList(null);
                    impl.setProgressBackgroundTintList(null);
                    // With no selected icon, the same drawable goes to all three arguments and the
                    // progress tint is left in place.
                    if (selectIcon == null) {
                        impl.setDrawable(icon, icon, icon);
                    } else {
                        // With a distinct selected icon, the progress tint is cleared as well, so
                        // that icon also shows untinted.
                        impl.setProgressTintList(null);
                        impl.setDrawable(icon, icon, selectIcon);
                    }
                }
            }
        });
    }
}
