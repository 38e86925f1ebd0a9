package com.allevan.android.goevent.goframework.model;

import android.content.Intent;

import com.allevan.android.goevent.goframework.utils.StreamingServices.StreamingServiceType;

/**
 * One link of a list: its service, the item's id there, its title, the name of its icon and the
 * intent that opens it.
 */
public class ServiceLink {

    private final StreamingServiceType type;
    private final String serviceId;
    private final String title;
    private final String icon;
    private final Intent intent;

    public ServiceLink(StreamingServiceType type, String serviceId, String title, String icon, Intent intent) {
        this.type = type;
        this.serviceId = serviceId;
        this.title = title;
        this.icon = icon;
        this.intent = intent;
    }

    public StreamingServiceType getType() {
        return type;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public Intent getIntent() {
        return intent;
    }
}
