package shape;

/**
 * Stand-in for Material's AbsoluteCornerSize: a corner rounded by a fixed size in pixels.
 */
public class CornerSize extends CornerTreatment {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }
}
