/*
 * Robolectric tests of KabourGameActivity: the deal, a tap and Kabbour's answer, the capture run,
 * Kabbour's choice of card, serving again and the end of the game. Card moves finish on the main
 * looper, so each move is settled by idling it for two seconds. lay and the hand trimming rewrite
 * the activity's package-visible lists to set up a position.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity.Carta;
import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity.TapisPosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KabourGameActivityTest {
    private KabourGameActivity game;

    @Before
    public void setUp() {
        // setup runs onCreate through onResume; idle lets the deal's move animations finish.
        game = Robolectric.buildActivity(KabourGameActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Two seconds of looper time, enough here for the move animations to end and their end
        // actions, such as onMoveEnded, to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Cards on occupied slots, in tapis order.
     */
    private List<Carta> table() {
        List<Carta> table = new ArrayList<Carta>();
        for (TapisPosition position : game.tapis) if (!position.isFree()) table.add(position.getCard());
        return table;
    }

    /** Empties the table, then lays these cards on it. */
    private Carta[] lay(int... imageIds) {
        // Only the slots are cleared, not views or counts; card i then goes in slot i, so slot
        // order follows argument order.
        for (TapisPosition position : game.tapis) {
            position.setFree(true);
            position.setCard(null);
        }
        Carta[] cards = new Carta[imageIds.length];
        for (int i = 0; i < imageIds.length; i++) {
            cards[i] = new Carta(game, game, null, 0, true, imageIds[i], true);
            cards[i].setPosition(game.tapis.get(i));
            game.tapis.get(i).setCard(cards[i]);
            game.tapis.get(i).setFree(false);
        }
        return cards;
    }

    private void tapWithOneCardInEachHand() {
        // One card left in each hand, so the tap ends the round and onMoveEnded serves again or
        // ends the game.
        game.playerHand.subList(1, game.playerHand.size()).clear();
        game.kabbourHand.subList(1, game.kabbourHand.size()).clear();
        game.playerHand.get(0).getmImageView().performClick();
        idle();
    }

    @Test
    public void servesThenPlaysATapAndKabbourAnswers() {
        // After the deal, 4 cards lie on the table and 12 are in the hands, leaving 40 - 16 = 24
        // in the deck.
        assertEquals(4, table().size());
        assertTrue(table().get(3).isActif());
        assertEquals(24, game.deck.size());
        assertEquals(6, game.kabbourHand.size());
        Carta players = game.playerHand.get(5), kabbours = game.kabbourHand.get(5);
        // Only the player's cards are actif and clickable after the deal.
        assertTrue(players.isActif() && players.isClickable() && !kabbours.isActif());
        assertEquals(6 * Carta.CARD_HEIGHT, players.getmImageView().getY(), 0);
        assertEquals(0, kabbours.getmImageView().getY(), 0);

        // One full round runs within idle: the tap, its animation, onMoveEnded, Kabbour's card,
        // its animation and onMoveEnded again.
        game.playerHand.get(0).getmImageView().performClick();
        idle();
        assertEquals(5, game.playerHand.size());
        assertEquals(5, game.kabbourHand.size());
        // The 4 opening cards plus the two played; whatever was captured moved from the table into
        // a count.
        assertEquals(6, table().size() + game.playerCount + game.kabbourCount);
        // Clicks are back on once Kabbour has answered.
        for (Carta carta : game.playerHand) assertTrue(carta.isClickable());
    }

    @Test
    public void aMatchCapturesItsRunOfNextRanks() {
        // Ranks 3, 4, 5, 7, 4 on the table; the player's 3 takes the 3, one 4 and the 5.
        Carta[] table = lay(3, 4, 15, 17, 34, 13);
        // Settles table[5] as if the player had just played it; playerTurn is still true, so the
        // player is credited with the played 3 and the 3, 4 and 5 it takes.
        game.onMoveEnded(table[5]);
        assertEquals(4, game.playerCount);
        // Slots 0, 1, 2 and 5 were freed.
        for (int i : new int[]{0, 1, 2, 5}) assertNull(table[i].getPosition());
        // The 7 and the later 4 stay, since only one card per rank is taken.
        assertSame(table[3], table[3].getPosition().getCard());
        assertSame(table[4], table[4].getPosition().getCard());
    }

    @Test
    public void anUnmatchedCardStaysAndKabbourPlaysItsMatch() {
        // The other cards must match nothing on the table, or kabbourPlays would pick the first of
        // them, at index 0, instead of kabbourTen at index 3.
        for (Carta carta : game.kabbourHand) carta.setImageId(21);
        Carta kabbourTen = game.kabbourHand.get(3);
        kabbourTen.setImageId(18);
        Carta[] table = lay(5, 8);
        // table[1] matches nothing else on the table, so it stays and the player takes nothing.
        game.onMoveEnded(table[1]);
        assertEquals(0, game.playerCount);
        assertSame(table[1], table[1].getPosition().getCard());
        // Kabbour's card has already left its hand and is actif before its animation ends.
        for (Carta carta : game.kabbourHand) assertNotSame(kabbourTen, carta);
        assertTrue(kabbourTen.isActif());

        // When Kabbour's move ends, kabbourTen and table[1] make kabbourCount 2 and free both
        // slots.
        idle();
        assertEquals(2, game.kabbourCount);
        assertNull(table[1].getPosition());
        assertNull(kabbourTen.getPosition());
    }

    @Test
    public void emptyHandsAreServedAgainThenTheLastServeEndsTheGame() {
        // Hands empty with 24 cards in the deck, so serve deals again and leaves 12.
        tapWithOneCardInEachHand();
        assertEquals(6, game.playerHand.size());
        assertEquals(6, game.kabbourHand.size());
        assertEquals(12, game.deck.size());
        for (Carta carta : game.playerHand) assertTrue(carta.isClickable());

        // With the deck emptied, the next empty hands end the game.
        game.deck.clear();
        // The cards outside the hands; the next two played end up on the table or in a count, and
        // endGame moves the table into the counts.
        int cards = table().size() + game.playerCount + game.kabbourCount;
        tapWithOneCardInEachHand();
        assertTrue(table().isEmpty());
        // So the counts grow by exactly those two cards, and the table is left empty.
        assertEquals(cards + 2, game.playerCount + game.kabbourCount);
        // The opponent name is the layout's text, which reads Kabbour in this activity.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You: " + game.playerCount + " - Kabbour: " + game.kabbourCount + ". "));
    }
}
