/*
 * Enum whose constants each carry a fixed camelCase string, read back through getValue.
 */
package com.welredor.android.metrics;

public enum BridgeCommand {
    SET_IDENTITY("setIdentity"),
    SET_IDENTITIES("setIdentities"),
    SET_TITLE("setTitle"),
    SET_URL("setUrl"),
    SET_REFERRER("setReferrer"),
    TRACK_EVENT("trackEvent"),
    CLOSE("close"),
    QUERY_SEGMENTS("querySegments"),
    QUERY_REACTIONS("queryReactions"),
    TRIGGER_ACTION("triggerAction"),
    TRIGGER_ACTION_MAP("triggerActionMap"),
    CLOSE_TRIGGER("closeTrigger"),
    CREATE_PAGE_TRACKER("createPageTracker"),
    CLOSE_PAGE_TRACKER("closePageTracker"),
    PAUSE_PAGE_TRACKER("pausePageTracker"),
    RESUME_PAGE_TRACKER("resumePageTracker"),
    TRACK_EVENT_PAGE_TRACKER("trackEventPageTracker"),
    UPDATE_VIEWED_PAGE_TRACKER("updateViewedPageTracker"),
    ADD_REACTION_SEGMENTS("addReactionSegments");

    /**
     * This differs from name(): TRACK_EVENT_PAGE_TRACKER.name() returns the constant's own
     * spelling, while the value stored here is "trackEventPageTracker".
     */
    private final String value;

    /**
     * Returns the stored string unchanged; the enum has no reverse lookup from a string to a
     * constant.
     */
    public final String getValue() {
        return this.value;
    }

    BridgeCommand(String value) {
        this.value = value;
    }
}
