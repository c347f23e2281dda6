/*
 * Plain holder for a user's profile: name, email, uuid, auth, age, avatar and login state. All
 * fields are public. The accessors cover name, email, age, avatar and login state, and there are
 * setters for every field. The five-argument constructor leaves avatarResource at 0 and loggedIn
 * false. The no-argument constructor leaves every field at its default.
 */
package com.gardelor.kidslearning.Models;

public class Model_User {

    public String name;

    public String email;

    public String uuid;

    public String auth;

    public int age;

    public int avatarResource;

    public boolean loggedIn;

    public Model_User() {
    }

    public Model_User(String name, String email, String uuid, String auth, int age) {
        this.name = name;
        this.email = email;
        this.uuid = uuid;
        this.auth = auth;
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public int getAge() {
        return age;
    }

    public int getAvatarResource() {
        return avatarResource;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatarResource(int avatarResource) {
        this.avatarResource = avatarResource;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
