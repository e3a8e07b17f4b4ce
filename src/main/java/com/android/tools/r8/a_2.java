package com.android.tools.r8;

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
 * Small snippets that several screens share, kept under the names their callers use.
 */
public class a_2 {

    public static StringBuilder F(String s) {
        return new StringBuilder().append(s);
    }

    public static String v(String a, String b) {
        return a + b;
    }

    public static Object d(String json, Class<?> type) {
        return new Gson().fromJson(json, type);
    }

    public static void O(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Moves the cursor to the end of the text. */
    public static void P(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    public static boolean X(EditText editText) {
        return TextUtils.isEmpty(editText.getText());
    }

    public static int x(EditText editText) {
        return Integer.parseInt(editText.getText().toString());
    }

    public static boolean Y(TextView textView, String s) {
        return textView.getText().toString().equals(s);
    }

    public static boolean a0(String regex, String s) {
        return Pattern.compile(regex).matcher(s).find();
    }

    public static void W(Throwable t, Context context, int duration) {
        Toast.makeText(context, t.getMessage(), duration).show();
    }

    public static Bundle T(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static ViewDataBinding d0(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, root, attach);
    }

    /** Sets up a dialog without a title and with the given content. */
    public static Window c0(Dialog dialog, int feature, boolean cancelable, int layoutId) {
        dialog.requestWindowFeature(feature);
        dialog.setCancelable(cancelable);
        dialog.setContentView(layoutId);
        return dialog.getWindow();
    }

    /** Gives the dialog's window a background of the given colour and returns one of its views. */
    public static View b0(int color, Window window, Dialog dialog, int viewId) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return dialog.findViewById(viewId);
    }
}
