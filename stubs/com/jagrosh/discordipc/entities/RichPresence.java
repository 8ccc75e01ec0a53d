// Stand-in for the Discord IPC client's presence and its builder; not the library's code.
package com.jagrosh.discordipc.entities;

import java.time.OffsetDateTime;

public class RichPresence {
    private final String details, state, largeImage;
    private final OffsetDateTime startTimestamp;

    RichPresence(String details, String state, String largeImage, OffsetDateTime startTimestamp) {
        this.details = details;
        this.state = state;
        this.largeImage = largeImage;
        this.startTimestamp = startTimestamp;
    }

    public String getDetails() {
        return details;
    }

    public String getState() {
        return state;
    }

    public OffsetDateTime getStartTimestamp() {
        return startTimestamp;
    }

    public static class Builder {
        private String details, state, largeImage;
        private OffsetDateTime startTimestamp;

        public Builder setDetails(String details) {
            this.details = details;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setLargeImage(String largeImage) {
            this.largeImage = largeImage;
            return this;
        }

        public Builder setStartTimestamp(OffsetDateTime startTimestamp) {
            this.startTimestamp = startTimestamp;
            return this;
        }

        public RichPresence build() {
            return new RichPresence(details, state, largeImage, startTimestamp);
        }
    }
}
