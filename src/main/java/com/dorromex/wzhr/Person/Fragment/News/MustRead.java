package com.dorromex.wzhr.Person.Fragment.News;

/**
 * 应届生必读: the articles of atype 3.
 */
public class MustRead extends NewsList {
    public MustRead() {
        super("3");
    }
}
