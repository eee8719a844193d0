// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the SDK's settings.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public class MarketingCloudConfig {
    private final Builder values;

    private MarketingCloudConfig(Builder values) {
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String applicationId() {
        return values.applicationId;
    }

    public String marketingCloudServerUrl() {
        return values.marketingCloudServerUrl;
    }

    public String predictiveIntelligenceServerUrl() {
        return values.predictiveIntelligenceServerUrl;
    }

    public NotificationCustomizationOptions notificationCustomizationOptions() {
        return values.notificationCustomizationOptions;
    }

    public static class Builder {
        private String applicationId;
        private String accessToken;
        private String senderId;
        private String marketingCloudServerUrl;
        private String mid;
        private String predictiveIntelligenceServerUrl;
        private boolean analyticsEnabled;
        private boolean piAnalyticsEnabled;
        private boolean inboxEnabled;
        private boolean geofencingEnabled;
        private boolean proximityEnabled;
        private boolean markMessageReadOnInboxNotificationOpen;
        private boolean useLegacyPiIdentifier;
        private boolean delayRegistrationUntilContactKeyIsSet;
        private NotificationCustomizationOptions notificationCustomizationOptions;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder setMarketingCloudServerUrl(String marketingCloudServerUrl) {
            this.marketingCloudServerUrl = marketingCloudServerUrl;
            return this;
        }

        public Builder setMid(String mid) {
            this.mid = mid;
            return this;
        }

        public Builder setPredictiveIntelligenceServerUrl(String url) {
            this.predictiveIntelligenceServerUrl = url;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean enabled) {
            this.analyticsEnabled = enabled;
            return this;
        }

        public Builder setPiAnalyticsEnabled(boolean enabled) {
            this.piAnalyticsEnabled = enabled;
            return this;
        }

        public Builder setInboxEnabled(boolean enabled) {
            this.inboxEnabled = enabled;
            return this;
        }

        public Builder setGeofencingEnabled(boolean enabled) {
            this.geofencingEnabled = enabled;
            return this;
        }

        public Builder setProximityEnabled(boolean enabled) {
            this.proximityEnabled = enabled;
            return this;
        }

        public Builder setMarkMessageReadOnInboxNotificationOpen(boolean enabled) {
            this.markMessageReadOnInboxNotificationOpen = enabled;
            return this;
        }

        public Builder setUseLegacyPiIdentifier(boolean enabled) {
            this.useLegacyPiIdentifier = enabled;
            return this;
        }

        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean enabled) {
            this.delayRegistrationUntilContactKeyIsSet = enabled;
            return this;
        }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) {
            this.notificationCustomizationOptions = options;
            return this;
        }

        /**
         * Throws IllegalStateException if a required value is missing and IllegalArgumentException if
         * one is malformed. An empty predictive intelligence URL is derived from the MID, cut at its
         * first hyphen.
         */
        public MarketingCloudConfig build(Context context) {
            if (applicationId == null || accessToken == null || marketingCloudServerUrl == null
                    || predictiveIntelligenceServerUrl == null || notificationCustomizationOptions == null) {
                throw new IllegalStateException("Missing required properties");
            }
            if (predictiveIntelligenceServerUrl.isEmpty()) {
                if (mid == null) {
                    predictiveIntelligenceServerUrl = "https://app.igodigital.com/api/v1/collect/process_batch";
                } else {
                    int hyphen = mid.indexOf('-');
                    String subdomain = hyphen == -1 ? mid : mid.substring(0, hyphen);
                    predictiveIntelligenceServerUrl = String.format(java.util.Locale.ENGLISH,
                            "https://%s.collect.igodigital.com/c2/%s/process_batch.json", mid, subdomain);
                    mid = subdomain;
                }
            }
            if (marketingCloudServerUrl.trim().isEmpty()) {
                throw new IllegalArgumentException("An App Endpoint (the Marketing Cloud Server URL) is required in order to configure the SDK.");
            }
            if (!applicationId.toLowerCase(java.util.Locale.ENGLISH)
                    .matches("[0-9a-f]{8}-[a-f0-9]{4}-4[a-f0-9]{3}-[89aAbB][a-f0-9]{3}-[a-f0-9]{12}")) {
                throw new IllegalArgumentException("The applicationId is not a valid UUID.");
            }
            if (accessToken.length() != 24) {
                throw new IllegalArgumentException("The accessToken must be 24 characters.");
            }
            if (senderId != null && senderId.trim().isEmpty()) {
                throw new IllegalArgumentException("The senderId cannot be empty.");
            }
            if (mid != null && mid.trim().isEmpty()) {
                throw new IllegalArgumentException("MID must not be empty.");
            }
            return new MarketingCloudConfig(this);
        }
    }
}
