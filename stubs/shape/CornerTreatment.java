package shape;

/**
 * Stand-in for Material's CornerTreatment: how one corner of a shape is drawn.
 */
public abstract class CornerTreatment {
}
