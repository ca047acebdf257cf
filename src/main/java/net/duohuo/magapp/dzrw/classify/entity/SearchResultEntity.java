package net.duohuo.magapp.dzrw.classify.entity;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * A classify search: the categories that matched and the total number of matching items.
 */
public class SearchResultEntity extends BaseEntity<SearchResultEntity.DataEntity> {

    public static class DataEntity {
        /**
         * An absent list stays null, not empty, so check it before iterating.
         */
        public List<SearchCategoriesEntity> categories;
        public int total;

        public List<SearchCategoriesEntity> getCategories() {
            return categories;
        }

        public int getTotal() {
            return total;
        }
    }
}
