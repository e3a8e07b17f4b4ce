/*
 * Holds an integer code together with its text as mutable public fields.
 */
package com.bralevex.davai.myorders;

public class CodeTextPair {

    public int code;
    public String text;


    public CodeTextPair(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
