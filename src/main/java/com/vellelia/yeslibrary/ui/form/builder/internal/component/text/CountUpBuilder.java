/*
 * Builds count-up components. A CountUp is created from its meta, and a behavior registered after
 * the inherited text behavior supplies a view handler whose createImpl inflates
 * R.layout.component_countup. The handler is built in progress without reading the meta or CSS
 * attributes, then given to the component in load. Text styling and the keyboard flag come from
 * the base behavior.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCountUp;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.ICountUpImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.CountUp;

public class CountUpBuilder extends BaseTextComponentBuilder<CountUp, MetaCountUp, ICountUpImpl> {


    @Override
    protected CountUp create(MetaCountUp meta, IForm form, IListComponent parent) {
        return new CountUp(meta, form, parent);
    }


    @Override
    protected void onProcessMetaData(@NonNull IForm form, @Nullable MetaComponent parent, MetaCountUp meta, @NonNull ComponentMetaData<CountUp, ICountUpImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<CountUp, ICountUpImpl>() {

            private IViewHandler<ICountUpImpl, MetaCountUp> viewHandler;


            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) {

                // Unlike the other text builders here, there is no only-show branch: read-only and
                // editable fields get the same inflated view.
                this.viewHandler = new IViewHandler<ICountUpImpl, MetaCountUp>() {

                    @Override
                    public ICountUpImpl createImpl(Context context, MetaCountUp meta, ComponentMetaData metaData) {
                        // The layout's root view must implement ICountUpImpl, otherwise this cast
                        // throws ClassCastException.
                        return (ICountUpImpl) View.inflate(context, R.layout.component_countup, null);
                    }
                };
            }

            @Override
            public void load(ComponentMetaData metadata, CountUp comp) {
                comp.setViewHandler(this.viewHandler);
            }

            // No view-specific setup, because the base behavior's load already applies text info
            // and the keyboard flag to this impl.
            @Override
            public void load(ComponentMetaData metadata, ICountUpImpl impl) {

            }
        });
    }

    /**
     * This value and the one below are passed as the vertical and horizontal defaults to
     * CSSAttrsHelper.newTextInfo and setDefaultGravity in the base behavior.
     */
    @Override
    protected int getDefaultVGravity(ComponentMetaData metadata) {
        return Gravity.LEFT;
    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData metadata) {
        return Gravity.CENTER;
    }
}
