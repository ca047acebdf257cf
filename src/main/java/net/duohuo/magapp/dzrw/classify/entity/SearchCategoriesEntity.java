package net.duohuo.magapp.dzrw.classify.entity;

/**
 * A category that a classify search matched, with its number of matching items.
 */
public class SearchCategoriesEntity {
    /**
     * Values absent from the reply stay 0, null or false.
     */
    public int id;
    public String name;
    public int total;
    public boolean hasChildren;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }
}
