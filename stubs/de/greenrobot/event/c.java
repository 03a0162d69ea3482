package de.greenrobot.event;

/**
 * Stand-in for the event bus under the short name the code calls; hands on to EventBus.
 */
public class c {
    private static final c defaultBus = new c();

    /** The default bus. */
    public static c a() {
        return defaultBus;
    }

    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void c(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void d(Object event) {
        EventBus.getDefault().post(event);
    }
}
