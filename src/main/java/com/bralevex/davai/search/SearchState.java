/*
 * Holds a search's result state; the constructor accepts a total and an error flag but keeps
 * neither.
 */
package com.bralevex.davai.search;

public class SearchState {

    public SearchState(int total, boolean error) {
    }
}
