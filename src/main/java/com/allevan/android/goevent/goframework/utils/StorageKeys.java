/*
 * Supplies fixed string keys through static getters, and maps numeric type ids to singular and
 * plural type names. The names live in two SparseArrays filled by a static initializer. Each key
 * getter returns the same literal on every call. Most literals end in one shared suffix, but some
 * do not, such as the registration, backoff, state and opt-in keys. getSingularName and
 * getPluralName read the maps by id, and getId searches the singular map in reverse.
 */
package com.allevan.android.goevent.goframework.utils;

import android.util.SparseArray;

/**
 * These literals are the identity of each key, so changing one means anything stored under the
 * previous string is no longer reached through its getter.
 */
public class StorageKeys {
    public static String getAdvertisingId() {
        return "advertising_id_meraluna-2021";
    }

    public static String getAlertTimeBefore() {
        return "alert_time_before_meraluna-2021";
    }

    public static String getAppState() {
        return "state_meraluna-2021";
    }

    public static String getApplicationVersion() {
        return "application_version_meraluna-2021";
    }

    public static String getAudioQuizBestScore() {
        return "audio_quiz_best_score_meraluna-2021";
    }

    public static String getBluetoothActivated() {
        return "bluetooth_activated_meraluna-2021";
    }

    public static String getBluetoothIsSet() {
        return "bluetooth_is_set_meraluna-2021";
    }

    public static String getColocatorDisable() {
        return "colocatorDisable_meraluna-2021";
    }

    public static String getConsent() {
        return "consent_meraluna-2021";
    }

    public static String getDeezer() {
        return "deezer_meraluna-2021";
    }

    public static String getDeezerPopupShown() {
        return "deezer_popup_shown_meraluna-2021";
    }

    public static String getDeezerVipLoungeFormCompleted() {
        return "deezerVipLoungeFormCompleted_meraluna-2021";
    }

    public static String getFacebook() {
        return "facebook_meraluna-2021";
    }

    public static String getFavoriteReminderAnimationPerformed() {
        return "favorite_reminder_animation_performed_meraluna-2021";
    }

    public static String getFavorites() {
        return "favorites_meraluna-2021";
    }

    public static String getFriendsFavoritesPrefsKey() {
        return "friends_favorites_prefs_key_meraluna-2021";
    }

    public static String getGcUser() {
        return "gc_user_meraluna-2021";
    }

    public static String getGcUserId() {
        return "gc_user_id";
    }

    public static String getGcm() {
        return "gcm_meraluna-2021";
    }

    /**
     * Reverse lookup by a linear scan over the singular names, returning the id of the first name
     * equal to the argument. SparseArray keeps keys in ascending order, so "venue", stored under
     * both 4 and 6, resolves to 4.
     */
    public static int getId(String name) {
        int nbItems = singularNames.size();
        for (int i = 0; i < nbItems; i++) {
            // equals is called on the stored value, which is never null, so a null name compares
            // false instead of throwing.
            if (singularNames.valueAt(i).equals(name)) {
                return singularNames.keyAt(i);
            }
        }
        // Reached for unmatched or null names. It is the same value as the id of "event", so
        // getId("event") and getId("unknown") both return 0.
        return 0;
    }

    public static String getJourneyEvents() {
        return "journey_events_meraluna-2021";
    }

    public static String getJourneyIsEnabled() {
        return "journey_is_enabled_meraluna-2021";
    }

    public static String getJourneyIsRunning() {
        return "journey_is_running_meraluna-2021";
    }

    public static String getJourneyShows() {
        return "journey_shows_meraluna-2021";
    }

    public static String getJourneyShowsRemoved() {
        return "journey_shows_removed_meraluna-2021";
    }

    public static String getLanguage() {
        return "language_meraluna-2021";
    }

    public static String getLastAlertDate() {
        return "last_alert_date_meraluna-2021";
    }

    public static String getLocationNeverAskAgain() {
        return "location_never_ask_again";
    }

    public static String getLocationPermission() {
        return "location_permission_meraluna-2021";
    }

    public static String getLocationPermissionIsSet() {
        return "location_permission_is_set_meraluna-2021";
    }

    public static String getMapPersonalMarkers() {
        return "map_personal_markers_meraluna-2021";
    }

    public static String getMapSearchResultId() {
        return "map_search_result_id_meraluna-2021";
    }

    public static String getMapSearchResultType() {
        return "map_search_result_type_meraluna-2021";
    }

    public static String getMetrics() {
        return "metrics_meraluna-2021";
    }

    public static String getMusicRecommenderHasBeenUsed() {
        return "music_recommender_has_been_used_meraluna-2021";
    }

    public static String getNewBasicMetrics() {
        return "new_basic_metrics_meraluna-2021";
    }

    public static String getNewPushMetrics() {
        return "new_push_metrics_meraluna-2021";
    }

    public static String getNotification() {
        return "notification_meraluna-2021";
    }

    public static String getNotificationIsSet() {
        return "notification_is_set_meraluna-2021";
    }

    public static String getNotificationPermission() {
        return "notification_permission_meraluna-2021";
    }

    public static String getNotificationSound() {
        return "notification_sound_meraluna-2021";
    }

    public static String getNotificationVibration() {
        return "notification_vibration_meraluna-2021";
    }

    public static String getOnboardingIsFinished() {
        return "onboarding_is_finished_meraluna-2021";
    }

    public static String getOptInsNotifications() {
        return "opt_ins_notifications";
    }

    public static String getOrderingCurrentBasket() {
        return "ordering_current_basket_meraluna-2021";
    }

    public static String getOrderingHistory() {
        return "ordering_history_meraluna-2021";
    }

    public static String getOrderingLandingShown() {
        return "ordering_landing_shown_meraluna-2021";
    }

    public static String getPhotoPermission() {
        return "photo_permission_meraluna-2021";
    }

    public static String getPhotoPermissionIsSet() {
        return "photo_permission_is_set_meraluna-2021";
    }

    /**
     * SparseArray.get returns null for ids without an entry, such as 5 or any negative id.
     */
    public static String getPluralName(int id) {
        return pluralNames.get(id);
    }

    public static String getPrivacyAccepted() {
        return "privacy_accepted_meraluna-2021";
    }

    public static String getPushTarget() {
        return "push_target_meraluna-2021";
    }

    public static String getQrCodeGeneric() {
        return "qr_code_generic_meraluna-2021";
    }

    public static String getRating() {
        return "rating_meraluna-2021";
    }

    /**
     * Like the registration id and language keys, this literal has no shared suffix, so it stays
     * the same string whatever suffix the other keys carry.
     */
    public static String getRegisteringBackoff() {
        return "registering_backoff";
    }

    public static String getRegistrationId() {
        return "registration_id";
    }

    public static String getRegistrationLang() {
        return "registration_lang";
    }

    public static String getRootState() {
        return "root_state_meraluna-2021";
    }

    public static String getShareFavorites() {
        return "share_favorites_meraluna-2021";
    }

    public static String getShowclix() {
        return "showclix_meraluna-2021";
    }

    public static String getShowclixAccountInfo() {
        return "showclix_account_info";
    }

    /**
     * Same lookup on the singular names; id 5 returns null here as well.
     */
    public static String getSingularName(int id) {
        return singularNames.get(id);
    }

    public static String getSound() {
        return "sound_meraluna-2021";
    }

    public static String getSpotifyAccessToken() {
        return "spotifyAccessToken_meraluna-2021";
    }

    public static String getSpotifyClientAccessToken() {
        return "spotifyClientAccessToken_meraluna-2021";
    }

    public static String getSpotifyClientTokenExpiration() {
        return "spotifyClientTokenExpiration_meraluna-2021";
    }

    public static String getSpotifyIsPremium() {
        return "spotifyIsPremium_meraluna-2021";
    }

    public static String getSpotifyRefreshToken() {
        return "spotifyRefreshToken_meraluna-2021";
    }

    public static String getSpotifyTokenExpiration() {
        return "spotifyTokenExpiration_meraluna-2021";
    }

    public static String getState() {
        return "state";
    }

    public static String getTeaserDisplayed() {
        return "teaser_displayed_meraluna-2021";
    }

    public static String getTermsOfUse() {
        return "termsofuse_meraluna-2021";
    }

    public static String getTokenBag() {
        return "token_bag_meraluna-2021";
    }

    public static String getUnregisteringBackoff() {
        return "unregistering_backoff";
    }

    // Type ids mapped to their singular and plural names
    private static SparseArray<String> singularNames;
    /**
     * Plurals are stored, not derived from the singulars: id 8 is "allevanAd" in the singular but
     * "ads" in the plural.
     */
    private static SparseArray<String> pluralNames;

    static {
        // The static block runs once, when the class initializes and before any static method
        // executes, so the getters never see the arrays unset.
        singularNames = new SparseArray<String>();
        singularNames.put(0, "event");
        singularNames.put(1, "show");
        singularNames.put(2, "artist");
        singularNames.put(3, "performance");
        singularNames.put(4, "venue");
        // Ids 4 and 6 both name "venue", and id 5 has no entry in either map.
        singularNames.put(6, "venue");
        singularNames.put(7, "html");
        singularNames.put(8, "allevanAd");

        // Must carry the same ids as singularNames so that every id has both forms.
        pluralNames = new SparseArray<String>();
        pluralNames.put(0, "events");
        pluralNames.put(1, "shows");
        pluralNames.put(2, "artists");
        pluralNames.put(3, "performances");
        pluralNames.put(4, "venues");
        pluralNames.put(6, "venues");
        pluralNames.put(7, "htmls");
        pluralNames.put(8, "ads");
    }

    /**
     * Single-method interface that exposes an int id; because it has one abstract method, a lambda
     * can implement it.
     */
    public interface IdProvider {
        int getId();
    }

}
