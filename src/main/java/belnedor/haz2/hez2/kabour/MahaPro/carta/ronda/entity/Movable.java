/*
 * Callback for when a card's move ends, plus a string constant.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity;

public interface Movable {
    String VIEW_VALID = "belnedor.haz2.hez2.kabour.MahaPro.carta.ronda";
    void onMoveEnded(Carta carta);
}
