/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE = "belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.permission.C2D_MESSAGE";
  }
}
