/*
 * A dialog built in its constructor from the continue_dialog layout, with its three controls
 * routed to one onClick. setListener must run before the first click, because onClick calls the
 * listener directly.
 */
package com.ui.payment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.rabbitrush.looneydash.rabbitlooney2.R;

/**
 * Offers to continue: a close control and the buy buttons M and Y. Each tells the listener and
 * closes the dialog.
 */
public class ContinueDialog extends Dialog implements View.OnClickListener {

    public interface Listener {
        void close();
        void buyM();
        void buyY();
    }

    private Listener listener;

    public ContinueDialog(Context context) {
        super(context);
        setContentView(R.layout.continue_dialog);
        findViewById(R.id.continue_close).setOnClickListener(this);
        findViewById(R.id.continue_m).setOnClickListener(this);
        findViewById(R.id.continue_y).setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Of the three controls wired in the constructor, only continue_close reaches the else
        // branch and counts as close.
        if (view.getId() == R.id.continue_m) {
            listener.buyM();
        } else if (view.getId() == R.id.continue_y) {
            listener.buyY();
        } else {
            listener.close();
        }
        // The dialog dismisses only after the listener returns, so the listener runs while it
        // still shows.
        dismiss();
    }
}
