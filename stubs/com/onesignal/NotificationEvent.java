// Stand-in for a OneSignal notification event, handed to events.EventDispatcher.
package com.onesignal;

public class NotificationEvent {
}
