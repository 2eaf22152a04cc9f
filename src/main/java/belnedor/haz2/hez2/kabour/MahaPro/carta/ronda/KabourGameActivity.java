/*
 * Runs one game of Ronda between the player and a Kabbour that plays by itself, from a shuffled
 * 40-card deck to the final score. putOnTable places each card in the first free tapis slot. The
 * end of each card's animation calls onMoveEnded, which settles any capture, gives the turn to the
 * other side, and then serves new hands or ends the game. The lists and counters are
 * package-visible so the tests can read them and set up positions.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity.Carta;
import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity.Movable;
import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity.TapisPosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Ronda against Kabbour. Rows of cards, from the top: Kabbour's hand, the opponent's name, the
 * table (three rows) and the player's hand.
 */
public class KabourGameActivity extends Activity implements Movable {
    /** A capture goes on with each next rank that the table holds. */
    private static final int[] RANKS = {1, 2, 3, 4, 5, 6, 7, 10, 11, 12};
    /**
     * Draw pile; draw takes index 0, so the shuffled order is the dealing order.
     */
    final List<Carta> deck = new ArrayList<Carta>();
    final List<Carta> playerHand = new ArrayList<Carta>();
    final List<Carta> kabbourHand = new ArrayList<Carta>();
    /**
     * Table slots in reading order, three rows of SERVED_CARD_COUNT, so putOnTable, matching and
     * ofRank all scan the top table row from left to right first.
     */
    final List<TapisPosition> tapis = new ArrayList<TapisPosition>();
    /**
     * Cards each side has taken, counting the card it captured with; endGame compares them.
     */
    int playerCount, kabbourCount;
    /**
     * playerTurn says whose move onMoveEnded is settling and which count take credits;
     * playerCapturedLast decides who gets the cards left on the table.
     */
    private boolean playerTurn = true, playerCapturedLast;
    private RelativeLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        layout = (RelativeLayout) findViewById(R.id.game_layout);
        // Row 1, between Kabbour's hand in row 0 and the table in rows 2 to 4.
        findViewById(R.id.opponent).setY(Carta.CARD_HEIGHT);
        for (int row = 2; row < 5; row++)
            for (int column = 0; column < Carta.SERVED_CARD_COUNT; column++)
                tapis.add(new TapisPosition(column * Carta.CARD_WIDTH, row * Carta.CARD_HEIGHT, true));
        for (int imageId = 1; imageId <= 40; imageId++)
            deck.add(new Carta(this, this, null, 0, false, imageId, false));
        Collections.shuffle(deck);
        // The four opening cards fill the first four tapis slots before any hand is dealt.
        for (int i = 0; i < 4; i++) {
            Carta carta = draw();
            carta.setActif(true);
            putOnTable(carta);
        }
        serve();
    }

    /**
     * Throws IndexOutOfBoundsException on an empty deck, which is why onMoveEnded checks
     * deck.isEmpty before serving; attaching the view to the layout happens only here.
     */
    private Carta draw() {
        Carta carta = deck.remove(0);
        layout.addView(carta.getmImageView());
        return carta;
    }

    /**
     * Deals 12 cards per serve, alternating player then Kabbour: the 36 cards left after the
     * opening four make exactly three serves, 36 to 24 to 12 to 0, as the tests check.
     */
    private void serve() {
        for (int i = 0; i < Carta.SERVED_CARD_COUNT; i++) {
            final Carta carta = draw();
            carta.setActif(true);
            carta.setClickable(true);
            carta.getmImageView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (carta.isClickable()) {
                        // All player cards go unclickable at once, so no second card can be played
                        // before Kabbour answers; onMoveEnded turns them back on.
                        setPlayerCardsClickable(false);
                        play(carta, playerHand);
                    }
                }
            });
            playerHand.add(carta);
            // The player's row 6 at the bottom, one column per card.
            carta.move(i * Carta.CARD_WIDTH, 6 * Carta.CARD_HEIGHT);
            Carta kabbourCard = draw();
            kabbourHand.add(kabbourCard);
            // Row 0 at the top; these cards are not made actif until kabbourPlays picks one.
            kabbourCard.move(i * Carta.CARD_WIDTH, 0);
        }
    }

    private void setPlayerCardsClickable(boolean clickable) {
        for (Carta carta : playerHand) carta.setClickable(clickable);
    }

    /**
     * Links card and slot both ways, which take undoes.
     */
    private void putOnTable(Carta carta) {
        for (TapisPosition position : tapis) {
            if (position.isFree()) {
                position.setFree(false);
                position.setCard(carta);
                carta.setPosition(position);
                carta.move(position.getX(), position.getY());
                return;
            }
        }
    }

    /** Takes that very card out of the hand: equals goes by rank alone. */
    private void play(final Carta carta, List<Carta> hand) {
        for (Iterator<Carta> cards = hand.iterator(); cards.hasNext(); ) if (cards.next() == carta) cards.remove();
        putOnTable(carta);
        // onMoveEnded waits for the view's animation to end, so a capture is settled only once the
        // card has landed; the tests idle the main looper to get there.
        carta.getmImageView().animate().withEndAction(new Runnable() {
            public void run() {
                onMoveEnded(carta);
            }
        });
    }

    private Carta matching(Carta carta) {
        // The played card already sits on the table, so it is skipped by identity; the first match
        // in tapis order wins, else null.
        for (TapisPosition position : tapis)
            if (!position.isFree() && (position.getCard() != carta) && position.getCard().match(carta)) return position.getCard();
        return null;
    }

    /**
     * Looks for an exact number and, unlike matching, does not skip the played card, which
     * onMoveEnded has already taken by then.
     */
    private Carta ofRank(int number) {
        for (TapisPosition position : tapis)
            if (!position.isFree() && (position.getCard().getNumber() == number)) return position.getCard();
        return null;
    }

    /**
     * Frees the slot, drops the view and credits one card to whichever side playerTurn names.
     */
    private void take(Carta carta) {
        carta.getPosition().setCard(null);
        carta.getPosition().setFree(true);
        carta.setPosition(null);
        layout.removeView(carta.getmImageView());
        if (playerTurn) playerCount++;
        else kabbourCount++;
    }

    @Override
    public void onMoveEnded(Carta carta) {
        // A capture takes the played card and its match, then one card of each next rank in RANKS
        // for as long as the table has one. Example from the tests: a 3 played onto 3, 4, 5, 7, 4
        // takes the 3, the first 4 and the 5, stops at the missing 6, and counts 4 cards.
        Carta captured = matching(carta);
        if (captured != null) {
            take(carta);
            // binarySearch needs RANKS sorted ascending and the played card's number to be in
            // RANKS; stepping the index means 10 follows 7.
            int rank = Arrays.binarySearch(RANKS, carta.getNumber());
            do {
                take(captured);
                // ofRank returns only the first card of a rank, so a second 4 stays.
                captured = (++rank < RANKS.length) ? ofRank(RANKS[rank]) : null;
            } while (captured != null);
            // Set only on a capture, so it names the last side that took cards.
            playerCapturedLast = playerTurn;
        }
        // Kabbour always answers the player's card, so hands and deck are only checked after
        // Kabbour's card; the two hands empty together because each side plays one card per round.
        if (playerTurn) {
            playerTurn = false;
            kabbourPlays();
            return;
        }
        // When no cards are left to deal, the game ends before the clicks are turned back on.
        if (playerHand.isEmpty()) {
            if (deck.isEmpty()) {
                endGame();
                return;
            }
            serve();
        }
        playerTurn = true;
        setPlayerCardsClickable(true);
    }

    /** A card that matches a table card, else the first. */
    private void kabbourPlays() {
        // kabbourHand is not empty here, since it was served as many cards as the player's hand
        // and loses one per round.
        Carta carta = kabbourHand.get(0);
        for (Carta card : kabbourHand) {
            if (matching(card) != null) {
                carta = card;
                break;
            }
        }
        // Made actif only now that Kabbour plays it.
        carta.setActif(true);
        play(carta, kabbourHand);
    }

    private void endGame() {
        // The cards left on the table go to whoever captured last.
        playerTurn = playerCapturedLast;
        // If nobody captured all game, playerCapturedLast is still false and the leftovers go to
        // Kabbour.
        for (TapisPosition position : tapis) if (!position.isFree()) take(position.getCard());
        // The opponent name is the layout's text, so a player shown by MultiplayerGameActivity
        // appears here; in this activity the tests see Kabbour.
        String opponent = ((TextView) findViewById(R.id.player1FullnameTxt)).getText().toString();
        // Equal counts give Draw.
        String winner = (playerCount > kabbourCount) ? "You win!" : (playerCount < kabbourCount) ? opponent + " wins!" : "Draw!";
        Toast.makeText(this, "You: " + playerCount + " - " + opponent + ": " + kabbourCount + ". " + winner, Toast.LENGTH_LONG).show();
    }
}
