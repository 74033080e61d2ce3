// Stand-in for androidx NotificationCompat: its Builder wraps the platform Notification.Builder with a channel id.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {

    public static class Builder {

        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        // title
        public Builder p(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        // text
        public Builder q(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        // click intent
        public Builder b(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        // dismiss intent
        public Builder c(PendingIntent intent) {
            builder.setDeleteIntent(intent);
            return this;
        }

        // priority
        @SuppressWarnings("deprecation")
        public Builder av(int priority) {
            builder.setPriority(priority);
            return this;
        }

        // auto cancel
        public Builder U(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        // small icon resource
        public Builder as(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        // time
        public Builder j(long when) {
            builder.setWhen(when);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        // colour
        public Builder aw(int argb) {
            builder.setColor(argb);
            return this;
        }

        // defaults
        @SuppressWarnings("deprecation")
        public Builder au(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
