/*
 * Stateless static helpers covering string building, Gson parsing, preference writes, EditText and
 * TextView reads, toasts, bundles, binding inflation and dialog setup; none of them keeps state
 * between calls.
 */
package com.bralevex.davai.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;

import java.util.regex.Pattern;

/**
 * Small snippets that several screens share.
 */
public class Snippets {

    public static StringBuilder builder(String s) {
        return new StringBuilder().append(s);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static Object fromJson(String json, Class<?> type) {
        // A new Gson is made per call and the result comes back as Object, so the caller casts it
        // to the requested type.
        return new Gson().fromJson(json, type);
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        // apply commits the edit to memory at once and writes it to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    /** Moves the cursor to the end of the text. */
    public static void moveCursorToEnd(EditText editText) {
        // Places the cursor after the last character, so the user types at the end.
        editText.setSelection(editText.getText().length());
    }

    public static boolean isEmpty(EditText editText) {
        // True for both empty and null text.
        return TextUtils.isEmpty(editText.getText());
    }

    public static int intValue(EditText editText) {
        // Throws NumberFormatException when the field is empty or not a plain integer.
        return Integer.parseInt(editText.getText().toString());
    }

    public static boolean hasText(TextView textView, String s) {
        return textView.getText().toString().equals(s);
    }

    public static boolean containsMatch(String regex, String s) {
        // find matches anywhere in s, so "\\d{4}" is true for "code 1234." and the pattern is
        // compiled again on each call.
        return Pattern.compile(regex).matcher(s).find();
    }

    public static void toastMessage(Throwable t, Context context, int duration) {
        Toast.makeText(context, t.getMessage(), duration).show();
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static ViewDataBinding inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, root, attach);
    }

    /** Sets up a dialog without a title and with the given content. */
    public static Window setUpDialog(Dialog dialog, int feature, boolean cancelable, int layoutId) {
        // Android requires window features to be requested before setContentView adds content, so
        // this order must stay.
        dialog.requestWindowFeature(feature);
        dialog.setCancelable(cancelable);
        dialog.setContentView(layoutId);
        return dialog.getWindow();
    }

    /** Gives the dialog's window a background of the given colour and returns one of its views. */
    public static View findInDialog(int color, Window window, Dialog dialog, int viewId) {
        // Expects the window returned by setUpDialog for the same dialog.
        window.setBackgroundDrawable(new ColorDrawable(color));
        return dialog.findViewById(viewId);
    }
}
