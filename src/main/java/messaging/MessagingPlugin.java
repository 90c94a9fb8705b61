package messaging;

/** The messaging side of the app's channel; its work runs in app.channel.BackgroundTask. */
public final class MessagingPlugin {
}
