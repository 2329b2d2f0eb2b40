/* Stand-in for the push SDK's opened-notification result (not rebuilt). */
package unnamed;

public class NotificationOpenResult {
    public int notificationId;
    public Payload payload = new Payload();

    public static class Payload {
        public String launchUrl;
    }
}
