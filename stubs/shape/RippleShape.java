package shape;

/**
 * Stand-in for Material's Shapeable: a drawable whose shape can be replaced.
 */
public interface RippleShape {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
