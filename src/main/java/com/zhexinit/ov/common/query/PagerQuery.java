/*
 * A mutable holder with no checks: current and pageSize start at 0 until set, and nothing here
 * makes the page start at 1 or the size positive.
 */
package com.zhexinit.ov.common.query;

/**
 * One page of a list query: page number (from 1), page size, and the query's own value.
 */
public class PagerQuery<T> {
    private int current;
    private int pageSize;
    private T data;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
