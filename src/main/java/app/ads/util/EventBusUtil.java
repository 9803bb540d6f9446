package app.ads.util;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends the app's events to the subscribers that registered.
 */
public class EventBusUtil {
    public static void register(Object subscriber) {
        // EventBus throws if a subscriber registers twice, so repeated calls here do nothing.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Reaches every registered subscriber with a method for this event's type.
     */
    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
