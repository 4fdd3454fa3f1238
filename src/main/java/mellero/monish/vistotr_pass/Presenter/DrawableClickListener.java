package mellero.monish.vistotr_pass.Presenter;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listeners that react to a touch on one of a TextView's compound drawables.
 */
public class DrawableClickListener {

    /**
     * Calls onDrawableClick when a touch ends on the view's right drawable; other touches go on to
     * the view as usual.
     */
    public static abstract class RightDrawableClickListener implements View.OnTouchListener {

        private final TextView view;

        public RightDrawableClickListener(TextView view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Drawable right = view.getCompoundDrawables()[2];
            if (right != null && event.getAction() == MotionEvent.ACTION_UP
                    && event.getX() >= view.getWidth() - view.getPaddingRight() - right.getBounds().width()) {
                return onDrawableClick();
            }
            return false;
        }

        public abstract boolean onDrawableClick();
    }
}
