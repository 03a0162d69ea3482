package biz.obralin.toonrunner;

import android.app.DialogFragment;
import android.view.View;

/**
 * Base of the popups. m is the root view, n how much the screen behind dims and o whether a touch
 * outside closes the popup; both are applied when it starts.
 */
public class Popup extends DialogFragment {
    protected View m;
    protected float n;
    protected boolean o;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setDimAmount(n);
        getDialog().setCanceledOnTouchOutside(o);
    }

    /** Closes the popup. */
    public void a() {
        dismiss();
    }
}
