package com.dorromex.wzhr.Person.Fragment.News;

/**
 * 职场故事: the articles of atype 2.
 */
public class WorkPlace extends NewsList {
    public WorkPlace() {
        super("2");
    }
}
