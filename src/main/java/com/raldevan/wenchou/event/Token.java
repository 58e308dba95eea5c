/*
 * Holds one token string given to the constructor and returned by getToken.
 */
package com.raldevan.wenchou.event;

public class Token {
    private String token;


    public Token(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
