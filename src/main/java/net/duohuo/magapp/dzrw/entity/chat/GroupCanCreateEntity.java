package net.duohuo.magapp.dzrw.entity.chat;

public class GroupCanCreateEntity {

    /** limit: 1 when the caller may create one more group; max: the site's maximum; now: the caller's groups. */
    public static class GroupCanCreateData {

        /**
         * Defaults to 0, which reads as not allowed.
         */
        private int limit;
        private int max;
        /**
         * now and max are only counts. limit is the flag to act on, and nothing here derives it
         * from now < max.
         */
        private int now;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getNow() {
            return now;
        }

        public void setNow(int now) {
            this.now = now;
        }
    }
}
