package com.dorromex.wzhr.Person.Fragment.Inform;

/**
 * 面试通知: the notices of kind "interview".
 */
public class InformInterview extends InformAll {
    public InformInterview() {
        kind = "interview";
    }
}
