/*
 * Builds and updates a button's background from the tint, stroke, inset, ripple and shape settings
 * held in its fields. rebuildBackground wraps a two-layer LayerDrawable (overlay at index 0,
 * background at index 1) in an InsetDrawable, and sets that as the content of a RippleDrawable
 * with a shape mask. getShapeDrawable and getRippleShape find their layers again by index inside
 * that structure. updateShapeAppearance and updateStrokeColor change those existing layers in
 * place, and they do nothing until rebuildBackground has run.
 */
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

  public final RippleShape getRippleShape() {
    LayerDrawable ripple = this.rippleDrawable;
    // Returns null when there is no ripple or it has at most one layer. It returns layer 2 when
    // there are more than two layers, otherwise layer 1.
    return (ripple == null || ripple.getNumberOfLayers() <= 1) ? null : this.rippleDrawable.getNumberOfLayers() > 2 ? (RippleShape) this.rippleDrawable.getDrawable(2) : (RippleShape) this.rippleDrawable.getDrawable(1);
  }

  public final MaterialShapeDrawable getShapeDrawable(boolean isChecked) {
    LayerDrawable ripple = this.rippleDrawable;
    if (ripple == null || ripple.getNumberOfLayers() <= 0) {
      return null;
    }
    LayerDrawable stack = (LayerDrawable)
        ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable();
    // Depends on the layer order set in rebuildBackground: true gives index 0 (the overlay) and
    // false gives index 1 (the background).
    return (MaterialShapeDrawable) stack.getDrawable(isChecked ? 0 : 1);
  }

  public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
    // The model is stored so that later rebuilds use it, and it is also pushed into every layer
    // that already exists.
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

  public final void updatePadding(int top, int bottom) {
    MaterialButton materialButton = this.button;
    WeakHashMap viewMap = ViewCompatState.viewMap;
    int paddingStart = materialButton.getPaddingStart();
    int paddingTop = materialButton.getPaddingTop();
    int paddingEnd = materialButton.getPaddingEnd();
    int paddingBottom = materialButton.getPaddingBottom();
    int oldTop = this.insetTop;
    int oldBottom = this.insetBottom;
    this.insetTop = top;
    this.insetBottom = bottom;
    // The background is rebuilt only while initialized is false, so only then do new insets reach
    // the InsetDrawable.
    if (!this.initialized) {
      rebuildBackground();
    }
    // Padding moves by the change in inset. For example, top padding 20 with an old inset of 6 and
    // a new inset of 10 gives 20 + 10 − 6 = 24.
    materialButton.setPaddingRelative(paddingStart, (paddingTop + top) - oldTop, paddingEnd, (paddingBottom + bottom) - oldBottom);
  }

 public final void rebuildBackground() {
    MaterialShapeDrawable background = new MaterialShapeDrawable(shapeAppearance);
    MaterialButton materialButton = this.button;
    background.initializeElevationOverlay(materialButton.getContext());
    background.setTintList(this.backgroundTint);

    PorterDuff.Mode mode = this.tintMode;
    if (mode != null) {
      background.setTintMode(mode);
    }
    float backgroundStrokeWidth = this.strokeWidth;
    ColorStateList backgroundStrokeColor = this.strokeColor;
    background.drawableState.strokeWidth = backgroundStrokeWidth;
    background.invalidateSelf();
    MaterialShapeState backgroundState = background.drawableState;
    // The stroke colour is compared by reference, and onStateChange runs only when a different
    // ColorStateList instance is set, so the drawable re-resolves its colours for the current
    // state.
    if (backgroundState.strokeColor != backgroundStrokeColor) {
      backgroundState.strokeColor = backgroundStrokeColor;
      background.onStateChange(background.getState());
    }
    MaterialShapeDrawable overlay = new MaterialShapeDrawable(this.shapeAppearance);
    // Tint 0 is fully transparent, so the overlay adds only its stroke.
    overlay.setTint(0);
    float overlayStrokeWidth = this.strokeWidth;
    // A checkable button gets its overlay stroke colour from a theme attribute; otherwise the
    // stroke colour is 0, which is transparent.
    int surfaceColor = this.checkable ? ParseHelper.resolveColor(materialButton, 2130968872) : 0;
    overlay.drawableState.strokeWidth = overlayStrokeWidth;
    overlay.invalidateSelf();
    ColorStateList overlayStrokeColor = ColorStateList.valueOf(surfaceColor);
    MaterialShapeState overlayState = overlay.drawableState;
    if (overlayState.strokeColor != overlayStrokeColor) {
      overlayState.strokeColor = overlayStrokeColor;
      overlay.onStateChange(overlay.getState());
    }
    MaterialShapeDrawable mask = new MaterialShapeDrawable(this.shapeAppearance);
    this.maskShape = mask;
    // Tint -1 sets every ARGB bit, which is opaque white, so the ripple is clipped to the full
    // shape.
    mask.setTint(-1);
    ColorStateList sanitizedRippleColor = RippleUtils.sanitizeRippleColor(this.rippleColor);
    // LayerDrawable draws index 0 first, so the overlay sits beneath the background.
    // getShapeDrawable depends on this order.
    Drawable[] layers = {overlay, background};
    LayerDrawable stack = new LayerDrawable(layers);
    MaterialShapeDrawable maskShape = this.maskShape;
    InsetDrawable insetDrawable = new InsetDrawable(stack, insetLeft, insetTop, insetRight, insetBottom);
    materialButton.setInternalBackground(rippleDrawable = new RippleDrawable(sanitizedRippleColor, insetDrawable, maskShape));
    // After the assignment above, this returns the background that was just built. It receives the
    // elevation and the button's current drawable state.
    MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
    if (shapeDrawable != null) {
      shapeDrawable.setElevation(this.elevation);
      shapeDrawable.setState(materialButton.getDrawableState());
    }
  }

  public final void updateStrokeColor() {
    MaterialShapeDrawable background = getShapeDrawable(false);
    MaterialShapeDrawable overlay = getShapeDrawable(true);
    // Does nothing when no background has been built yet. The overlay is only updated when a
    // background exists.
    if (background != null) {
      float backgroundStrokeWidth = this.strokeWidth;
      ColorStateList backgroundStrokeColor = this.strokeColor;
      background.drawableState.strokeWidth = backgroundStrokeWidth;
      background.invalidateSelf();
      MaterialShapeState backgroundState = background.drawableState;
      if (backgroundState.strokeColor != backgroundStrokeColor) {
        backgroundState.strokeColor = backgroundStrokeColor;
        background.onStateChange(background.getState());
      }
      if (overlay != null) {
        float overlayStrokeWidth = this.strokeWidth;
        // Uses the same rule as rebuildBackground: a resolved theme colour when checkable,
        // otherwise transparent 0.
        int surfaceColor = this.checkable ? ParseHelper.resolveColor(this.button, 2130968872) : 0;
        overlay.drawableState.strokeWidth = overlayStrokeWidth;
        overlay.invalidateSelf();
        ColorStateList overlayStrokeColor = ColorStateList.valueOf(surfaceColor);
        MaterialShapeState overlayState = overlay.drawableState;
        if (overlayState.strokeColor != overlayStrokeColor) {
          overlayState.strokeColor = overlayStrokeColor;
          overlay.onStateChange(overlay.getState());
        }
      }
    }
  }
}
