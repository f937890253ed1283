/*
 * Adds only sortOrder to PagerQuery's fields; it starts null and no value is checked here.
 */
package com.zhexinit.ov.common.query;

/**
 * A page query with a sort order, passed to the server as given.
 */
public class SortPagerQuery<T> extends PagerQuery<T> {
    private String sortOrder;

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
