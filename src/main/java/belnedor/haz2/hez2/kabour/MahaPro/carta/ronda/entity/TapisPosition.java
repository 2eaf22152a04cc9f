/*
 * Represents one slot on the table: its x and y coordinates, a free flag and the card placed
 * there. The flag and the card are set separately, so callers keep the two in step.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity;

public class TapisPosition {
    private float x ;
    private float y ;
    private Carta card;

    private boolean free;
    /**
     * Matches on exact float equality of both coordinates; a null argument gives false.
     */
    public boolean isSamePosition(TapisPosition position){
        return (position!=null)&&(position.getX()==this.getX())&&(position.getY()==this.getY());
    }

    public TapisPosition(float x, float y,boolean free) {
        this.x = x;
        this.y = y;
        this.free= free;
    }

    public Carta getCard() {
        return card;
    }

    public void setCard(Carta card) {
        this.card = card;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

}
