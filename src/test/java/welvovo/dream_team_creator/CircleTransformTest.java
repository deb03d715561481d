/*
 * Checks the circular crop on a 40 by 20 red bitmap with one blue pixel, using native graphics so
 * drawn pixels can be read back.
 */
package welvovo.dream_team_creator;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleTransformTest {

    @Test
    public void cropsTheCentredSquareToACircleWithClearCorners() {
        Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        // The centred square starts at x = (40 - 20) / 2 = 10, so this pixel lands at (10, 10),
        // the circle's centre.
        wide.setPixel(20, 10, Color.BLUE);
        Bitmap circle = new CircleTransform().transform(wide);
        assertEquals(20, circle.getWidth());
        assertEquals(20, circle.getHeight());
        assertEquals(Color.BLUE, circle.getPixel(10, 10));
        // (1, 10) is just inside the radius-10 circle, so it keeps the source red.
        assertEquals(Color.RED, circle.getPixel(1, 10));
        // The corners lie outside the circle and stay transparent.
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        assertEquals(0, Color.alpha(circle.getPixel(19, 19)));
    }
}
