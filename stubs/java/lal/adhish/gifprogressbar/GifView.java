/*
 * Stand-in for the gifprogressbar library's GifView (not served here): shows the drawable given
 * to setImageResource, without animating it.
 */
package lal.adhish.gifprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
