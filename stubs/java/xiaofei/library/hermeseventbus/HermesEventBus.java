// Stand-in for HermesEventBus (an event bus that also reaches the app's other processes; the
// library is not available here). This app runs in one process here, so the bus is an EventBus of
// its own: what is posted reaches the subscribers registered on it.
package xiaofei.library.hermeseventbus;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class HermesEventBus {
    private static final HermesEventBus DEFAULT = new HermesEventBus();

    private final EventBus bus = new EventBus();
    private Context context;

    public static HermesEventBus getDefault() {
        return DEFAULT;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
