/*
 * Holds one tile of a view: the top-left point where its bitmap is drawn, the character it
 * represents, and that bitmap.
 */
package bh.gameiq.math.mathgameiq;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Image implements Serializable {
    float x,y;
    String name;
    Bitmap bitmap;

    public Image(float x, float y, String name, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.name = name;
        this.bitmap = bitmap;
    }
}
