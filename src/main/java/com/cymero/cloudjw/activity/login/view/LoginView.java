/*
 * Declares callbacks that report login and registration results, each either success or failure
 * with a string.
 */
package com.cymero.cloudjw.activity.login.view;

import com.cymero.cloudjw.base.BaseView;

public interface LoginView extends BaseView {
    void loginSuccess(String data);
    void loginFail(String tip);
    void registerSuccess(String note);
    void registerFail(String tip);
}
