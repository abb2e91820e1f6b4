package shape;

/**
 * Stand-in for Material's ShapeAppearanceModel: the shape a MaterialShapeDrawable draws, here a
 * rectangle whose corners are rounded by cornerSize pixels.
 */
public class ShapeAppearanceModel {
    public float cornerSize;

    public ShapeAppearanceModel(float cornerSize) {
        this.cornerSize = cornerSize;
    }
}
