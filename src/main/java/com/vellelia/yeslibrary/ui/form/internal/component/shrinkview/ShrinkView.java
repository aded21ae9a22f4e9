/*
 * Builds a collapsing-header screen inside a coordinator layout from metadata. It holds a required
 * root content component, an optional collapse view and optional collapse and expand toolbar
 * components inside an inflated AppBarLayout, and an optional bottom operation bar moved by
 * OperationBarBehavior. The constructor builds every child component, and each lifecycle step
 * (create, load meta, refresh, bind, unbind) is passed on to them, finding their views again by
 * the tags recorded at construction. While bound, it listens to app bar offset changes to fade the
 * collapse view and to swap the two toolbar views halfway through a collapse. setShrinkViewInfo
 * supplies the toolbar height and color read during creation; until it is called, both are 0.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.shrinkview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaCollapseView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaOperationBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaShrinkView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarCollapse;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarExpand;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ICoordinatorLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ShrinkView extends BaseComponent<MetaShrinkView, ICoordinatorLayoutImpl, Void>
        implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Each tag is the matching child's own tag and is used to find that child's view under impl.
     * The toolbar tag is built from this component's tag plus the Toolbar class name, because the
     * Toolbar is created here and not by a child.
     */
    private final String TAG_ROOT_VIEW;
    private String TAG_COLLAPSE_VIEW;
    private final String TAG_TOOLBAR = getTag() + Toolbar.class.getName();
    private String TAG_TOOLBAR_COLLAPSE;
    private String TAG_TOOLBAR_EXPAND;
    private String TAG_OPERATION_BAR;

    /**
     * root is always built. The other four are null when their metadata or its root component is
     * absent, and every later step checks them before use.
     */
    private final BaseComponent root;
    @Nullable
    private final BaseComponent collapseView;
    @Nullable
    private final BaseComponent toolBarCollapse;
    @Nullable
    private final BaseComponent toolBarExpand;
    @Nullable
    private final BaseComponent operationBar;

    public ShrinkView(MetaShrinkView meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);

        MetaComponent rootMeta = meta.getRoot();
        //noinspection unchecked
        root = (BaseComponent) UIBuilderMap.getBuilder(rootMeta).build(rootMeta, form, parent);
        TAG_ROOT_VIEW = root.getTag();

        BaseComponent collapseView = null;
        MetaCollapseView collapseViewMeta = meta.getCollapseView();
        if (collapseViewMeta != null) {
            MetaComponent collapseViewMetaComp = collapseViewMeta.getRoot();
            if (collapseViewMetaComp != null) {
                //noinspection unchecked
                collapseView = (BaseComponent) UIBuilderMap.getBuilder(collapseViewMetaComp).build(collapseViewMetaComp, form, parent);
                TAG_COLLAPSE_VIEW = collapseView.getTag();
            }
        }
        this.collapseView = collapseView;
        BaseComponent toolBarCollapse = null;
        MetaToolBarCollapse toolBarCollapseMeta = meta.getToolBarCollapse();
        if (toolBarCollapseMeta != null) {
            MetaComponent toolBarCollapseMetaComp = toolBarCollapseMeta.getRoot();
            if (toolBarCollapseMetaComp != null) {
                //noinspection unchecked
                toolBarCollapse = (BaseComponent) UIBuilderMap.getBuilder(toolBarCollapseMetaComp).build(toolBarCollapseMetaComp, form, parent);
                TAG_TOOLBAR_COLLAPSE = toolBarCollapse.getTag();
            }
        }
        this.toolBarCollapse = toolBarCollapse;
        BaseComponent toolBarExpand = null;
        MetaToolBarExpand toolBarExpandMeta = meta.getToolBarExpand();
        if (toolBarExpandMeta != null) {
            MetaComponent toolBarExpandMetaComp = toolBarExpandMeta.getRoot();
            if (toolBarExpandMetaComp != null) {
                //noinspection unchecked
                toolBarExpand = (BaseComponent) UIBuilderMap.getBuilder(toolBarExpandMetaComp).build(toolBarExpandMetaComp, form, parent);
                TAG_TOOLBAR_EXPAND = toolBarExpand.getTag();
            }
        }
        this.toolBarExpand = toolBarExpand;
        BaseComponent operationBar = null;
        MetaOperationBar operationBarMeta = meta.getOperationBar();
        if (operationBarMeta != null) {
            MetaComponent operationBarMetaComp = operationBarMeta.getRoot();
            if (operationBarMetaComp != null) {
                //noinspection unchecked
                operationBar = (BaseComponent) UIBuilderMap.getBuilder(operationBarMetaComp).build(operationBarMetaComp, form, parent);
                TAG_OPERATION_BAR = operationBar.getTag();
            }
        }
        this.operationBar = operationBar;
    }

    @Override
    protected void onCreateImpl(@NonNull ICoordinatorLayoutImpl impl) throws Exception {
        super.onCreateImpl(impl);
        final Context context = impl.getContext();

        // The AppBarLayout exists only when at least one header piece exists. onLoadMeta,
        // onBindImpl and onUnBindImpl repeat the same test, so they only look for the layout when
        // it was added.
        if (collapseView != null || toolBarCollapse != null || toolBarExpand != null) {
            AppBarLayout appBarLayout = (AppBarLayout) LayoutInflater.from(context).inflate(
                    R.layout.component_shrink_view_app_bar_layout,
                    (ViewGroup) impl,
                    false
            );
            CollapsingToolbarLayout collapsingToolbarLayout = appBarLayout.findViewById(R.id.shrink_view_collapsing_toolbar_layout);

            // The app bar's own background is cleared and the color is applied to the collapsing
            // layout and the Toolbar instead.
            ViewCompat.setBackground(appBarLayout, null);

            collapsingToolbarLayout.setBackgroundColor(toolBarBackColor);

            boolean hasToolBar = (toolBarCollapse != null || toolBarExpand != null);

            if (collapseView != null) {
                View collapseViewView = collapseView.createView(context);
                if (collapseViewView != null) {
                    collapseViewView.setTag(TAG_COLLAPSE_VIEW);
                    CollapsingToolbarLayout.LayoutParams collapseViewLp = new CollapsingToolbarLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    collapseViewLp.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
                    collapseViewLp.setParallaxMultiplier(0.7f);
                    // With a toolbar present, a top margin of toolBarHeight starts the collapse
                    // view below the pinned toolbar instead of under it.
                    if (hasToolBar) {
                        collapseViewLp.setMargins(0, toolBarHeight, 0, 0);
                    }
                    collapseViewView.setLayoutParams(collapseViewLp);
                    collapsingToolbarLayout.addView(collapseViewView);
                }
                MetaCollapseView metaCollapseView = meta.getCollapseView();
                if (metaCollapseView != null) {
                    boolean expand = metaCollapseView.isInitExpand();
                    // The initial expanded state is read only when a collapse view component
                    // exists; isInitExpand false starts the header collapsed before it is
                    // attached.
                    if (!expand) {
                        appBarLayout.setExpanded(false);
                    }
                }
            }

            if (hasToolBar) {
                // Both toolbar components share this one pinned Toolbar. Zero content insets let
                // their views span its full width, and onOffsetChanged chooses which of them
                // shows.
                Toolbar toolbar = new Toolbar(context);
                toolbar.setTag(TAG_TOOLBAR);
                CollapsingToolbarLayout.LayoutParams lp = new CollapsingToolbarLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        toolBarHeight
                );
                lp.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
                toolbar.setLayoutParams(lp);
                toolbar.setContentInsetsAbsolute(0, 0);
                toolbar.setBackgroundColor(toolBarBackColor);

                if (toolBarCollapse != null) {
                    View toolBarCollapseView = toolBarCollapse.createView(context);
                    if (toolBarCollapseView != null) {
                        toolBarCollapseView.setTag(TAG_TOOLBAR_COLLAPSE);
                        toolBarCollapseView.setLayoutParams(newToolBarLayoutParams());
                        toolbar.addView(toolBarCollapseView);
                    }
                }
                if (toolBarExpand != null) {
                    View toolBarExpandView = toolBarExpand.createView(context);
                    if (toolBarExpandView != null) {
                        toolBarExpandView.setTag(TAG_TOOLBAR_EXPAND);
                        toolBarExpandView.setLayoutParams(newToolBarLayoutParams());
                        toolbar.addView(toolBarExpandView);
                    }
                }
                collapsingToolbarLayout.addView(toolbar);
            }
            impl.addView(appBarLayout);
        }

        // The root is added after the app bar. ScrollingViewBehavior lays it out relative to the
        // AppBarLayout, so its scrolling can collapse and expand the header.
        View rootView = root.createView(context);
        if (rootView != null) {
            rootView.setTag(TAG_ROOT_VIEW);
            CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    CoordinatorLayout.LayoutParams.MATCH_PARENT);
            lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            rootView.setLayoutParams(lp);
            impl.addView(rootView);
        }

        if (operationBar != null) {
            View operationBarView = operationBar.createView(context);
            if (operationBarView != null) {
                operationBarView.setTag(TAG_OPERATION_BAR);
                DefSize widthSize = operationBar.getMetaComp().getWidth();
                // wrapContent is true only when a width is given and ViewAttrsUtils.getSize
                // returns null for it. In that case the bar wraps its width and is centered
                // horizontally; otherwise it spans the full width. Either way it sits at the
                // bottom.
                boolean wrapContent = (widthSize != null && ViewAttrsUtils.getSize(widthSize) == null);
                CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                        wrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Each operation bar gets its own behavior instance, so the per-gesture state is
                // not shared.
                lp.setBehavior(new OperationBarBehavior());
                int gravity = Gravity.BOTTOM;
                if (wrapContent) {
                    gravity |= Gravity.CENTER_HORIZONTAL;
                }
                lp.gravity = gravity;
                impl.addView(operationBarView, lp);
            }
        }
    }

    @Override
    protected void onLoadMeta(@NonNull ICoordinatorLayoutImpl impl, MetaShrinkView meta) throws Exception {
        super.onLoadMeta(impl, meta);

        // Children look up their views by the tags set in onCreateImpl, so this runs after
        // creation; header views are searched inside the collapsing layout and the Toolbar.
        root.loadMeta((View) impl.findViewWithTag(TAG_ROOT_VIEW));

        if (collapseView != null || toolBarCollapse != null || toolBarExpand != null) {
            View layout = impl.findViewById(R.id.shrink_view_collapsing_toolbar_layout);
            if (collapseView != null) {
                collapseView.loadMeta((View) layout.findViewWithTag(TAG_COLLAPSE_VIEW));
            }

            if (toolBarCollapse != null || toolBarExpand != null) {
                Toolbar toolbar = layout.findViewWithTag(TAG_TOOLBAR);
                if (toolBarCollapse != null) {
                    toolBarCollapse.loadMeta((View) toolbar.findViewWithTag(TAG_TOOLBAR_COLLAPSE));
                }
                if (toolBarExpand != null) {
                    toolBarExpand.loadMeta((View) toolbar.findViewWithTag(TAG_TOOLBAR_EXPAND));
                }
            }
        }

        if (operationBar != null) {
            operationBar.loadMeta((View) impl.findViewWithTag(TAG_OPERATION_BAR));
        }
    }

    @Override
    protected void beforeRefreshImpl() {
        super.beforeRefreshImpl();

        // Every existing child is refreshed before this component's own refresh proceeds.
        root.refreshImpl();
        if (collapseView != null) {
            collapseView.refreshImpl();
        }
        if (toolBarCollapse != null) {
            toolBarCollapse.refreshImpl();
        }
        if (toolBarExpand != null) {
            toolBarExpand.refreshImpl();
        }
        if (operationBar != null) {
            operationBar.refreshImpl();
        }
    }

    @Override
    protected void onBindImpl(@NonNull ICoordinatorLayoutImpl impl) {
        super.onBindImpl(impl);

        root.bindView(impl.findViewWithTag(TAG_ROOT_VIEW));

        if (collapseView != null || toolBarCollapse != null || toolBarExpand != null) {
            AppBarLayout appBarLayout = impl.findViewById(R.id.shrink_view_app_bar_layout);
            // Registered here and removed in onUnBindImpl, so offset callbacks reach this
            // component only while it is bound.
            appBarLayout.addOnOffsetChangedListener(this);
            View layout = appBarLayout.findViewById(R.id.shrink_view_collapsing_toolbar_layout);

            if (collapseView != null) {
                collapseView.bindView(layout.findViewWithTag(TAG_COLLAPSE_VIEW));
            }

            if (toolBarCollapse != null || toolBarExpand != null) {
                Toolbar toolbar = layout.findViewWithTag(TAG_TOOLBAR);
                if (toolBarCollapse != null) {
                    toolBarCollapse.bindView(toolbar.findViewWithTag(TAG_TOOLBAR_COLLAPSE));
                }
                if (toolBarExpand != null) {
                    toolBarExpand.bindView(toolbar.findViewWithTag(TAG_TOOLBAR_EXPAND));
                }
            }
        }

        if (operationBar != null) {
            operationBar.bindView(impl.findViewWithTag(TAG_OPERATION_BAR));
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull ICoordinatorLayoutImpl impl) {
        super.onUnBindImpl(impl);

        // Unbinding needs no view lookup for the children; only the AppBarLayout is found again,
        // to remove the listener.
        root.unBindImpl();

        if (collapseView != null || toolBarCollapse != null || toolBarExpand != null) {
            AppBarLayout appBarLayout = impl.findViewById(R.id.shrink_view_app_bar_layout);
            appBarLayout.removeOnOffsetChangedListener(this);

            if (collapseView != null) {
                collapseView.unBindImpl();
            }

            if (toolBarCollapse != null) {
                toolBarCollapse.unBindImpl();
            }
            if (toolBarExpand != null) {
                toolBarExpand.unBindImpl();
            }
        }

        if (operationBar != null) {
            operationBar.unBindImpl();
        }
    }

    @Override
    public int getComponentType() {
        return ControlType.SHRINKVIEW;
    }

    /**
     * The largest share of alpha that fading removes, so faded views never drop below 0.3.
     */
    private static final float TOOLBAR_MIN_TRANSPARENT = 0.7f;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example with a total scroll range of 300 and verticalOffset -90: percentage is 0.3. The
        // collapse view alpha is 1 - 0.3*0.7 = 0.79, the expand toolbar view shows at 1 -
        // 0.3*2*0.7 = 0.58, and the collapse toolbar view is hidden. At -240, percentage is 0.8:
        // the expand view is hidden and the collapse view shows at 1 - 0.2*2*0.7 = 0.72. Both
        // toolbar views reach 0.3 at the halfway switch.
        int offset = Math.abs(verticalOffset);
        int total = appBarLayout.getTotalScrollRange();
        float percentage = (float) offset / total;
        View toolBarCollapseView = null;
        View toolBarExpandView = null;

        View layout = appBarLayout.findViewById(R.id.shrink_view_collapsing_toolbar_layout);

        if (collapseView != null) {
            View collapseViewView = layout.findViewWithTag(TAG_COLLAPSE_VIEW);
            float alpha = 1 - (percentage * TOOLBAR_MIN_TRANSPARENT);
            collapseViewView.setAlpha(alpha);
        }

        // The toolbar views are switched only when both toolbar components exist, and only the
        // visible ones among them; with a single toolbar component, its view is never changed
        // here.
        if (toolBarCollapse != null && toolBarExpand != null) {
            Toolbar toolbar = layout.findViewWithTag(TAG_TOOLBAR);
            if (toolBarCollapse.isVisible()) {
                toolBarCollapseView = toolbar.findViewWithTag(TAG_TOOLBAR_COLLAPSE);
            }
            if (toolBarExpand.isVisible()) {
                toolBarExpandView = toolbar.findViewWithTag(TAG_TOOLBAR_EXPAND);
            }
        }

        if (percentage <= .5f) {
            if (toolBarExpandView != null) {
                setVisibility(toolBarExpandView, View.VISIBLE);
                float alpha = 1 - (percentage * 2 * (TOOLBAR_MIN_TRANSPARENT));
                toolBarExpandView.setAlpha(alpha);
            }
            if (toolBarCollapseView != null) {
                setVisibility(toolBarCollapseView, View.GONE);
            }
        } else {
            if (toolBarExpandView != null) {
                setVisibility(toolBarExpandView, View.GONE);
            }
            if (toolBarCollapseView != null) {
                setVisibility(toolBarCollapseView, View.VISIBLE);
                float alpha = 1 - ((1 - percentage) * 2 * (TOOLBAR_MIN_TRANSPARENT));
                toolBarCollapseView.setAlpha(alpha);
            }
        }
    }

    private int toolBarHeight;
    private int toolBarBackColor;

    /**
     * toolBarHeight is used directly as a LayoutParams height and margin, so it is in pixels.
     */
    public void setShrinkViewInfo(int toolBarHeight, int toolBarBackColor) {
        this.toolBarHeight = toolBarHeight;
        this.toolBarBackColor = toolBarBackColor;
    }

    /**
     * A new params object for each toolbar child makes it fill the Toolbar; instances are not
     * shared between children.
     */
    private Toolbar.LayoutParams newToolBarLayoutParams() {
        return new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
    }

    /**
     * The visibility change is posted and takes effect after the current callback returns. The
     * check avoids posting when the view already has the target visibility, which saves a post on
     * every offset change.
     */
    private void setVisibility(@NonNull final View view, final int visibility) {
        if (view.getVisibility() != visibility) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(visibility);
                }
            });
        }
    }
}
