/*
 * Holds the login look; login starts as a default Login rather than null.
 */
package com.qianfanyun.skinlibrary.bean.config;

public class BaseSetting {

    private Login login = new Login();

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }
}
