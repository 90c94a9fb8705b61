/*
 * Carries an app's API key, app ID, messaging sender ID and project ID as final fields, which
 * FirebaseInfoMapper.mapOptions copies into a map.
 */
package appcore;

/** The settings that an app was made with. */
public final class AppOptions {
    public final String apiKey;
    public final String appId;
    public final String messagingSenderId;
    public final String projectId;

    public AppOptions(String apiKey, String appId, String messagingSenderId, String projectId) {
        this.apiKey = apiKey;
        this.appId = appId;
        this.messagingSenderId = messagingSenderId;
        this.projectId = projectId;
    }
}
