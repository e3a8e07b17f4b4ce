package com.bralevex.davai;

/**
 * The screens' retry hook under its top-level name.
 */
public interface RetryCallback extends BaseFragment.RetryCallback {
}
