package net.duohuo.magapp.dzrw.entity.infoflowmodule.base;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * A page of a feed: its items and the cursor that the next page starts from.
 */
public class ModuleDataEntity extends BaseEntity<ModuleDataEntity.DataEntity> {

    public static class DataEntity {
        /**
         * Public and null when absent. The getters add no defaults.
         */
        public List<ItemEntity> feed;
        /**
         * Send this back to get the next page. It is 0 when never set.
         */
        public int cursor;

        public List<ItemEntity> getFeed() {
            return feed;
        }

        public int getCursor() {
            return cursor;
        }
    }

    public static class ItemEntity {
        public int id;
        public String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
