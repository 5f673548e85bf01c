/*
 * Plain holder of an int logo, a name and a type, all set at construction and changeable through
 * setters.
 */
package com.briverex.store.http.api;

public class HomeBean {
    private int logo;
    private String name;
    private String type;

    public HomeBean(int logo, String name, String type) {
        this.logo = logo;
        this.name = name;
        this.type = type;
    }

    public int getLogo() {
        return logo;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Reads the type field, as there is no separate code field; a null type comes back as empty
     * text.
     */
    public String getCode() {
        return type == null ? "" : type;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
