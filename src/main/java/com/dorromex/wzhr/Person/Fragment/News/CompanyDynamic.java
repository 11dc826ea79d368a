package com.dorromex.wzhr.Person.Fragment.News;

/**
 * 公司动态: the articles of atype 4.
 */
public class CompanyDynamic extends NewsList {
    public CompanyDynamic() {
        super("4");
    }
}
