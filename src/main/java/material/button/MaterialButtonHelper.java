/*
 * Builds and restyles a MaterialButton's background from the style values in its public fields.
 * updateButtonBackground assembles a RippleDrawable whose content is an InsetDrawable around a
 * two-layer LayerDrawable, with a stroke layer under a fill layer, plus a shape mask. The other
 * methods reach back into that structure by layer index to restyle it in place. They return null
 * or do nothing until the background has been built, and any change to the layer order must be
 * matched in those index lookups.
 */
package material.button;

import color.CustomCallback;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import ripple.RippleUtils;

import shape.ShapeAppearanceModel;
import shape.ShapeDrawable;
import shape.ShapeOverlayDrawable;

import graphics.DrawableHelper;

import java.util.WeakHashMap;

import viewcompat.ViewAccessibilityUtils;

public final class MaterialButtonHelper {
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public ShapeAppearanceModel shapeAppearanceModel;
    public int cornerRadius;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public PorterDuff.Mode iconTintMode;
    public boolean checkable;
    public ColorStateList rippleColor;
    public boolean useThemeStrokeColor;
    /**
     * When true, updatePadding keeps the current background instead of rebuilding it with the new
     * insets.
     */
    public boolean isDrawableSet;
    public RippleDrawable rippleDrawable;
    public ShapeDrawable rippleMask;
    public int rippleAlpha;
    public boolean isToggled;
    public boolean isCornerEnabled;
    public final MaterialButton button;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.useThemeStrokeColor = false;
        this.isDrawableSet = false;
        this.isToggled = false;
        this.isCornerEnabled = true;
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * With more than two ripple layers this returns layer 2, with exactly two it returns layer 1,
     * and with zero or one it returns null.
     */
    public final ShapeOverlayDrawable getInnerLayerShape() {
        if (this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 1) {
            return this.rippleDrawable.getNumberOfLayers() > 2 ? (ShapeOverlayDrawable) this.rippleDrawable.getDrawable(2) : (ShapeOverlayDrawable) this.rippleDrawable.getDrawable(1);
        } else {
            return null;
        }
    }

    /**
     * The flag picks a layer inside the inset LayerDrawable. False gives index 1, the fill layer,
     * and true gives index 0, the transparent-tinted stroke layer underneath it. The result is
     * null when no ripple drawable exists.
     */
    public final ShapeDrawable getShapeDrawable(boolean backgroundShape) {
        return this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 0 ? (ShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!backgroundShape ? 1 : 0) : null;
    }

    /**
     * The model is stored first so that a later rebuild uses it. Each existing layer is then
     * updated in place, so no rebuild is needed once the background exists.
     */
    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearanceModel = shapeAppearance;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }

        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }

        if (getInnerLayerShape() != null) {
            getInnerLayerShape().setShapeAppearanceModel(shapeAppearance);
        }

    }

    /**
     * Shifts the top and bottom padding by the change in inset, so the content keeps the same
     * offset from the visible background. For example, padding top 20, old insetTop 6 and new top
     * 10 give 20 + 10 - 6 = 24.
     */
    public final void updatePadding(int top, int bottom) {
        WeakHashMap tagMap = ViewAccessibilityUtils.tagMap;
        int buttonPaddingStart = this.button.getPaddingStart();
        int buttonPaddingTop = this.button.getPaddingTop();
        int buttonPaddingEnd = this.button.getPaddingEnd();
        int buttonPaddingBottom = this.button.getPaddingBottom();
        int insetTopDifference = this.insetTop;
        int insetBottomDifference = this.insetBottom;
        // The new insets must be stored before updateButtonBackground runs, because it reads them
        // to build the InsetDrawable.
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.isDrawableSet) {
            this.updateButtonBackground();
        }

        this.button.setPaddingRelative(buttonPaddingStart, buttonPaddingTop + top - insetTopDifference, buttonPaddingEnd, buttonPaddingBottom + bottom - insetBottomDifference);
    }

    public final void updateButtonBackground() {
        ShapeDrawable fillDrawable = new ShapeDrawable(this.shapeAppearanceModel);
        fillDrawable.initialize(this.button.getContext());
        DrawableHelper.setTintList(fillDrawable, this.backgroundTint);
        PorterDuff.Mode tintMode = this.iconTintMode;
        if (tintMode != null) {
            DrawableHelper.setTintMode(fillDrawable, tintMode);
        }

        fillDrawable.drawableState.strokeWidth = (float) this.strokeWidth;
        fillDrawable.invalidateSelf();
        fillDrawable.setStrokeColor(this.strokeColor);
        ShapeDrawable strokeDrawable = new ShapeDrawable(this.shapeAppearanceModel);
        // Tint 0 is fully transparent, so this layer shows only its stroke. The stroke color is
        // resolved from the button for the constant id when useThemeStrokeColor is set, and 0
        // otherwise.
        strokeDrawable.setTint(0);
        int strokeColor;
        if (this.useThemeStrokeColor) {
            int colorControlHighlight = CustomCallback.resolveColor(2130968859, this.button);
            strokeColor = colorControlHighlight;
        } else {
            strokeColor = 0;
        }

        strokeDrawable.drawableState.strokeWidth = (float) this.strokeWidth;
        strokeDrawable.invalidateSelf();
        strokeDrawable.setStrokeColor(ColorStateList.valueOf(strokeColor));
        this.rippleMask = new ShapeDrawable(this.shapeAppearanceModel);
        // Tint -1 sets every ARGB bit, giving an opaque mask that bounds the ripple to the whole
        // shape.
        DrawableHelper.setTint(this.rippleMask, -1);
        ColorStateList rippleColor = RippleUtils.sanitizeRippleColor(this.rippleColor);
        // The stroke layer draws first, under the fill. getShapeDrawable depends on these
        // positions.
        LayerDrawable drawableContentBackground = new LayerDrawable(new Drawable[]{strokeDrawable, fillDrawable});
        this.rippleDrawable = new RippleDrawable(rippleColor, new InsetDrawable(drawableContentBackground, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
        this.button.setInternalBackground(this.rippleDrawable);
        // Alpha and the button's current drawable state go onto the fill layer only, after the
        // ripple is installed.
        ShapeDrawable backgroundShape = this.getShapeDrawable(false);
        if (backgroundShape != null) {
            backgroundShape.applyAlpha(this.rippleAlpha);
            backgroundShape.setState(this.button.getDrawableState());
        }

    }

    /**
     * Reapplies stroke width and colors to the existing layers without a rebuild. The stroke layer
     * is updated only when the fill layer exists, and nothing happens before the first build.
     */
    public final void updateTint() {
        ShapeDrawable backgroundDrawable = this.getShapeDrawable(false);
        ShapeDrawable rippleContentDrawable = this.getShapeDrawable(true);
        if (backgroundDrawable != null) {
            backgroundDrawable.drawableState.strokeWidth = (float) this.strokeWidth;
            backgroundDrawable.invalidateSelf();
            backgroundDrawable.setStrokeColor(this.strokeColor);
            if (rippleContentDrawable != null) {
                int strokeColor;
                if (this.useThemeStrokeColor) {
                    int colorControlHighlight = CustomCallback.resolveColor(2130968859, this.button);
                    strokeColor = colorControlHighlight;
                } else {
                    strokeColor = 0;
                }

                rippleContentDrawable.drawableState.strokeWidth = (float) this.strokeWidth;
                rippleContentDrawable.invalidateSelf();
                rippleContentDrawable.setStrokeColor(ColorStateList.valueOf(strokeColor));
            }

        }
    }
}
