/*
 * Wraps a BillingProcessor tied to one activity to check ownership and start purchases by product
 * id. Its handler acts only on errors, showing a short toast on the UI thread. Purchase and
 * initialization callbacks do nothing here.
 */
package com.zenbenia.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class MyGamePurchase {
    private Activity mActivity;
    private BillingProcessor billingProcessor;
    private String base64Key = "YOUR_BASE64_LICENSE_KEY";

    public MyGamePurchase(Activity activity) {
        mActivity = activity;
        // Any exception from setup is discarded, and billingProcessor then stays unset.
        try {
            initBilling();
        }
        catch (Exception e) {
        }
    }

    private void initBilling() {
        // No merchant id is passed; results go to billingHandler.
        billingProcessor = new BillingProcessor(mActivity, base64Key, null, billingHandler);
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when
     * initBilling passes it.
     */
    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onBillingInitialized() {
        }
        @Override
        public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        }
        @Override
        public void onBillingError(int errorCode, @Nullable Throwable error) {
            showToastMsg("Buy Error");
        }
        @Override
        public void onPurchaseHistoryRestored() {
        }
    };

    private void showToastMsg(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean checkPayIAP(String idIAP) {
        // Returns true only when the processor records idIAP as owned.
        return billingProcessor.isPurchased(idIAP);
    }

    public void paymentIAP(String idIAP) {
        // This starts the purchase flow in mActivity, and the outcome reaches billingHandler,
        // which reacts only to errors.
        billingProcessor.purchase(mActivity, idIAP);
    }
}
