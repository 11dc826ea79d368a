package com.dorromex.wzhr.Person.Fragment.News;

/**
 * 职业探秘: the articles of atype 1.
 */
public class OccupationSecret extends NewsList {
    public OccupationSecret() {
        super("1");
    }
}
