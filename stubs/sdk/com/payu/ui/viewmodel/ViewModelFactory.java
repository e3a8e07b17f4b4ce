package com.payu.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

/**
 * Stand-in for the view model factory of PayU CheckoutPro's UI library, which payu-checkout-pro-ui
 * 1.8.0 serves only under a shrunk name. It builds the screens' view models with their arguments.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final Map<String, Object> arguments;

    public ViewModelFactory(Application application, Map<String, Object> arguments) {
        this.application = application;
        this.arguments = arguments;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(NetBankingAccountViewModel.class)) {
            return (T) new NetBankingAccountViewModel(application, arguments);
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
