package com.rallevik.rtxmodformcpe.model;

import java.io.Serializable;

/**
 * id is 0 until the server has stored the user. password holds the encoded form the server keeps.
 */
public class User implements Serializable {
    public long id;
    public String name;
    public String email;
    public String password;
    public String image;

    public User() {
        this.name = "";
        this.email = "";
        this.password = "";
        this.image = "";
    }
}
