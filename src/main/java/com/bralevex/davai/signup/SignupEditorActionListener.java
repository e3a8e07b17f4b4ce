/*
 * Editor action handler for the pincode field on SignupScreen. When editing finishes it hides the
 * keyboard and, for a six-character pincode, shows the spinning loader and asks the screen to look
 * up the city and state.
 */
package com.bralevex.davai.signup;

import android.view.View;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Objects;

public final class SignupEditorActionListener implements TextView.OnEditorActionListener {
	public final SignupScreen screen;

	public SignupEditorActionListener(SignupScreen fragment) {
		this.screen = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		SignupScreen fragment = this.screen;
		Objects.requireNonNull(fragment);
		// Only action codes 6 and 0 are handled; returning false lets any other action keep its
		// default behavior.
		if (i != 6 && i != 0) {
			return false;
		}
		// Hiding the keyboard is best effort: a null activity or focus view fails quietly.
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService("input_method");
			inputMethodManager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
		} catch (Exception ignored) {
		}
		String pincode = fragment.pincodeInput.getText().toString();
		// "56001" does nothing here, but the action is still consumed by returning true.
		if (pincode.length() == 6) {
			fragment.loaderImage.setVisibility(View.VISIBLE);
			fragment.loaderImage.startAnimation(fragment.progressAnimation);
			fragment.fetchCityState(pincode);
		}
		return true;
	}
}
