/*
 * Holds one corner treatment for each of the four corners of a shape, plus a shared CornerSize
 * constant of size zero.
 */
package app.button;

import shape.CornerSize;
import shape.CornerTreatment;

public final class CornerSizes {
  public static final CornerSize ZERO_CORNER_SIZE = new CornerSize(0.0f);
  public final CornerTreatment bottomLeft;
  public final CornerTreatment bottomRight;
  public final CornerTreatment topLeft;
  public final CornerTreatment topRight;

  /**
   * The arguments come top-left, top-right, bottom-left, bottom-right; the assignment order below
   * does not matter.
   */
  public CornerSizes(CornerTreatment topLeft, CornerTreatment topRight, CornerTreatment bottomLeft, CornerTreatment bottomRight) {
    this.topLeft = topLeft;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.topRight = topRight;
  }
}
