/*
 * Builds every backend endpoint as String constants, choosing once at class load between
 * production and preprod hosts through EnvironmentConfig.isProduction(). Constants are layered: a
 * host base, a service base under it, then endpoints appended to it, so each base must be declared
 * above the constants built from it. Most endpoints are String.format templates whose %s and %d
 * placeholders callers fill in the order they appear.
 */
package com.allevan.android.goevent.goframework.utils;

public class ApiUrls {

    /**
     * Evaluated a single time when the class initializes, so a later change of environment does
     * not alter any URL built from it.
     */
    public static final String API2_BASE_URL = EnvironmentConfig.isProduction() ? "https://api2.eventapi.example/" : "https://preprod-api2.eventapi.example/";
    public static final String ANDROID_ALERTS_URL = API2_BASE_URL + "alerts/android/";
    public static final String REGISTER_URL = ANDROID_ALERTS_URL + "register.php";
    public static final String UNREGISTER_URL = ANDROID_ALERTS_URL + "unregister.php";

    private static final String API1_BASE_URL = EnvironmentConfig.isProduction() ? "https://api1.eventapi.example/" : "https://preprod-api1.eventapi.example/";
    private static final String PHOTOS_BASE_URL = API1_BASE_URL + "photos/festival-2021/";
    /**
     * Placeholders are a language number, then a string: String.format(PHOTOS_LIST_URL, 2, "abc")
     * ends in "list/lang-2/abc/".
     */
    public static final String PHOTOS_LIST_URL = PHOTOS_BASE_URL + "list/lang-%d/%s/";
    /**
     * Arguments go album id string, language int, then string: format(url, "7", 1, "x") ends in
     * "album-7/pictures/list/lang-1/x/". Passing a String where %d expects an int throws
     * IllegalFormatConversionException.
     */
    public static final String PHOTO_ALBUM_PICTURES_LIST_URL = PHOTOS_BASE_URL + "album-%s/pictures/list/lang-%d/%s/";
    public static final String PHOTO_ALBUM_PICTURES_ADD_URL = PHOTOS_BASE_URL + "album-%s/pictures/add/%s/";
    private static final String VIDEOS_BASE_URL = API1_BASE_URL + "videos/festival-2021/";
    public static final String VIDEOS_LIST_URL = VIDEOS_BASE_URL + "list/lang-%d/%s/";
    private static final String NEWSLETTERS_BASE_URL = API1_BASE_URL + "newsletters/festival-2021/";
    private static final String NEWSLETTER_ADD_URL = NEWSLETTERS_BASE_URL + "add/%s/";
    public static final String NEWS_RSS_URL = API1_BASE_URL + "news/festival-2021/rss/lang-%d/%s/";
    /**
     * The first %s comes before the form segment, so it must be passed before the language number.
     */
    public static final String FORMS_URL = API1_BASE_URL + "forms/%s/form-0/lang-%d/%s/";
    private static final String TWITTER_LIST_BASE_URL = API1_BASE_URL + "twitter/festival-2021/list/";
    /**
     * The limit of 30 is fixed in the path; only the user id and the trailing segment are
     * parameters.
     */
    private static final String TWITTER_USER_URL = TWITTER_LIST_BASE_URL + "userId-%s/limit-30/%s/";
    private static final String TWITTER_SEARCH_URL = TWITTER_LIST_BASE_URL + "search-%s/limit-30/%s/";

    private static final String API3_BASE_URL = EnvironmentConfig.isProduction() ? "https://api3.eventapi.example/" : "https://preprod-api3.eventapi.example/";
    /**
     * Has no trailing slash, unlike the other bases, so every path appended to it starts with "/".
     */
    private static final String ACCOUNT_BASE_URL = API3_BASE_URL + "account/festival-2021";
    public static final String ACCOUNT_USER_URL = ACCOUNT_BASE_URL + "/user/";
    public static final String FAVORITES_LIST_URL = ACCOUNT_BASE_URL + "/user-%s/favorites/list/";
    public static final String FAVORITES_UPDATE_URL = ACCOUNT_BASE_URL + "/user-%s/favorites/update/";
    public static final String FAVORITES_FRIENDS_URL = ACCOUNT_BASE_URL + "/user-%s/favorites/friends/";
    public static final String MUSIC_RECOMMENDER_BASE_URL = API3_BASE_URL + "musicrecommender/festival-2021";
    /**
     * Music recommender user ids are %d and must be passed as integers, while the favorites user
     * ids above are %s.
     */
    public static final String MUSIC_RECOMMENDER_LIKES_URL = MUSIC_RECOMMENDER_BASE_URL + "/user-%d/likes/";
    public static final String MUSIC_RECOMMENDER_RECOMMENDATIONS_URL = MUSIC_RECOMMENDER_BASE_URL + "/user-%d/recommendations/";
    public static final String MUSIC_RECOMMENDER_GLOBAL_URL = MUSIC_RECOMMENDER_BASE_URL + "/recommendations/";
    /**
     * The user placeholder sits in the base itself, so the friends and location URLs built on it
     * also need that value first.
     */
    public static final String FRIENDFINDER_BASE_URL = API3_BASE_URL + "friendfinder/festival-2021/user/%s/";
    private static final String FRIENDFINDER_FRIENDS_URL = FRIENDFINDER_BASE_URL + "friends/";
    private static final String FRIENDFINDER_LOCATION_URL = FRIENDFINDER_BASE_URL + "location/";
    private static final String SPOTIFY_BASE_URL = API3_BASE_URL + "spotify/";
    private static final String SPOTIFY_SWAP_URL = SPOTIFY_BASE_URL + "swap/%s";
    public static final String SPOTIFY_REFRESH_URL = SPOTIFY_BASE_URL + "refresh/%s";

    public static final String RATINGS_BASE_URL = API3_BASE_URL + "ratings/festival-2021/";
    public static final String RATINGS_ADD_URL = RATINGS_BASE_URL + "add/";

    /**
     * Production reads alerts from a separate CDN host, and preprod falls back to the preprod API1
     * host.
     */
    private static final String ALERTS_CDN_BASE_URL = EnvironmentConfig.isProduction() ? "https://cdn-api1.eventapi.example/" : API1_BASE_URL;
    private static final String ALERTS_BASE_URL = ALERTS_CDN_BASE_URL + "alerts/festival-2021/";
    public static final String ALERTS_LIST_URL = ALERTS_BASE_URL + "list/lang-%d/%s/";
    /**
     * Takes the alert id string, then the language int, then a string.
     */
    public static final String ALERT_DETAIL_URL = ALERTS_BASE_URL + "alert-%s/lang-%d/%s/";

    private static final String SHOWCLIX_API_BASE_URL = EnvironmentConfig.isProduction() ? "https://api.eventapi.example" : "https://preprod-api.eventapi.example";
    /**
     * Formatted at class load, so unlike the templates above it holds no placeholders.
     */
    private static final String SHOWCLIX_TICKETS_URL = String.format("%s/showclix/%s/tickets", SHOWCLIX_API_BASE_URL, "festival-2021");

}
