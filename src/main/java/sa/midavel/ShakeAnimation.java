package sa.midavel;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shakes a view side to side, as when a full answer is wrong, and leaves it where it was.
 */
public class ShakeAnimation {

    private final View view;

    public ShakeAnimation(View view) {
        this.view = view;
    }

    public void animate() {
        // Offsets in pixels shrink toward zero and end at 0, so the view rests where it started.
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 25, -25, 20, -20, 10, -10, 0)
                .setDuration(500)
                .start();
    }
}
