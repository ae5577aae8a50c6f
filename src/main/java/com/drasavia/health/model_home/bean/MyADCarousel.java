/*
 * Plain holder for one carousel entry's title, link and integer type, with no Parcel support; the
 * constructor sets all three and the setters return this for chaining.
 */
package com.drasavia.health.model_home.bean;

public class MyADCarousel {
    private String title;
    private String link;
    private int type;

    public MyADCarousel(String title, String link, int type) {
        this.title = title;
        this.link = link;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public MyADCarousel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getLink() {
        return link;
    }

    public MyADCarousel setLink(String link) {
        this.link = link;
        return this;
    }

    public int getType() {
        return type;
    }

    public MyADCarousel setType(int type) {
        this.type = type;
        return this;
    }
}
