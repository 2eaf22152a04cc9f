/*
 * Contract for loading an opponent into a MultiplayerGameActivity's fields.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity;

import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.MultiplayerGameActivity;

public interface DataProvider {
    void getPlayers(MultiplayerGameActivity core);
}
