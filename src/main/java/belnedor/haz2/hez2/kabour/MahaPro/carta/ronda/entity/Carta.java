/*
 * Models one card of a 40-card deck together with the ImageView that draws it on the table. The
 * imageId, 1 to 40, drives everything: getNumber and getType derive rank and suit from it in
 * blocks of ten, and getDrawable(Context) loads either its face image or the shared back image
 * from assets depending on actif. The constructor builds the view once at the screen-derived card
 * size; setActif later flips between face and back and pushes the new image through the activity's
 * UI thread. Equality and hashing go by rank only.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.R;

import java.io.IOException;
import java.io.InputStream;

public class Carta {

    private boolean actif;
    private String type; // suit: zrawte, tbo9a, sioufa or dheb
    private int number;
    private boolean shown;
    private int imageId;
    /**
     * Screen size in pixels, read once when the class loads.
     */
    public static int totalWidth;
    public static int totalHeight;

    /**
     * Fixed for the life of the process, since the static block computes them once.
     */
    public final static float CARD_WIDTH;
    public final static float CARD_HEIGHT;

    /**
     * Also divides the screen width, so six cards side by side fill one row.
     */
    public static final int SERVED_CARD_COUNT = 6;

    /**
     * Compares rank only, so a 7 of zrawte matches a 7 of dheb.
     */
    public boolean match(Carta x){
        return this.getNumber()==x.getNumber();
    }

    static {
        // Resources.getSystem gives the whole display's metrics without needing an activity or
        // window.
        final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        totalWidth = displayMetrics.widthPixels;
        totalHeight = displayMetrics.heightPixels ;

        // Both divisions are integer ones before conversion to float, e.g. a 1080 x 1920 screen
        // gives cards of 180 x 274 pixels.
        CARD_WIDTH=totalWidth/ SERVED_CARD_COUNT;
        CARD_HEIGHT=totalHeight/7;

    }

    /**
     * Kept, with activity, so setActif can reload the image and post it to the UI thread later.
     */
    private Context context ;


    private Activity activity;

    private ImageView mImageView;
    private TapisPosition position;
    protected Drawable drawable;
    private boolean clickable;


    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Rank runs 1 to 7, then 10, 11, 12 within each block of ten ids, so imageId 28 is the eighth
     * of its block and gives 10. The result is also written to the number field; an id outside 1
     * to 40 leaves the field as set by the constructor or setNumber.
     */
    public int getNumber() {
        switch (imageId) {
            case 1 :
                number = 1;
                break;
            case 2 :
                number = 2;
                break;
            case 3 :
                number = 3;
                break;
            case 4 :
                number = 4;
                break;
            case 5 :
                number = 5;
                break;
            case 6 :
                number = 6;
                break;
            case 7 :
                number = 7;
                break;
            case 8 :
                number = 10;

                break;
            case 9 :
                number = 11;

                break;
            case 10 :
                number = 12;
                break;
            case 11 :
                number = 1;
                break;
            case 12 :
                number = 2;
                break;
            case 13 :
                number = 3;
                break;
            case 14 :
                number = 4;
                break;
            case 15 :
                number = 5;
                break;
            case 16 :
                number = 6;
                break;
            case 17 :
                number = 7;
                break;
            case 18 :
                number = 10;
                break;
            case 19 :
                number = 11;
                break;
            case 20 :
                number = 12;
                break;
            case 21 :
                number = 1;
                break;
            case 22 :
                number = 2;
                break;
            case 23 :
                number = 3;
                break;
            case 24 :
                number = 4;
                break;
            case 25 :
                number = 5;
                break;
            case 26 :
                number = 6;
                break;
            case 27 :
                number = 7;
                break;
            case 28 :
                number = 10;
                break;
            case 29 :
                number = 11;
                break;
            case 30 :
                number = 12;
                break;
            case 31 :
                number = 1;
                break;
            case 32 :
                number = 2;
                break;
            case 33 :
                number = 3;
                break;
            case 34 :
                number = 4;
                break;
            case 35 :
                number = 5;
                break;
            case 36 :
                number = 6;
                break;
            case 37 :
                number = 7;
                break;
            case 38 :
                number = 10;
                break;
            case 39 :
                number = 11;
                break;
            case 40 :
                number = 12;
                break;
        }
        return this.number;
    }

    /**
     * Suit by block of ten ids: 1-10 zrawte, 11-20 tbo9a, 21-30 sioufa, 31-40 dheb, so 28 gives
     * sioufa. Ids outside that range return whatever type was stored before.
     */
    public String getType() {
        switch (imageId) {
            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
            case 7 :
            case 8 :
            case 9 :
            case 10 :
                type = "zrawte";
                break;
            case 11 :
            case 12 :
            case 13 :
            case 14 :
            case 15 :
            case 16 :
            case 17 :
            case 18 :
            case 19 :
            case 20 :
                type = "tbo9a";
                break;

            case 21 :
            case 22 :
            case 23 :
            case 24 :
            case 25 :
            case 26 :
            case 27 :
            case 28 :
            case 29 :
            case 30 :
                type = "sioufa";
                break;

            case 31 :
            case 32 :
            case 33 :
            case 34 :
            case 35 :
            case 36 :
            case 37 :
            case 38 :
            case 39 :
            case 40 :
                type = "dheb";
                break;
        }
        return this.type;
    }

    /**
     * An active card shows img/<imageId>.jpg, an inactive one the shared img/back.png;
     * try-with-resources closes the asset stream after decoding, and a missing asset throws
     * IOException.
     */
    public Drawable getDrawable(Context context) throws IOException {
        if(actif) try(InputStream in = context.getAssets().open("img/"+imageId+".jpg")){ return Drawable.createFromStream(in, imageId+".jpg"); }
        else try(InputStream in = context.getAssets().open("img/back.png")){ return Drawable.createFromStream(in, "back.png"); }
    }

    /**
     * Within this class the drawable field is set only here and in setActif, not by the
     * constructor.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }




    public Carta(Activity activity,Context context, String type, int number, boolean shown, int imageId,boolean actif) {
        this.type = type;
        this.activity = activity ;
        this.number = number;
        this.shown = shown;
        this.imageId = imageId;
        this.actif=actif;
        this.context = context ;
        // A local variable; the drawable field stays null here, so getDrawable() returns null
        // until setActif or setDrawable runs.
        Drawable drawable = null ;
        try{
            drawable = getDrawable(context);
        }catch(Exception e){}
        if((drawable != null)&&(mImageView==null)){
            mImageView = new ImageView(context);
            // The shadow drawable is the view's background, drawn under the card image.
            mImageView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shadow_rect));
            // Sized by the screen-derived card constants; the params type fits a RelativeLayout
            // parent.
            mImageView.setLayoutParams(new RelativeLayout.LayoutParams((int)CARD_WIDTH,(int)CARD_HEIGHT));
            mImageView.setImageDrawable(drawable);
        }
        // Fills the number field from imageId straight away, replacing the number argument for ids
        // 1 to 40.
        this.getNumber();
    }

    public TapisPosition getPosition() {
        return position;
    }

    public void setPosition(TapisPosition position) {
        this.position = position;
    }

    /**
     * Starts a ViewPropertyAnimator with its default duration and returns at once; the view
     * reaches the target later.
     */
    public void move(float targetX, float targetY){
        if(mImageView!=null){
            mImageView.animate().x(targetX).y(targetY);
        }
    }
    public void moveX(float targetX){
        if(mImageView!=null){
            mImageView.animate().x(targetX);
        }
    }
    public void moveY(float targetY){
        if(mImageView!=null){
            mImageView.animate().y(targetY);
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public ImageView getmImageView() {
        return mImageView;
    }

    public void setmImageView(ImageView mImageView) {
        this.mImageView = mImageView;
    }

    public boolean isActif() {
        return actif;
    }

    /**
     * The image is decoded on the calling thread and only setImageDrawable is posted to the UI
     * thread, so this can be called from a background thread. Nothing changes on screen when the
     * view was never built; a failed load prints the trace and keeps the old image.
     */
    public void setActif(boolean actif) {
        this.actif = actif;
        if(mImageView!=null){
            try {
                drawable = getDrawable(context);
                activity.runOnUiThread(new Runnable(){
                    public void run(){
                        mImageView.setImageDrawable(drawable);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public int getImageId() {
        return imageId;
    }

    /**
     * A new id changes rank and suit on the next getter call, but the shown image only after
     * setActif reloads it.
     */
    public void setImageId(int imageId) {
        this.imageId = imageId;
    }



    /**
     * Equality ignores suit, so a HashSet or HashMap keeps at most one card of each rank.
     */
    @Override
    public boolean equals(Object o) {
        Carta c = (Carta)o;
        // Two Cards are equal if they have both the same value
        return this.getNumber() == c.getNumber();
    }



    /**
     * Matches equals, since both use only the rank.
     */
    @Override
    public int hashCode() {
        return this.getNumber();
    }
}
