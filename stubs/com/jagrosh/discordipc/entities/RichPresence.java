// Stand-in for the Discord IPC client's presence and its builder, as far as its texts; not the library's code.
package com.jagrosh.discordipc.entities;

import java.time.OffsetDateTime;

/**
 * Keeps only details and state.
 */
public class RichPresence {
    private final String details, state;

    RichPresence(String details, String state) {
        this.details = details;
        this.state = state;
    }

    public String getDetails() {
        return details;
    }

    public String getState() {
        return state;
    }

    public static class Builder {
        private String details, state;

        public Builder setDetails(String details) {
            this.details = details;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        /**
         * Ignores the key, unlike the library's builder, which keeps it.
         */
        public Builder setLargeImage(String largeImage) {
            return this;
        }

        public Builder setStartTimestamp(OffsetDateTime startTimestamp) {
            return this;
        }

        public RichPresence build() {
            return new RichPresence(details, state);
        }
    }
}
