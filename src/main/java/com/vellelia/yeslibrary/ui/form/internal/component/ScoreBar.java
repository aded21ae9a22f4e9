/*
 * Binds a numeric value to a RatingBar. Values going to the view become float ratings, with null
 * shown as 0. Ratings changed by the user are converted back and posted through a
 * ChainTaskQueueEntry. The change listener exists only while the view is bound.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaScoreBar;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.IRatingBarImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataNum;

import java.math.BigDecimal;

public class ScoreBar extends BaseComponent<MetaScoreBar,IRatingBarImpl, BigDecimal> implements RatingBar.OnRatingBarChangeListener {
    public ScoreBar(MetaScoreBar meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected IUnitData<BigDecimal> createUnitData() {
        // The value is held as a BigDecimal.
        return new UnitDataNum();
    }

    @Override
    protected void onBindImpl(@NonNull IRatingBarImpl impl) {
        super.onBindImpl(impl);
        // Registered at bind and cleared at unbind so an old view can't post changes for this
        // component.
        impl.setOnRatingBarChangeListener(this);
    }

    @Override
    protected void onUnBindImpl(@NonNull IRatingBarImpl impl) {
        super.onUnBindImpl(impl);
        impl.setOnRatingBarChangeListener(null);
    }

    @Override
    protected void setImplValue(@NonNull IRatingBarImpl impl, BigDecimal value) {
        // Converting to float can round values with many digits; null resets the bar to empty.
        impl.setRating(value == null ? 0 : value.floatValue());
    }

    @Override
    public int getComponentType() {
        return ControlType.SCOREBAR;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Only user changes are posted; ratings set through setImplValue arrive with fromUser
        // false, so they don't loop back as new values.
        if (fromUser) {
            ChainTaskQueueEntry chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(ratingBar);
            // dataConvert turns the float rating into this component's value type before it is
            // queued.
            chainTaskQueueEntry.setValue(this, dataConvert(rating), true);
            chainTaskQueueEntry.post();
        }
    }
}
