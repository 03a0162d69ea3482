package biz.obralin.toonrunner;

import android.app.DialogFragment;
import android.view.View;

/**
 * Base of the popups. rootView is the popup's root view; dimAmount and canceledOnTouchOutside are
 * applied to the dialog when it starts.
 */
public class Popup extends DialogFragment {
    protected View rootView;
    protected float dimAmount;
    protected boolean canceledOnTouchOutside;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setDimAmount(dimAmount);
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /** Closes the popup. */
    public void close() {
        dismiss();
    }
}
