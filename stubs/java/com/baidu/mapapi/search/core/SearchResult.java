// Stand-in for the Baidu map SDK's SearchResult (not served by any registry): the outcome of a search.
package com.baidu.mapapi.search.core;

/** Carries whether a search found anything. */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;

    protected SearchResult(ERRORNO error) {
        this.error = error;
    }
}
