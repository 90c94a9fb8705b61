package coreapi;

import appcore.AppOptions;

import java.util.HashMap;
import java.util.Map;

/** Turns an app's details into what the Dart side reads. */
public final class FirebaseInfoMapper {
    public static Map<String, Object> mapOptions(AppOptions options) {
        Map<String, Object> map = new HashMap<>();
        map.put("apiKey", options.apiKey);
        map.put("appId", options.appId);
        map.put("messagingSenderId", options.messagingSenderId);
        map.put("projectId", options.projectId);
        return map;
    }
}
