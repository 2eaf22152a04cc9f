/*
 * Holds one player record; the constructor sets only the id, and Gson fills the other fields by
 * their names from JSON.
 */
package belnedor.haz2.hez2.kabour.MahaPro.carta.ronda.entity;

public class Facebookuser {
    private String id;
    private String fullName;
    private String picture;
    private long updateDate;

    public Facebookuser(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPicture() {
        return picture;
    }

    public long getUpdateDate() {
        return updateDate;
    }
}
