/*
 * Stand-in for the push notification SDK (not rebuilt): nothing arrives from a server; it keeps the
 * handler that init() registers, which a notification the user opens is handed to.
 */
package unnamed;

import android.content.Context;

public class PushNotifications {
    public static OpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public interface OpenedHandler {
        void onOpened(NotificationOpenResult result);
    }

    public static class Builder {
        private OpenedHandler handler;

        public Builder setOpenedHandler(OpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }
}
