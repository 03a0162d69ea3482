package biz.obralin.toonrunner;

import android.view.MotionEvent;
import android.view.View;

public class UIUtils {

    /**
     * Press feedback: the view shrinks a little while pressed. The touch is left to the view, so
     * its click listener still fires.
     */
    public static void addPressFeedback(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setScaleX(0.9f);
                    v.setScaleY(0.9f);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                }
                return false;
            }
        });
    }
}
