package app.button;

import shape.MaterialShapeDrawable;
import shape.MaterialShapeState;
import shape.RippleShape;
import shape.ShapeAppearanceModel;

import compat.ViewCompatState;

import ripple.RippleUtils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import util.ParseHelper;

/**
 * Builds and updates a button background: a RippleDrawable whose content is an inset two-layer
 * stack and whose mask is maskShape.
 */
public final class MaterialButtonHelper {
  public ColorStateList backgroundTint;
  public final MaterialButton button;
  public boolean checkable = false;
  public int cornerRadius;
  public int elevation;
  public boolean hasStroke;
  public int insetBottom;
  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public boolean initialized = false;
  public MaterialShapeDrawable maskShape;
  public boolean pressedStateUpdated = false;
  public boolean enabled = true;
  public ColorStateList rippleColor;
  public RippleDrawable rippleDrawable;
  public ShapeAppearanceModel shapeAppearance;
  public ColorStateList strokeColor;
  public int strokeWidth;
  public PorterDuff.Mode tintMode;

  public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
    this.button = materialButton;
    this.shapeAppearance = shapeAppearanceModel;
  }

  /**
   * A ripple with content plus mask has two layers, so index 1, the mask, is returned. With more
   * than two layers, index 2 is returned. Null with fewer than two.
   */
  public final RippleShape getRippleShape() {
    LayerDrawable layerDrawable = this.rippleDrawable;
    return (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) ? null : this.rippleDrawable.getNumberOfLayers() > 2 ? (RippleShape) this.rippleDrawable.getDrawable(2) : (RippleShape) this.rippleDrawable.getDrawable(1);
  }

  /**
   * Layer 0 must be the InsetDrawable wrapping the stack, or the casts throw. True gives the
   * overlay at index 0; false gives the tinted background at index 1.
   */
  public final MaterialShapeDrawable getShapeDrawable(boolean isChecked) {
    LayerDrawable layerDrawable = this.rippleDrawable;
    if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
      return null;
    }
    LayerDrawable layerDrawable2 = (LayerDrawable)
        ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable();
    return (MaterialShapeDrawable) layerDrawable2.getDrawable(isChecked ? 0 : 1);
  }

  /**
   * The model is stored even when no background exists yet, so the next rebuild uses it.
   */
  public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
    this.shapeAppearance = shapeAppearanceModel;
    if (getShapeDrawable(false) != null) {
      getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
    }
    if (getShapeDrawable(true) != null) {
      getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
    }
    if (getRippleShape() != null) {
      getRippleShape().setShapeAppearanceModel(shapeAppearanceModel);
    }
  }

  /**
   * Shifts padding by the change in inset. Example: top padding 12, old inset 4 and new inset 6
   * give 14. The background is rebuilt only while initialized is false.
   */
  public final void updatePadding(int top, int bottom) {
    MaterialButton materialButton = this.button;
    WeakHashMap weakHashMap = ViewCompatState.viewMap;
    int paddingStart = materialButton.getPaddingStart();
    int paddingTop = materialButton.getPaddingTop();
    int paddingEnd = materialButton.getPaddingEnd();
    int paddingBottom = materialButton.getPaddingBottom();
    int oldTop = this.insetTop;
    int oldBottom = this.insetBottom;
    this.insetTop = top;
    this.insetBottom = bottom;
    if (!this.initialized) {
      rebuildBackground();
    }
    materialButton.setPaddingRelative(paddingStart, (paddingTop + top) - oldTop, paddingEnd, (paddingBottom + bottom) - oldBottom);
  }

 /**
  * Replaces the whole background. All three shapes take the current shape model.
  */
 public final void rebuildBackground() {
    MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(shapeAppearance);
    MaterialButton materialButton = this.button;
    materialShapeDrawable.initializeElevationOverlay(materialButton.getContext());
    materialShapeDrawable.setTintList(this.backgroundTint);

    // A null mode leaves the drawable's default tint mode.
    PorterDuff.Mode mode = this.tintMode;
    if (mode != null) {
      materialShapeDrawable.setTintMode(mode);
    }
    float f = this.strokeWidth;
    ColorStateList colorStateList = this.strokeColor;
    materialShapeDrawable.drawableState.strokeWidth = f;
    materialShapeDrawable.invalidateSelf();
    MaterialShapeState materialShapeState = materialShapeDrawable.drawableState;
    // The state refresh runs only when the list reference changes.
    if (materialShapeState.strokeColor != colorStateList) {
      materialShapeState.strokeColor = colorStateList;
      materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
    }
    MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(this.shapeAppearance);
    // Tint 0 has zero alpha, so this layer is transparent apart from its stroke.
    materialShapeDrawable2.setTint(0);
    float f2 = this.strokeWidth;
    int surfaceColor = this.checkable ? ParseHelper.resolveColor(materialButton, 2130968872) : 0;
    materialShapeDrawable2.drawableState.strokeWidth = f2;
    materialShapeDrawable2.invalidateSelf();
    ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
    MaterialShapeState materialShapeState2 = materialShapeDrawable2.drawableState;
    if (materialShapeState2.strokeColor != valueOf) {
      materialShapeState2.strokeColor = valueOf;
      materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
    }
    MaterialShapeDrawable materialShapeDrawable3 = new MaterialShapeDrawable(this.shapeAppearance);
    this.maskShape = materialShapeDrawable3;
    // A mask is used only for its alpha. -1 sets every ARGB bit, so the mask is fully opaque.
    materialShapeDrawable3.setTint(-1);
    ColorStateList sanitizeRippleColor = RippleUtils.sanitizeRippleColor(this.rippleColor);
    // The order matters: index 0 is the overlay and index 1 the background, as getShapeDrawable
    // expects.
    Drawable[] drawableArr = {materialShapeDrawable2, materialShapeDrawable};
    LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
    MaterialShapeDrawable materialShapeDrawable4 = this.maskShape;
    InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
    // rippleDrawable must be assigned before getShapeDrawable below, which reads it.
    materialButton.setInternalBackground(rippleDrawable = new RippleDrawable(sanitizeRippleColor, insetDrawable, materialShapeDrawable4));
    MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
    if (shapeDrawable != null) {
      shapeDrawable.setElevation(this.elevation);
      shapeDrawable.setState(materialButton.getDrawableState());
    }
  }

  /**
   * Re-applies stroke values to the existing shapes without rebuilding. The overlay is updated
   * only when the background exists.
   */
  public final void updateStrokeColor() {
    MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
    MaterialShapeDrawable shapeDrawable2 = getShapeDrawable(true);
    if (shapeDrawable != null) {
      float f = this.strokeWidth;
      ColorStateList colorStateList = this.strokeColor;
      shapeDrawable.drawableState.strokeWidth = f;
      shapeDrawable.invalidateSelf();
      MaterialShapeState materialShapeState = shapeDrawable.drawableState;
      if (materialShapeState.strokeColor != colorStateList) {
        materialShapeState.strokeColor = colorStateList;
        shapeDrawable.onStateChange(shapeDrawable.getState());
      }
      if (shapeDrawable2 != null) {
        float f2 = this.strokeWidth;
        int surfaceColor = this.checkable ? ParseHelper.resolveColor(this.button, 2130968872) : 0;
        shapeDrawable2.drawableState.strokeWidth = f2;
        shapeDrawable2.invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
        MaterialShapeState materialShapeState2 = shapeDrawable2.drawableState;
        if (materialShapeState2.strokeColor != valueOf) {
          materialShapeState2.strokeColor = valueOf;
          shapeDrawable2.onStateChange(shapeDrawable2.getState());
        }
      }
    }
  }
}
