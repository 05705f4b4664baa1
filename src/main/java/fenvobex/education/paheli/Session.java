package fenvobex.education.paheli;

import android.graphics.drawable.Drawable;

/**
 * One row of the contents. The no-argument form is a placeholder for an ad slot.
 */
public class Session {

    private int id;
    private String name;
    private int initialPage;
    private Drawable image;

    public Session() {
    }

    public Session(int id, String name, int initialPage, Drawable image) {
        this.id = id;
        this.name = name;
        this.initialPage = initialPage;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getInitialPage() {
        return initialPage;
    }

    public Drawable getImage() {
        return image;
    }
}
