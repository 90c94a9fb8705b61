package messaging;

/** The messaging side of the app's channel; its jobs run as app.channel.BackgroundTask. */
public final class MessagingPlugin {
}
