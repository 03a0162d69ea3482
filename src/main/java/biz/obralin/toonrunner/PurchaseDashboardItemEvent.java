package biz.obralin.toonrunner;

/**
 * Bus event: asks to buy the dashboard item itemKey.
 */
public class PurchaseDashboardItemEvent {
    public final String itemKey;
    public final float amount;

    public PurchaseDashboardItemEvent(String itemKey, float amount) {
        this.itemKey = itemKey;
        this.amount = amount;
    }
}
