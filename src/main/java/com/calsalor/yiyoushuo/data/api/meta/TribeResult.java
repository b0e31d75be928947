package com.calsalor.yiyoushuo.data.api.meta;

/**
 * Tribes as the discover page lists them.
 */
public class TribeResult {

    /**
     * Type 0 is a game's tribe (gameId above 0 when it has a game); other types are other tribes.
     */
    public static class TribeData {
        private long id;
        private String name;
        private String icon;
        private int type;
        /**
         * Gson leaves this at 0 when the field is absent, which reads the same as a tribe with no
         * game.
         */
        private long gameId;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getType() {
            return type;
        }

        public long getGameId() {
            return gameId;
        }
    }
}
