package biz.obralin.toonrunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game server's price list: prices that a caller sets, by item key.
 */
public class EconomyHelper {
    public static final Map<String, Long> prices = new HashMap<>();

    /** The bucks price of the item, or -1 when it has none. */
    public static long getNumBucksToBuyItem(String itemKey) {
        return prices.getOrDefault(itemKey, -1L);
    }
}
