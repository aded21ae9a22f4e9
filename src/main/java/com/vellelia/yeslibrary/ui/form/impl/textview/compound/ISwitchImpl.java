package com.vellelia.yeslibrary.ui.form.impl.textview.compound;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Switch-specific contract for the track and thumb drawables and their tints. The names match
 * SwitchCompat's own setters, so SwitchImpl meets them by inheritance without overriding any.
 * Passing null for a tint or tint mode clears it, and the resource variants take a drawable
 * resource ID.
 */
public interface ISwitchImpl extends ICompoundButtonImpl {
    /**
     * Set the drawable used for the track that the switch slides within.
     *
     * @param track Track drawable
     *
     */
    void setTrackDrawable(Drawable track);

    /**
     * Set the drawable used for the track that the switch slides within.
     *
     * @param resId Resource ID of a track drawable
     *
     */
    void setTrackResource(int resId);


    /**
     * Set the thumb drawable
     *
     * @param thumb Thumb drawable
     *
     */
    void setThumbDrawable(Drawable thumb);

    /**
     * Set the thumb drawable from a resource.
     *
     * @param resId Resource ID of a thumb drawable
     *
     */
    void setThumbResource(int resId);
    /**
     * Specifies the tint which should be applied to the track drawable.
     *
     * @param tint tint the tint to apply, null to clear
     *
     */
    void setTrackTintList(@Nullable ColorStateList tint);
    /**
     * Specifies the blending mode used to apply the tint specified by
     * {@link #setTrackTintList(ColorStateList)} to the track drawable.
     *
     * @param tintMode The blending mode used to apply the tint, null to clear
     *
     */
    void setTrackTintMode(@Nullable PorterDuff.Mode tintMode);

    /**
     * Specifies the tint to apply to the thumb drawable.
     *
     * @param tint the tint to apply, null to clear
     *
     */
    void setThumbTintList(@Nullable ColorStateList tint);
    /**
     * Specifies the blending mode used to apply the tint specified by
     * {@link #setThumbTintList(ColorStateList)} to the thumb drawable.
     *
     * @param tintMode The blending mode used to apply the tint, null to clear
     *
     */
    void setThumbTintMode(@Nullable PorterDuff.Mode tintMode);
}
